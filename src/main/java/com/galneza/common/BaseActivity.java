/*
 * Base screen for the login flow. onCreate reads a LoginInfo parcel from the launching intent and
 * copies its app id, key, server id and agent into public fields. When the parcel's agent is
 * empty, it falls back to the agent value in the sijiu.properties asset. changePage forwards the
 * same parcel to the next screen, so each screen started through it finds it again under
 * sj_login_info. The other helpers show toasts, validate input fields, post Handler messages and
 * set the result returned to the caller.
 */
package com.galneza.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.galneza.user.FileCreator;
import com.galneza.user.LoginInfo;
import com.galneza.user.LoginToast;
import com.galneza.utils.PreferenceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class BaseActivity extends Activity {
	public LoginInfo loginInfo;
	public int appId;
	public String appKey = "";
	public String serverId = ""; //服务器id
	public String verId = "";
	public PreferenceUtil seference;
	public FileCreator creatFile;
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//去标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//去状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The launching intent must carry this extra, because the next line dereferences it and a
		// missing parcel throws there.
		loginInfo = getIntent().getParcelableExtra("sj_login_info"); 
		if(loginInfo.getOritation().equals("landscape")){
			
		}
		//初始化参数
		initFields();
	}
	
	
	/**
	 * 初始化基础参数 
	 */
	private void initFields() {
		// Precondition: loginInfo is non-null. These fields are filled before the helpers below
		// are created, so subclasses can read all of them once super.onCreate returns.
		appId = loginInfo.getAppid();
		appKey = loginInfo.getAppkey();
		serverId = loginInfo.getServer_id();
		verId = loginInfo.getAgent();

		try {
			// An IOException leaves verId empty. If the asset has no agent key, getProperty
			// returns null and verId becomes null.
			if("".equals(verId)){
				Properties p = new Properties();
				InputStream inStream = this.getAssets().open("sijiu.properties");
				p.load(inStream);
				inStream.close();
				verId = p.getProperty("agent");
			}
		} catch (IOException e) {
		}
		creatFile=new FileCreator();
		seference=new PreferenceUtil(this);	
	}
	/**
	 * 获取控件跳转
	 */
	public void changePage(Activity context, Class gotoclass) {
		// The parcel goes under the same key that onCreate reads, so the started screen can
		// initialise from it in turn.
		Intent h = new Intent(context, gotoclass);
		Bundle b=new Bundle();
		//将loginInfo传给下个界面
		b.putParcelable("sj_login_info", loginInfo);
		h.putExtras(b);
		context.startActivity(h);

	}
	public void showMsg(String msg){
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Returns true after showing a toast that names the empty field, and false when the form may
	 * be submitted. When only one of the two fields is null, that field is skipped, so a screen
	 * with a single field can reuse this.
	 */
	public boolean verfy(EditText etUsername,EditText etpassword){
		if(etUsername != null && etpassword!=null){
			if(etUsername.getText() == null || "".equals(etUsername.getText().toString())){
				showMsg("请输入账号!");
				return true;
			}
			if(etpassword.getText() == null || "".equals(etpassword.getText().toString())){
				showMsg("请输入密码!");
				return true;
			}
		}
		if(etUsername==null &&( etpassword.getText() == null || "".equals(etpassword.getText().toString()))){
			showMsg("请输入密码!");
			return true;
		}
		if(etpassword==null &&( etUsername.getText() == null || "".equals(etUsername.getText().toString()))){
			showMsg("请输入账号!");
			return true;
		}
		return false; 
	}
	public void callBack(String code,String state,String username,String uid,String state_msg,String sign,String logtoken){
		//登录成功后的回调方法
		Intent data = new Intent();
		data.putExtra("result", code);
		data.putExtra("msg", state);
		data.putExtra("timeStamp", username);
		data.putExtra("uid", uid);
		data.putExtra("userName", state_msg);
		data.putExtra("sign", sign);
		data.putExtra("token", logtoken);
		// Sets result code 100 with these extras, but the activity is not finished here.
		this.setResult(100, data);
	}
	public void sendData(int action,Object obj,Handler handler){
		Message msg = handler.obtainMessage();
		msg.what = action;
		msg.obj = obj;
		msg.sendToTarget();
	}
	public void showLoginFinish(String s, int x, int y, int time) {
		// 登录完成的弹出框
		LoginToast toast = new LoginToast(this);
		toast.setMessage(s, time);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
		toast.show();

	}
}
