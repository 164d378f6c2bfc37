/*
 * Empty subclass that takes all of its share-callback behaviour from WBShareCallBackActivity.
 */
package com.galvetor.gaokao;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
