/*
 * Adds nothing itself; the inherited WeChat callback handling runs under this app-package class
 * name.
 */
package uni.UNI1A806C5.wxapi;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
	
}
