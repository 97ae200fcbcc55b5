/*
 * Drives the plug-ins end to end under Robolectric. Canned JSON answers are registered for each
 * path, and the game activity and result callback are set on AkSDK. Start, login, pay and logout
 * then run in that order, and each step waits until its effect shows. The callback collects every
 * result code, so the count marks progress: one code after login, two after pay.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.openapi.AkSDK;
import cc.raltato.tanwan.plugin.ProxyPayPlugin;
import cc.raltato.tanwan.plugin.ProxyUserPlugin;

import com.galneza.TestSupport;
import com.galneza.component.LoginAcivity;
import com.galneza.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: start, login, pay and logout, with a local server playing the channel's server
 * and the order server. Prints what the host receives. Not in the default test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		TestSupport web = new TestSupport();
		web.answers.put("/notice", "{\"code\":1,\"data\":{\"title\":\"公告\",\"content\":\"欢迎来到游戏\"}}");
		// The login answer has the shape of ApiResponse and LoginData: code 1 makes isSuccess
		// true, and uid and token are read from data.
		web.answers.put("/login", "{\"code\":1,\"data\":{\"uid\":\"10086\",\"token\":\"tk-10086\"}}");
		web.answers.put("/order", "{\"state\":1,\"data\":{\"order_id\":\"A0001\"}}");

		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Integer> received = new ArrayList<>();
		// The activity and callback must be set before any plug-in call, because ProxyPluginSDK
		// reads both from AkSDK each time it opens a screen or reports a result.
		AkSDK.getInstance().setActivity(game);
		AkSDK.getInstance().setResultCallback((code, data) -> {
			received.add(code);
			System.out.println("host received " + code + " " + data);
		});
		ProxyUserPlugin userPlugin = new ProxyUserPlugin(game);
		ProxyPayPlugin payPlugin = new ProxyPayPlugin(game);
		userPlugin.applicationOnCreate(game.getApplication());

		userPlugin.initChannelSDK();
		TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
		System.out.println("start: notice shown");

		userPlugin.login();
		// login() only asks the game activity to start LoginAcivity, so the test builds that
		// screen itself from the intent Robolectric recorded.
		LoginAcivity screen = Robolectric.buildActivity(LoginAcivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		((EditText) screen.findViewById(ResourceUtil.getResourceId(screen, "sj_login_user", "id"))).setText("player1");
		((EditText) screen.findViewById(ResourceUtil.getResourceId(screen, "sj_login_password", "id"))).setText("123456");
		screen.findViewById(ResourceUtil.getResourceId(screen, "sj_login_button", "id")).performClick();
		TestSupport.await(() -> received.size() == 1);

		AkPayParam param = new AkPayParam();
		param.productId = "gem_60";
		param.productName = "60钻石";
		param.price = 6;
		payPlugin.pay(param);
		TestSupport.await(() -> received.size() == 2);

		userPlugin.logout();
		web.server.shutdown();
	}
}
