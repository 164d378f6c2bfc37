/*
 * Shows a horizontal progress dialog from 0 to 100 with a cancel button. Cancelling it reaches
 * this fragment's onCancel, which tells the listener given to setListener. updateProgress moves
 * the bar once the dialog exists.
 */
package com.galvetor.gaokao.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 显示下载进度，取消时通知 DialogListener
 */
public class ProgressDialogFragment extends DialogFragment {

    private ProgressDialog dialog;
    private DialogListener listener;

    public interface DialogListener {
        void onCancel();
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle("正在下载……");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // Touches outside the dialog leave it open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // cancel rather than dismiss, so the cancel path and the listener run.
                d.cancel();
            }
        });
        return dialog;
    }

    /**
     * @param progress 0 到 100
     */
    public void updateProgress(float progress) {
        // Calls made before onCreateDialog are dropped, and the float is truncated, so 99.9 shows
        // as 99.
        if (dialog != null) {
            dialog.setProgress((int) progress);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancel();
        }
    }
}
