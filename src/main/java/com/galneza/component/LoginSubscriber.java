/*
 * Receives the login response on the main thread for LoginAcivity. Each terminal path closes the
 * loading dialog, errors also show a failure toast, and responses go to handleResult.
 */
package com.galneza.component;

import android.widget.Toast;

import com.galneza.event.EventDispatcher;
import com.galneza.net.bean.LoginData;
import com.galneza.net.client.model.ApiResponse;
import com.galneza.user.LoginManager;
import com.galneza.utils.LogUtil;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<ApiResponse<LoginData>> {

    final LoginAcivity activity;

    LoginSubscriber(LoginAcivity activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    final String userName;


    @Override
    public void onCompleted() {
        // onCompleted follows a delivered response, so the dialog also closes after a successful
        // onNext.
        LogUtil.debug("onCompleted");

        activity.hideDialog();
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.error(e);

        // Failures end here without posting event 49001, and the screen stays open for another
        // attempt.
        activity.hideDialog();
        Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onNext(ApiResponse<LoginData> result) {
        handleResult(result);
    }

    public void handleResult(ApiResponse<LoginData> result) {
        LogUtil.debug(result);
        // Only a successful login is stored, using the encrypted pwd held by the activity, and
        // closes the screen. Event 49001 is posted for every result.
        if (result.isSuccess()) {
            LoginManager.getInstance().saveAccount(userName, activity.pwd, result.getData().getToken());
            activity.finish();
        }
        EventDispatcher.getInstance().post(49001, result);
    }
}
