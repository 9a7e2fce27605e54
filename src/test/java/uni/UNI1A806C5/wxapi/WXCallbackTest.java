/*
 * Checks through Robolectric that each wxapi callback activity hands WeChat's answer only to its
 * own feature. It also checks that an answer without WeChat's token reaches no feature, and that
 * the activity finishes in every case. Before each test the two static feature handlers are
 * pointed at this instance's lists, and each test then sends one answer and inspects both lists.
 */
package uni.UNI1A806C5.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static uni.UNI1A806C5.WeChatExample.answer;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.oauth.weixin.AbsWXCallbackActivity;
import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXCallbackTest {

	private final List<BaseResp> login = new ArrayList<>();
	private final List<BaseResp> payment = new ArrayList<>();

	private static IWXAPIEventHandler into(List<BaseResp> received) {
		return new IWXAPIEventHandler() {
			public void onReq(BaseReq req) {
			}

			public void onResp(BaseResp resp) {
				received.add(resp);
			}
		};
	}

	@Before
	public void waitAsFeatures() {
		AbsWXCallbackActivity.handler = into(login);
		AbsWXPayCallbackActivity.handler = into(payment);
	}

	private static SendAuth.Resp auth() {
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "code-1";
		auth.state = "state-1";
		// A failure code, so the test shows that errors are passed on unchanged rather than
		// dropped.
		auth.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
		return auth;
	}

	@Test
	public void loginResultReachesLoginFeature() throws Exception {
		Activity activity = answer("WXEntryActivity", auth(), true);

		assertTrue(activity instanceof WXEntryActivity);
		assertEquals(1, login.size());
		SendAuth.Resp got = (SendAuth.Resp) login.get(0);
		assertEquals("code-1", got.code);
		assertEquals("state-1", got.state);
		assertEquals(BaseResp.ErrCode.ERR_AUTH_DENIED, got.errCode);
		assertTrue(payment.isEmpty());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void intentNotFromWeChatHandsNothingOn() throws Exception {
		// false leaves out WeChat's token, so the OpenSDK calls no handler.
		Activity activity = answer("WXEntryActivity", auth(), false);

		assertTrue(login.isEmpty());
		// The activity calls finish() after handling, whether or not the intent was accepted.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paymentResultReachesPaymentFeature() throws Exception {
		PayResp pay = new PayResp();
		pay.errCode = BaseResp.ErrCode.ERR_COMM;
		pay.prepayId = "prepay-1";
		pay.extData = "order-1";

		Activity activity = answer("WXPayEntryActivity", pay, true);

		assertTrue(activity instanceof WXPayEntryActivity);
		assertEquals(1, payment.size());
		PayResp got = (PayResp) payment.get(0);
		assertEquals(BaseResp.ErrCode.ERR_COMM, got.errCode);
		assertEquals("prepay-1", got.prepayId);
		assertEquals("order-1", got.extData);
		assertTrue(login.isEmpty());
		assertTrue(activity.isFinishing());
	}
}
