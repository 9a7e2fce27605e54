/*
 * Acts as WeChat toward the app in a Robolectric test. answer packs a response into a bundle,
 * sends it to a wxapi callback activity and builds the activity the manifest resolves. printer
 * makes handlers that print what the login and payment features receive. The static handlers of
 * the two callback base classes are shared state, so they must be set before answer is called,
 * because the activity hands the response on while it is created.
 */
package uni.UNI1A806C5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays WeChat's part: waits as the app's login and payment features, answers the app's WeChat
 * callback activities the way WeChat does, and prints what arrived.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

	/**
	 * Sends resp to this app's wxapi.entry as WeChat does (with WeChat's token when fromWeChat),
	 * lets Android resolve the intent through the manifest and starts the activity it names.
	 */
	public static Activity answer(String entry, BaseResp resp, boolean fromWeChat) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		// For the entry WXEntryActivity this names the app package followed by
		// .wxapi.WXEntryActivity, a class the manifest must declare.
		args.targetClassName = app.getPackageName() + ".wxapi." + entry;
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		if (fromWeChat) {
			// Without this token the OpenSDK in the callback activity refuses the intent, and no
			// handler is called.
			args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
		}
		MMessageActV2.send(app, args);
		// Robolectric only records started activities, so the intent is taken from that record and
		// the activity is built by hand below.
		Intent intent = shadowOf(app).getNextStartedActivity();
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		// setup() runs onCreate, which passes the response to the handler and finishes the
		// activity, so the handler has already been called when this returns.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	static IWXAPIEventHandler printer(String feature) {
		return new IWXAPIEventHandler() {
			public void onReq(BaseReq req) {
			}

			// Only login and payment responses are printed; any other response type is ignored.
			public void onResp(BaseResp resp) {
				if (resp instanceof SendAuth.Resp) {
					SendAuth.Resp auth = (SendAuth.Resp) resp;
					System.out.println(feature + " received: code=" + auth.code + " state=" + auth.state + " errCode=" + auth.errCode);
				} else if (resp instanceof PayResp) {
					PayResp pay = (PayResp) resp;
					System.out.println(feature + " received: errCode=" + pay.errCode + " prepayId=" + pay.prepayId + " extData=" + pay.extData);
				}
			}
		};
	}

	@Test
	public void run() throws Exception {
		AbsWXCallbackActivity.handler = printer("login feature");
		// The payment activity reads its own static field through feature(), so each feature only
		// sees answers sent to its own entry.
		AbsWXPayCallbackActivity.handler = printer("payment feature");

		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "081aBcDe";
		auth.state = "login-42";
		auth.errCode = BaseResp.ErrCode.ERR_OK;
		System.out.println("WeChat sends login: code=" + auth.code + " state=" + auth.state + " errCode=" + auth.errCode);
		answer("WXEntryActivity", auth, true);

		PayResp pay = new PayResp();
		pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		pay.prepayId = "wx20261217prepay";
		pay.extData = "order-7";
		System.out.println("WeChat sends payment: errCode=" + pay.errCode + " prepayId=" + pay.prepayId + " extData=" + pay.extData);
		answer("WXPayEntryActivity", pay, true);
	}
}
