// Stand-in for the app engine's WeChat payment feature, which no registry serves: the callback activity
// that hands WeChat's payment answer, read by the WeChat OpenSDK, on to the payment feature waiting for it.
package io.dcloud.feature.payment.weixin;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;

public abstract class AbsWXPayCallbackActivity extends AbsWXCallbackActivity {

	/** The payment feature waiting for WeChat's answer; it sets itself here. */
	public static IWXAPIEventHandler handler;

	@Override
	protected IWXAPIEventHandler feature() {
		return handler;
	}
}
