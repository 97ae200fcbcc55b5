/*
 * Fetches an announcement and shows it in a dialog. The constructor posts message 333 to its own
 * Handler, which runs Shownoticed: it reads the agent from the sijiu.properties asset and requests
 * the notice through SdkClient. A successful reply comes back as message 444 and is shown only
 * when its data holds both a title and a content entry.
 */
package com.galneza.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galneza.config.SjConstant;
import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.sdk.SdkClient;
import com.galneza.user.LoginResult;
import com.galneza.wight.Noticedialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Noticedata {
	private static ApiAsyncTask noticeTask;
	public Context context;
	String identifier="";
	/**
	 * This Handler is created without a Looper argument, so it is bound to the thread that
	 * constructs Noticedata. That thread must have a Looper, and both messages are handled on it.
	 */
	Handler handler = new Handler() {// handler接收到消息后就会执行此方法
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 444:
				LoginResult lr = (LoginResult) msg.obj;
				String title="";
				String content="";
				if(lr.getData().containsKey("content")&&lr.getData().containsKey("title")){
					title=lr.getData().get("title").toString();
					content=lr.getData().get("content").toString();
					showNoticeDialog(context,title,content);

				}
				break;
			case 333:
				Shownoticed(context);
				break;
			default:
				break;
			}
		}
	};
	public void sendData(int action,Object obj,Handler handler){
		Message msg = handler.obtainMessage();
		msg.what = action;
		msg.obj = obj;
		msg.sendToTarget();
				
	}
	/**
	 * The dialog is shared across instances, so the close listener always cancels the most
	 * recently created dialog.
	 */
	static Noticedialog noticedialog;
	public Noticedata(Context context, String identifier){
		this.context=context;
		this.identifier=identifier;
		handler.sendEmptyMessage(333);
	}
	static void showNoticeDialog(Context context,String title,String content) {
        /*******公告*******/  
       noticedialog = new Noticedialog(context, SjConstant.getResourceId(context,"Sj_MyDialog","style"), title,content,new Noticedialog.OnCloseListener() {
            @Override  
            public void onClick(Dialog dialog, boolean confirm) {  
 			   noticedialog.cancel();
            }  
        });  
        noticedialog.show();  
      
          
    }
	public void Shownoticed(final Context context){
		try {
			String verId="";
			if("".equals(verId)){
				Properties p = new Properties();
				InputStream inStream =context.getAssets().open("sijiu.properties");
				p.load(inStream);
				inStream.close();
				verId = p.getProperty("agent");
				
				// Failures reported to onError show nothing. An IOException while reading the
				// asset only prints a stack trace.
				noticeTask=SdkClient.getInstance().getNotice(context,SjConstant.APP_ID,SjConstant.APP_KEY, verId, new ApiRequestListener() {
					
					@Override
					public void onSuccess(Object object){
						if(object != null){
							LoginResult lr = (LoginResult) object;
							if(lr.isSuccess()){
							sendData(444,lr,handler);
						    }
						}
					
					}
					
					@Override
					public void onError(int arg0) {
						
					}
				});
			}
		} catch (IOException e) {
			e.printStackTrace();

        }
    }
}
