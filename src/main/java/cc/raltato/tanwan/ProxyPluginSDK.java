/*
 * One lazily made instance keeps the signed-in uid and token and turns channel events into host
 * results. init() hooks the login event and login() opens the login screen. The answer, posted
 * through EventDispatcher, reaches onLoginResult, which reports to the host and may open the
 * account dialog. Every result goes through AkSDK's result callback as a code and a JSON object,
 * so AkSDK's activity and callback must be set before any of these calls.
 */
package cc.raltato.tanwan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.openapi.AkSDK;
import cc.raltato.tanwan.plugin.ProxyPayPlugin;

import com.galneza.common.Noticedata;
import com.galneza.component.LoginAcivity;
import com.galneza.config.SdkConfig;
import com.galneza.config.SjConstant;
import com.galneza.event.EventDispatcher;
import com.galneza.net.bean.LoginData;
import com.galneza.net.client.model.ApiResponse;
import com.galneza.user.LoginManager;
import com.galneza.utils.LogUtil;
import com.galneza.utils.PVStatistics;
import com.galneza.wight.AccountDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plug-ins' bridge into the channel's code; results reach the host with the codes below.
 */
public class ProxyPluginSDK {
	public static final int CODE_LOGIN_SUCCESS = 1;
	public static final int CODE_LOGIN_FAIL = 2;
	public static final int CODE_LOGOUT = 3;
	public static final int CODE_PAY_SUCCESS = 10;
	public static final int CODE_PAY_FAIL = 11;

	private static ProxyPluginSDK instance;
	private String uid;
	private String token;

	public static synchronized ProxyPluginSDK getInstance() {
		if (instance == null) {
			instance = new ProxyPluginSDK();
		}
		return instance;
	}

	public void init() {
		// Registering again replaces this listener. Anything posted under this id that is not an
		// ApiResponse fails the cast.
		EventDispatcher.getInstance().register(49001, new EventDispatcher.Listener() {
			@Override
			@SuppressWarnings("unchecked")
			public void onEvent(Object data) {
				onLoginResult((ApiResponse<LoginData>) data);
			}
		});
	}

	private void onLoginResult(ApiResponse<LoginData> result) {
		if (!result.isSuccess()) {
			// On failure the previous uid and token are kept, and the host gets code 2 with the
			// server's msg.
			sendResult(CODE_LOGIN_FAIL, "msg", result.getMessage());
			return;
		}
		uid = result.getData().getUid();
		token = result.getData().getToken();
		// The host is told of success before the account dialog opens, so verification and binding
		// finish after this code has arrived.
		sendResult(CODE_LOGIN_SUCCESS, "uid", uid, "token", token);
		if (SdkConfig.needRealNameVerify || SdkConfig.needPhoneBinding) {
			showAccountDialog();
		}
	}

	private void showAccountDialog() {
		new AccountDialog(AkSDK.getInstance().getActivity(), uid, token, new AccountDialog.Callback() {
			@Override
			public void onFinish(AccountDialog dialog) {
				dialog.dismiss();
				if (SdkConfig.needPhoneBinding) {
					showAccountDialog();
				}
			}
		}).show();
	}

	/**
	 * keysAndValues must alternate key and value. For example, (1, "uid", "u1", "token", "t1")
	 * sends code 1 with {"uid":"u1","token":"t1"}. On a JSON error, the pairs added so far are
	 * still sent.
	 */
	private void sendResult(int code, String... keysAndValues) {
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				json.put(keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			LogUtil.error(e);
		}
		AkSDK.getInstance().getResultCallback().onResult(code, json);
	}

	public void attachBaseContext(Context context) {
	}

	public void applicationOnCreate(Context context) {
		LoginManager.getInstance().init(context);
	}

	public void initChannelSDK() {
		new Noticedata(AkSDK.getInstance().getActivity(), "");
	}

	public void login() {
		Activity activity = AkSDK.getInstance().getActivity();
		activity.startActivity(new Intent(activity, LoginAcivity.class));
	}

	public void logout() {
		// After logout, a later localpay passes null for uid.
		uid = null;
		token = null;
		sendResult(CODE_LOGOUT);
	}

	public void localpay(AkPayParam payParam) {
		Activity activity = AkSDK.getInstance().getActivity();
		// Payment is refused only when both flags are true. With the defaults, realNameRequired is
		// false, so it goes on to the order.
		if (SdkConfig.realNameRequired && SdkConfig.needRealNameVerify) {
			Toast.makeText(activity, "需要实名制才能充值支付", Toast.LENGTH_SHORT).show();
			sendResult(CODE_PAY_FAIL, "msg", "需要实名制才能充值支付");
			return;
		}
		// The time is Unix seconds, for example 1234567 ms gives 1234. Only a successful order
		// reaches the host, as code 10 with the server's data object.
		ProxyPayPlugin.payOrderId(activity, uid, String.valueOf(SjConstant.APP_ID), System.currentTimeMillis() / 1000, uid, payParam,
				new AKHttpUtil.SuccessCallback() {
					@Override
					public void onSuccess(JSONObject data) {
						AkSDK.getInstance().getResultCallback().onResult(CODE_PAY_SUCCESS, data);
					}

					@Override
					public void onFaile(String msg) {
					}
				});
	}

	public void createRole() {
		PVStatistics.getInstance().push("createRole");
	}

	public void enterGame() {
		PVStatistics.getInstance().push("enterGame");
	}

	public void roleUpLevel() {
		PVStatistics.getInstance().push("roleUpLevel");
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onStart() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onNewIntent(Intent newIntent) {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onRestart() {
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}
}
