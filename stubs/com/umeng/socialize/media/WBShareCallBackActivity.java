package com.umeng.socialize.media;

import android.app.Activity;

/** Stand-in for the Umeng share SDK (not served): the screen that Weibo returns to after a share. */
public class WBShareCallBackActivity extends Activity {
}
