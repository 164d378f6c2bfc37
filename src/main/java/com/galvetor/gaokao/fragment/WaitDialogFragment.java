/*
 * Shows a "please wait" dialog built from the wait_dialog_fragment layout. It stays open on
 * outside touches but can be dismissed with back, and its title can be changed once it exists.
 */
package com.galvetor.gaokao.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galvetor.gaokao.R;

/**
 * 显示页面加载状态
 */
public class WaitDialogFragment extends DialogFragment {

    private AlertDialog dialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // 将自定义的布局文件作为弹出框的Content
        builder.setView(getActivity().getLayoutInflater().inflate(R.layout.wait_dialog_fragment, null));
        builder.setTitle("请稍后……");

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        dialog.setCancelable(true);// 可通过返回键取消
        return dialog;
    }

    /**
     * Has no effect until onCreateDialog has built the dialog.
     */
    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }
}
