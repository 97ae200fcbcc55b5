/*
 * Login screen that, on a fresh start, shows the saved-account list if LoginManager has accounts
 * and the login form otherwise. login encrypts the password, signs the parameters and sends the
 * request on an IO thread. The response is delivered on the main thread to LoginSubscriber, which
 * closes the loading dialog through hideDialog and reads the encrypted password back from pwd.
 * Each request's subscription is kept in mSubscription and cleared in onDestroy.
 */
package com.galneza.component;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.galneza.config.SjConstant;
import com.galneza.module.RxBaseActivity;
import com.galneza.module.account.fragment.AccountListFragment;
import com.galneza.module.account.fragment.LoginFragment;
import com.galneza.net.UrlManager;
import com.galneza.net.client.RetrofitClient;
import com.galneza.net.client.sign.SignUtil;
import com.galneza.net.params.ParamsBuilder;
import com.galneza.net.service.UserService;
import com.galneza.user.LoginManager;
import com.galneza.utils.ResourceUtil;
import com.galneza.utils.TimeStampUtil;
import com.galneza.utils.crypto.CryptoUtil;
import com.galneza.wight.LoadingDialog;
import com.galneza.wight.LoadingDialogBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAcivity extends RxBaseActivity {
    /**
     * Holds the latest encrypted password. LoginSubscriber saves this value when a login succeeds,
     * so it must be set before the request is sent.
     */
    String pwd = "";
    private LoadingDialog dialog;


    final void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    @Override
    public int getContentViewId() {
        return ResourceUtil.getResourceId(this, "sjactivity_login_base", "layout");
    }


    public void login(final String username, final String password) {


        // An empty username or password returns without sending a request or showing the loading
        // dialog.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }

        showLoading();
        try {
            // The username is the second argument to encrypt. If encryption throws, pwd keeps its
            // previous value, which is empty on the first attempt.
            pwd = CryptoUtil.encrypt(password, username);
        } catch (Exception e) {

            e.printStackTrace();
        }

        HashMap<String, Object> mapCommon = ParamsBuilder.buildLoginParams(this, SjConstant.START_APPID, username, pwd, SjConstant.CHANNELID_APP);
        String time = TimeStampUtil.getTimeStamp();
        // The signature covers the parameter map and this timestamp. The same time value is sent
        // with the request, so both must come from this one call.
        String sign = SignUtil.sign(mapCommon, SjConstant.FZW_API_ACCESS_TOKEN, time);

        // The call runs on an IO thread and its result is observed on the main thread, because
        // LoginSubscriber shows a toast and finishes the activity.
        Subscription subscription =
                RetrofitClient.getInstance()
                        .getRetrofit(1)
                        .create(UserService.class)
                        .login(UrlManager.getInstance().getUrl(UrlManager.LOGIN),
                                String.valueOf(SjConstant.START_APPID), "1", sign, "1", "0",
                                "8.1", time, "17", "sijiu", mapCommon)
                        .subscribeOn(Schedulers.io())
                        .debounce(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoginSubscriber(this, username));

        mSubscription.add(subscription);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;

        switch (requestCode) {
            // Request code 100 brings back a username and password from another screen and logs in
            // with them. Missing extras arrive as null and stop at login's empty check.
            case 100:
                SjConstant.DD_LOGIN = false;
                String userName = data.getStringExtra("userName");

                login(userName, data.getStringExtra("password"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the framework restores the existing fragment, so adding one here again
        // would stack a second copy in contentFrame.
        if (savedInstanceState == null) {
            if (LoginManager.getInstance().hasAccounts()) {
                AccountListFragment accountListFragment =
                        new AccountListFragment();
                addFragmentToActivity(getFragmentManager(),
                        accountListFragment, ResourceUtil.getResourceId(this, "contentFrame", "id"));
            } else {
                LoginFragment loginFragment = new LoginFragment();

                addFragmentToActivity(getFragmentManager(),
                        loginFragment, ResourceUtil.getResourceId(this, "contentFrame", "id"));
            }

        }
    }


    private void showLoading() {

        // The dialog is built once and reused. It is not cancelable, so it closes through
        // hideDialog.
        if (dialog == null) {
            LoadingDialogBuilder builder = new LoadingDialogBuilder(this).setShowMessage(true).
                    setMessage("登录中...").setTheme(ResourceUtil.getResourceId(this, "Sj_MyDialog", "style"))
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });

            dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the fragment back stack is empty, so the back key cannot leave
        // the root fragment.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getFragmentManager().getBackStackEntryCount() == 0)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        mSubscription.clear();
        super.onDestroy();
    }
}
