/*
 * Adds nothing itself; the inherited WeChat Pay callback handling runs under this app-package
 * class name.
 */
package uni.UNI1A806C5.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {

}
