/*
 * Bridges the framework's payment plugin to the channel SDK and asks the proxy server for order
 * numbers. pay hands the payment parameter to the shared ProxyPluginSDK singleton. payOrderId
 * builds a JSON order description, AES-encrypts it into the query string and posts it to
 * AkSDKConfig.AK_URL. A reply with state 1 sends its data object to the caller's success callback.
 * Any other reply, including a malformed one, is reported both to that callback and to the global
 * result callback with code 11.
 */
package cc.raltato.tanwan.plugin;

import android.app.Activity;
import android.content.Context;

import cc.dkmproxy.framework.AkSDKConfig;
import cc.dkmproxy.framework.bean.AkPayParam;
import cc.dkmproxy.framework.plugin.IPayPlugin;
import cc.dkmproxy.framework.util.AKHttpApi;
import cc.dkmproxy.framework.util.AKHttpUtil;
import cc.dkmproxy.framework.util.AKLogUtil;
import cc.dkmproxy.framework.util.AesEncryptionUtil;
import cc.dkmproxy.framework.util.ProgressBarUtil;
import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;
import cc.dkmproxy.openapi.AkSDK;
import cc.raltato.tanwan.ProxyPluginSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付插件
 */
public class ProxyPayPlugin implements IPayPlugin {

	private Activity mActivity;

	public ProxyPayPlugin(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 支付
	 */
	@Override
	public void pay(AkPayParam payParam) {
		// Payment runs entirely through the shared singleton, so this plugin keeps no payment
		// state of its own.
		ProxyPluginSDK.getInstance().localpay(payParam);
	}
	/**
	 * callback may be null, and every branch checks it before use. The request is asynchronous, so
	 * this method returns before any callback fires.
	 */
	public static void payOrderId(Context context, String userId, String appId, long timestamp, String mzuid, AkPayParam akPayParam, AKHttpUtil.SuccessCallback callback){
		String key = "YOUR_AES_KEY";
		String iv = "YOUR_AES_IV";
		
		StringBuilder param = new StringBuilder();
		
		try {
			// jsonParam seeds the object with the server id and the role level as a string (level
			// 35 becomes "35"); the fields below are added to it.
			JSONObject jsonObject = AKHttpUtil.jsonParam("", akPayParam.getServerId(), akPayParam.getRoleLevel()+"");
			jsonObject.put("userID", userId);
			jsonObject.put("app_id", appId);
			jsonObject.put("productId", akPayParam.getProductId());
			jsonObject.put("productName", akPayParam.getProductName());
			jsonObject.put("productDesc", akPayParam.getProductDesc());
			jsonObject.put("total_price", akPayParam.getPrice()+"");
			jsonObject.put("roleID", akPayParam.getRoleId());
			jsonObject.put("roleName", akPayParam.getRoleName());
			jsonObject.put("extension", akPayParam.getExtension());
			jsonObject.put("create_time", timestamp);
			jsonObject.put("mzuid", mzuid);
			//获取订单号
			
			param.append("?m=Pay_GnDealOrder").append("&args="+AesEncryptionUtil.encrypt(jsonObject.toString(), key, iv));
			System.out.println("payOrderId() -> "+param.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If building or encrypting the parameters threw, param is still empty and the request
		// goes to the bare base URL.
		String url = AkSDKConfig.AK_URL + param;
		AKLogUtil.d(url);
		
		// The reply handler hides this bar as its first step, before reading the reply.
		ProgressBarUtil.showProgressBar(AkSDK.getInstance().getActivity());
		new AKHttpApi().send(AKHttpApi.ProxySdkHttpMethod.POST, url, null, new IHttpRequestJsonCallBack() {
			
			@Override
			public void callBack(JSONObject jsob) {
				ProgressBarUtil.hideProgressBar(AkSDK.getInstance().getActivity());
				
				try {
					// Missing fields fall back to defaults. No state gives -3, which counts as
					// failure; no error_msg gives an empty message; no data passes null to
					// onSuccess.
					final int state = jsob.has("state")?jsob.getInt("state"):-3;
					final String msg = jsob.has("error_msg")?jsob.getString("error_msg"):"";
					JSONObject data = jsob.has("data")?jsob.getJSONObject("data"):null;
					if(state == 1){
						if (callback != null) {
							callback.onSuccess(data);
						}
					} else {
						if (callback != null) {
							callback.onFaile(msg);
						}
						// The global callback gets a fixed message meaning "failed to get order
						// number", not the server's error_msg.
						JSONObject oj = new JSONObject();
						try {
							oj.put("msg", "获取订单号失败");
						} catch (JSONException e2) {
							e2.printStackTrace();

						}
						// A failure reaches both the optional callback and the global result
						// callback with code 11.
						AkSDK.getInstance().getResultCallback().onResult(11, oj);
					}
				} catch (JSONException e) {
					// This catch is reached when a field has the wrong type. Here the raw reply,
					// not a message object, goes to the global callback.
					e.printStackTrace();
					if (callback != null) {
						callback.onFaile(e.getMessage());
					}
					AkSDK.getInstance().getResultCallback().onResult(11, jsob);
				}
			}
		});
		
	}
	

}
