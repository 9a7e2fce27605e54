// Stand-in for the app engine's WeChat login feature, which no registry serves: the callback activity
// that hands WeChat's answer, read by the WeChat OpenSDK, on to the login feature waiting for it.
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class AbsWXCallbackActivity extends Activity implements IWXAPIEventHandler {

	/** The login feature waiting for WeChat's answer; it sets itself here. */
	public static IWXAPIEventHandler handler;

	/** The feature this activity hands WeChat's answers to. */
	protected IWXAPIEventHandler feature() {
		return handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The OpenSDK refuses an intent that did not come from WeChat and then calls nothing.
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
		if (feature() != null) {
			feature().onReq(req);
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (feature() != null) {
			feature().onResp(resp);
		}
	}
}
