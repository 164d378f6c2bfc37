/*
 * Shows a full-screen splash screen that first gets runtime permissions on Android 6.0 and later,
 * then loads a spread ad into the spreadlayout view, and finally opens AticalActivity. Refused
 * permissions are requested again, and permissions refused with "don't ask again" send the user to
 * the app's settings page, whose return triggers one more check. The ad callbacks, the skip label
 * and a five-step countdown on the shared main-thread handler all end in jump(). jump() relies on
 * canJump, which onResume sets and onPause clears, so the next screen opens only while this one is
 * in the foreground.
 */
package com.galvetor.gaokao.excel_sorttabledemo;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.excel.tool.Tip;
import com.kuaiyou.loader.AdViewSpreadManager;
import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.AdViewSpreadListener;
import com.galvetor.common.Tools;
import com.galvetor.gaokao.R;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.List;

public class SplashActivity extends Activity implements AdViewSpreadListener {
	public static final String TAG = "SplashActivity";

	/**
	 * Created only in requestSpreadAd, so it stays null until permissions are granted; on devices
	 * before 6.0 it is created straight from onCreate.
	 */
	private AdViewSpreadManager adSpreadBIDView = null;
	private int count = 1;

	private TextView skip_view;

	public String[] permissions = null;

	/**
	 * Set on return from the app settings page. It makes onRequestPermissionsResult ignore one
	 * empty result, or finish instead of opening settings again, and is reset once used.
	 */
	private boolean fromSettings = false;

	/**
	 * Two-step gate for jump(): the first call only arms it, and a later call or onResume performs
	 * the switch. onPause clears it, so a jump requested while in the background waits until
	 * onResume.
	 */
	public boolean canJump = false;

	/**
	 * Bound to the main looper, so countdown ticks run on the UI thread and can update skip_view.
	 */
	public static Handler mainHandler = new Handler(Looper.getMainLooper());
	private final int REQUEST_PERMISSION_CODE = 101;
	private int REQUEST_SETTINGS = 102;

	private PermissionListener mlistener;
	private int seconds = 5;
	/**
	 * onAdDisplayed starts this with seconds = 5, and each tick, 999 ms apart, shows 4, 3, 2, 1,
	 * 0, about five seconds in all. At 0 it cancels the ad and calls jump(). Removing pending
	 * callbacks before each repost keeps at most one tick queued.
	 */
	private Runnable delayRunnable = new Runnable() {
		@Override
		public void run() {
			seconds--;
			skip_view.setText("点击跳过" + seconds);
			if (seconds == 0) {
				adSpreadBIDView.cancelAd();
				jump();
			} else {
				mainHandler.removeCallbacks(delayRunnable);
				mainHandler.postDelayed(delayRunnable, 999);
			}
		}
	};

	/**
	 * Scans the running processes for the given pid and returns that process's name, or an empty
	 * string when none matches; the result is only logged.
	 */
	public static String getAppNameByPID(Context context, int pid) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				return appProcess.processName;
			}
		}
		return "";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String pidName = getAppNameByPID(this, android.os.Process.myPid());

		Log.i(Tip.AppName, " \nisDebug：" + Tools.isDebug(this) + " \npidName："
				+ pidName + "\npackageName：" + getPackageName() + "\n");

		OnlineConfigAgent.getInstance().updateOnlineConfig(SplashActivity.this);
		/* 设置全屏显示，不显示系统时钟信号栏 */
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, so these calls have to stay
		// above it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_splash);
		skip_view = findViewById(R.id.skip_view);
		// Tapping the label skips the ad, but if onResume has not run yet the first tap only arms
		// canJump.
		skip_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jump();
			}
		});
		InitSDKManager.getInstance().init(this,
				"YOUR_ADVIEW_APP_ID", null);

		permissions = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION,
				Manifest.permission.READ_PHONE_STATE };

		// Before 6.0, permissions are granted at install time, so the ad is requested directly and
		// mlistener is never created.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			mlistener = new PermissionListener() {

				@Override
				public void onGranted(List<String> grantedPermissionList) {
					onGranted();
				}

				@Override
				public void onGranted() {
					requestSpreadAd();
				}

				@Override
				public void onDenied(List<String> deniedPermissionList) {
					Toast.makeText(SplashActivity.this,
							deniedPermissionList.get(0) + "权限被拒绝了",
							Toast.LENGTH_SHORT).show();
				}
			};
			checkPermisions();
		} else {
			requestSpreadAd();
		}
	}

	private void requestSpreadAd() {
		// Registering this activity as the listener routes the ad's events to the
		// AdViewSpreadListener methods below, which drive the countdown and jump().
		adSpreadBIDView = new AdViewSpreadManager(this,
				"YOUR_ADVIEW_APP_ID",
				findViewById(R.id.spreadlayout));
		adSpreadBIDView.setLogo(null);
		adSpreadBIDView.setBackgroundColor(Color.WHITE);
		adSpreadBIDView.setSpreadNotifyType(3);
		adSpreadBIDView.setOnAdViewListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super keeps the back key from its default handling while
		// the splash is shown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Coming back from the settings page re-runs the request; fromSettings lets the result
		// handler recognise this pass.
		if (requestCode == REQUEST_SETTINGS) {
			fromSettings = true;
			checkPermisions();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		canJump = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 页面在后台时不跳转，回到前台后再跳转
		if (canJump) {
			jump();
		}
		canJump = true;
	}

	/**
	 * Example: a first call arms canJump and a second call starts AticalActivity. Removing the
	 * pending countdown before finish() stops a tick from firing after leaving.
	 */
	private void jump() {
		if (canJump) {
			Intent intent = new Intent();
			// 设置广告显示结束后执行的Activity（这里是主页面）
			intent.setClass(SplashActivity.this, AticalActivity.class);
			startActivity(intent);
			mainHandler.removeCallbacks(delayRunnable);
			finish();
		} else {
			canJump = true;
		}

	}

	private void checkPermisions() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			ActivityCompat.requestPermissions(this, permissions,
					REQUEST_PERMISSION_CODE);
		} else {
			mlistener.onGranted();
		}
	}

	// 申请权限回调
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Tip.d(TAG, "requestCode=" + requestCode);
		Tip.d(TAG, "grantResults.length=" + grantResults.length);
		// Starts as true. An empty result outside the settings path, or any refusal that can still
		// be asked again, turns it false, and then all permissions are requested again.
		boolean granted = true;
		if (grantResults.length == 0) {
			// An empty result right after returning from settings is ignored once.
			if (fromSettings) {
				fromSettings = false;
				return;
			} else {
				granted = false;
			}
		}
		switch (requestCode) {
		case REQUEST_PERMISSION_CODE:
			for (int i = 0; i < grantResults.length; i++) {
				Tip.d(TAG, "grantResults[" + i + "]=" + grantResults[i]);
				// 权限申请失败
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					/**
					 * shouldShowRequestPermissionRationale()返回false的情况：
					 * 1.在权限请求中选择了“不再询问”的选项
					 * 2.设备的政策禁止当前应用获取这个权限
					 */
					if (!ActivityCompat.shouldShowRequestPermissionRationale(
							this, permissions[i])) {
						// 从设置界面返回后仍未授予权限
						if (fromSettings) {
							// Still refused after the settings page, so the splash closes rather
							// than sending the user there again.
							finish();
							fromSettings = false;
							return;
						}
						// 已被拒绝且不再提示申请权限，需要手动打开权限
						Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
								Toast.LENGTH_LONG).show();
						// 跳转到应用设置界面
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:" + getPackageName());
						intent.setData(uri);
						// The result comes back in onActivityResult with REQUEST_SETTINGS, which
						// checks permissions again.
						startActivityForResult(intent, REQUEST_SETTINGS);
						return;
					}
					granted = false;
				}
			}
			break;
		default:
			break;
		}

		// Example: if one permission is refused but can still be asked, a toast appears and the
		// full request repeats. If all five are granted, mlistener calls requestSpreadAd.
		if (!granted) {
			Tip.d("Permission error !!!");
			Toast.makeText(this, "应用缺少必要的权限！请点击允许~", Toast.LENGTH_LONG)
					.show();
			checkPermisions();
		} else {
			Tip.d("success");
			mlistener.onGranted();
		}
	}

	@Override
	public void onAdClicked() {
		Tip.d("onAdClicked");
	}

	@Override
	public void onAdDisplayed() {
		Tip.d("onAdDisplayed");
		// Resetting to 5 and replacing any queued tick restarts the countdown each time an ad is
		// displayed.
		seconds = 5;
		skip_view.setText("点击跳过" + seconds);
		mainHandler.removeCallbacks(delayRunnable);
		mainHandler.postDelayed(delayRunnable, 999);
	}

	@Override
	public void onAdReceived() {
		Tip.d("onAdRecieved");
	}

	@Override
	public void onAdFailedReceived(String arg0) {
		Tip.d("onAdFailedReceived" + arg0);
		// A failed ad goes straight on to the next screen, still subject to the canJump gate.
		jump();
	}

	@Override
	public void onAdClosed() {
		Tip.d("onAdClosed");
		jump();
	}

	@Override
	public void onAdSpreadPrepareClosed() {
		Tip.d("onAdSpreadPrepareClosed");
	}

	@Override
	public void onAdNotifyCustomCallback(int arg0, int arg1) {
		Tip.d("onAdNotifyCustomCallback");
	}

	@Override
	public void onAdClosedByUser() {
		Tip.d("onAdClosedByUser");
	}
}
