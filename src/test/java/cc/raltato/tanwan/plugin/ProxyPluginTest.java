/*
 * Drives the channel's user and pay plug-ins end to end under Robolectric against TestSupport's
 * server: login, the real-name and phone-binding dialogs, the notice, orders and statistics. A
 * path answers only after a test puts a body in web.answers; until then it gets HTTP 500. The host
 * callback set in setUp appends every code and JSON in arrival order, which is why assertions
 * index codes and results by position, with an earlier login always at index 0.
 */
package cc.raltato.tanwan.plugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.openapi.AkSDK;
import cc.raltato.tanwan.ProxyPluginSDK;

import com.galneza.TestSupport;
import com.galneza.component.LoginAcivity;
import com.galneza.config.SdkConfig;
import com.galneza.module.account.fragment.AccountListFragment;
import com.galneza.user.LoginManager;
import com.galneza.utils.ResourceUtil;
import com.galneza.wight.Noticedialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxyPluginTest {
	private TestSupport web;
	private Activity host;
	private ProxyUserPlugin userPlugin;
	/**
	 * Parallel lists: codes.get(i) and results.get(i) come from the same callback.
	 */
	private final List<Integer> codes = new ArrayList<>();
	private final List<JSONObject> results = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		web = new TestSupport();
		// Static flags, set in every test so that both account steps start pending and payment
		// does not yet demand a real name.
		SdkConfig.needRealNameVerify = true;
		SdkConfig.needPhoneBinding = true;
		SdkConfig.realNameRequired = false;
		host = Robolectric.buildActivity(Activity.class).setup().get();
		AkSDK.getInstance().setActivity(host);
		// Registered before the plug-in is built, so the callback is in place before any plug-in
		// call.
		AkSDK.getInstance().setResultCallback((code, data) -> {
			codes.add(code);
			results.add(data);
		});
		userPlugin = new ProxyUserPlugin(host);
		userPlugin.applicationOnCreate(host.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		web.server.shutdown();
	}

	/**
	 * Robolectric records started activities but does not launch them. So the intent that login()
	 * started is popped and built into a LoginAcivity by hand, and its window is what the helpers
	 * search.
	 */
	private Window openLoginScreen() {
		userPlugin.login();
		return Robolectric.buildActivity(LoginAcivity.class, shadowOf(host).getNextStartedActivity()).setup().get().getWindow();
	}

	private View view(Window window, String name) {
		return window.getDecorView().findViewById(ResourceUtil.getResourceId(host, name, "id"));
	}

	private void typeAndLogin(Window screen, String password) {
		((EditText) view(screen, "sj_login_user")).setText("alice");
		((EditText) view(screen, "sj_login_password")).setText(password);
		view(screen, "sj_login_button").performClick();
	}

	/**
	 * Answers /login with uid u1 and token t1 first, then waits until the host has received the
	 * login success code.
	 */
	private void login() throws Exception {
		web.answers.put("/login", "{\"code\":1,\"data\":{\"uid\":\"u1\",\"token\":\"t1\"}}");
		typeAndLogin(openLoginScreen(), "secret");
		TestSupport.await(() -> codes.contains(ProxyPluginSDK.CODE_LOGIN_SUCCESS));
	}

	@Test
	public void loginReachesHostSavesAccountAndLogoutTellsHost() throws Exception {
		login();
		assertEquals("u1", results.get(0).getString("uid"));
		String body = web.requests.get("/login").getBody().readUtf8();
		// The form body must carry the typed user name and a sign of exactly 32 lowercase hex
		// digits.
		assertTrue(body, body.contains("user_name=alice") && body.matches(".*sign=[0-9a-f]{32}.*"));
		assertTrue(LoginManager.getInstance().hasAccounts());
		int frame = ResourceUtil.getResourceId(host, "contentFrame", "id");
		// With an account now saved, a second login opens the account list in contentFrame instead
		// of the empty form.
		userPlugin.login();
		LoginAcivity again = Robolectric.buildActivity(LoginAcivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		assertTrue(again.getFragmentManager().findFragmentById(frame) instanceof AccountListFragment);

		userPlugin.logout();
		assertEquals(ProxyPluginSDK.CODE_LOGOUT, (int) codes.get(1));
	}

	@Test
	public void emptyPasswordSendsNothingAndFailuresReachUserAndHost() throws Exception {
		Window screen = openLoginScreen();
		typeAndLogin(screen, "");
		// No dialog at all means the empty password stopped the request before any dialog was
		// shown.
		assertNull(ShadowDialog.getLatestDialog());
		// /login has no answer yet, so the server returns 500 and the user gets a toast. The
		// single recorded request shows that the empty-password attempt sent nothing.
		typeAndLogin(screen, "secret");
		TestSupport.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, web.server.getRequestCount());

		web.answers.put("/login", "{\"code\":0,\"msg\":\"密码错误\"}");
		typeAndLogin(screen, "secret");
		// The test waits for the first code and then finds only CODE_LOGIN_FAIL. So the HTTP 500
		// attempt told the host nothing, and only the server's refusal is reported, carrying its
		// msg.
		TestSupport.await(() -> !codes.isEmpty());
		assertEquals(Arrays.asList(ProxyPluginSDK.CODE_LOGIN_FAIL), codes);
		assertEquals("密码错误", results.get(0).getString("msg"));
		// A refused login saves no account and keeps the login screen open.
		assertFalse(LoginManager.getInstance().hasAccounts() || ((Activity) screen.getContext()).isFinishing());
	}

	@Test
	public void accountDialogVerifiesRealNameThenBindsPhone() throws Exception {
		login();
		Dialog nameDialog = ShadowDialog.getLatestDialog();
		web.answers.put("/realname", "{\"code\":1}");
		web.answers.put("/bindphone", "{\"code\":1}");
		view(nameDialog.getWindow(), "sj_account_submit").performClick();
		// Success replaces this dialog with a new one for the phone step, clears the flag and
		// closes this dialog.
		TestSupport.await(() -> ShadowDialog.getLatestDialog() != nameDialog);
		assertFalse(SdkConfig.needRealNameVerify || nameDialog.isShowing());

		Dialog bindDialog = ShadowDialog.getLatestDialog();
		((EditText) view(bindDialog.getWindow(), "sj_account_phone")).setText("13800000000");
		view(bindDialog.getWindow(), "sj_account_submit").performClick();
		TestSupport.await(() -> !bindDialog.isShowing());
		assertFalse(SdkConfig.needPhoneBinding);
		assertTrue(web.requests.get("/bindphone").getBody().readUtf8().contains("phone=13800000000"));
	}

	@Test
	public void refusalsMoveOnShowTheMessageAndBlockPay() throws Exception {
		login();
		Window dialog = ShadowDialog.getLatestDialog().getWindow();
		// A refusal flagged real_name_required keeps the same dialog but reveals its phone field.
		// It leaves the name step pending and makes a real name a condition of payment.
		web.answers.put("/realname", "{\"code\":0,\"data\":{\"real_name_required\":true}}");
		view(dialog, "sj_account_submit").performClick();
		TestSupport.await(() -> view(dialog, "sj_account_phone").getVisibility() == View.VISIBLE);
		assertTrue(SdkConfig.realNameRequired && SdkConfig.needRealNameVerify);
		assertEquals("需要实名制才能充值支付", ShadowToast.getTextOfLatestToast());

		web.answers.put("/bindphone", "{\"code\":0,\"msg\":\"手机号已被绑定\"}");
		view(dialog, "sj_account_submit").performClick();
		TextView tips = (TextView) view(dialog, "sj_account_tips");
		// A refused binding shows the server's msg in the dialog's tips view and leaves the flag
		// set.
		TestSupport.await(() -> "手机号已被绑定".equals(tips.getText().toString()));
		assertTrue(SdkConfig.needPhoneBinding);

		ShadowToast.reset();
		new ProxyPayPlugin(host).pay(new AkPayParam());
		// Checked with no wait, so pay refuses at once: it reports CODE_PAY_FAIL after the login
		// code, repeats the toast and never calls the order server.
		assertEquals(Arrays.asList(ProxyPluginSDK.CODE_LOGIN_SUCCESS, ProxyPluginSDK.CODE_PAY_FAIL), codes);
		assertEquals("需要实名制才能充值支付", ShadowToast.getTextOfLatestToast());
		assertNull(web.requests.get("/order"));
	}

	@Test
	public void noticeShowsTitleAndContentOnlyWhenBothCome() throws Exception {
		web.answers.put("/notice", "{\"code\":1,\"data\":{\"title\":\"公告\",\"content\":\"停服维护\"}}");
		userPlugin.initChannelSDK();
		TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertEquals("公告", ((TextView) view(notice.getWindow(), "sj_notice_title")).getText().toString());
		assertEquals("停服维护", ((TextView) view(notice.getWindow(), "sj_notice_content")).getText().toString());
		assertTrue(web.requests.get("/notice").getBody().readUtf8().contains("agent=sijiu"));

		web.answers.put("/notice", "{\"code\":1,\"data\":{\"content\":\"停服维护\"}}");
		// Cleared so the wait below sees only the second request.
		web.requests.clear();
		userPlugin.initChannelSDK();
		TestSupport.await(() -> web.requests.containsKey("/notice"));
		// The fixed pause and the looper idle give the response time to reach the main thread. The
		// first dialog still being the latest shows that a notice without a title is not shown.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(notice, ShadowDialog.getLatestDialog());
	}

	@Test
	public void payAsksOrderServerAndHandsOrderToHost() throws Exception {
		login();
		web.answers.put("/order", "{\"state\":1,\"data\":{\"order_id\":\"o1\"}}");
		AkPayParam param = new AkPayParam();
		param.productId = "p1";
		param.price = 6;
		new ProxyPayPlugin(host).pay(param);
		TestSupport.await(() -> codes.contains(ProxyPluginSDK.CODE_PAY_SUCCESS));
		assertEquals("o1", results.get(1).getString("order_id"));
		// The order goes to AK_URL as a query: m names the action, and args holds the
		// AES/CBC-encrypted JSON in URL-safe Base64.
		okhttp3.HttpUrl url = web.requests.get("/order").getRequestUrl();
		assertEquals("Pay_GnDealOrder", url.queryParameter("m"));
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// Fits key and IV to 16 bytes the way AesEncryptionUtil does: Arrays.copyOf cuts longer
		// input and pads shorter input with zero bytes.
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf("YOUR_AES_KEY".getBytes(), 16), "AES"),
				new IvParameterSpec(Arrays.copyOf("YOUR_AES_IV".getBytes(), 16)));
		JSONObject args = new JSONObject(new String(cipher.doFinal(Base64.getUrlDecoder().decode(url.queryParameter("args"))), "UTF-8"));
		assertEquals("p1", args.getString("productId"));
		// userID is the uid from the earlier login, not a field of the pay parameters.
		assertEquals("u1", args.getString("userID"));
	}

	@Test
	public void failedOrderTellsCallbackAndHost() throws Exception {
		web.answers.put("/order", "{\"state\":0,\"error_msg\":\"no stock\"}");
		List<String> failures = new ArrayList<>();
		// Called directly with no login. The server's state 0 counts as a failure.
		ProxyPayPlugin.payOrderId(host, "u1", "1", 1L, "u1", new AkPayParam(), new AKHttpUtil.SuccessCallback() {
			@Override
			public void onSuccess(JSONObject data) {
			}

			@Override
			public void onFaile(String msg) {
				failures.add(msg);
			}
		});
		TestSupport.await(() -> codes.contains(11));
		// The callback gets the server's error_msg, while the host receives code 11 with a fixed
		// message.
		assertEquals(Arrays.asList("no stock"), failures);
		assertEquals("获取订单号失败", results.get(0).getString("msg"));
	}

	@Test
	public void roleEventsArePushedAsStatistics() throws Exception {
		userPlugin.createRole();
		TestSupport.await(() -> web.requests.containsKey("/statistics"));
		// The body is exactly the event name, with no other fields.
		assertEquals("event=createRole", web.requests.get("/statistics").getBody().readUtf8());
		assertFalse(userPlugin.onBackPressed());
	}
}
