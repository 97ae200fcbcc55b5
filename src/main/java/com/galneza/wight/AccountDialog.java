/*
 * One dialog steps a user through up to two server calls. The constructor picks the first step
 * from SdkConfig. submit sends that step's request off the main thread and hands the answer to a
 * subscriber for that step, and proceed moves from the name step to the phone step or ends through
 * the callback. nameStep is the only state that changes; it decides which fields show, which
 * request is sent and which subscriber gets the answer.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galneza.config.SdkConfig;
import com.galneza.net.UrlManager;
import com.galneza.net.client.RetrofitClient;
import com.galneza.net.service.UserService;
import com.galneza.utils.ResourceUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks a signed-in user for the real name (name and ID number), then for a phone number to bind.
 */
public class AccountDialog extends Dialog {

    public interface Callback {
        void onFinish(AccountDialog dialog);
    }

    /**
     * callback, tipsView and proceed are package-private, so other classes in this package can
     * reach them.
     */
    final Callback callback;
    final TextView tipsView;
    private final String uid;
    private final String token;
    private final EditText nameView;
    private final EditText idNumberView;
    private final EditText phoneView;
    private boolean nameStep;

    public AccountDialog(Context context, String uid, String token, Callback callback) {
        super(context, ResourceUtil.getResourceId(context, "Sj_MyDialog", "style"));
        this.uid = uid;
        this.token = token;
        this.callback = callback;
        setContentView(ResourceUtil.getResourceId(context, "sj_dialog_account", "layout"));
        tipsView = (TextView) find("sj_account_tips");
        nameView = (EditText) find("sj_account_name");
        idNumberView = (EditText) find("sj_account_id_number");
        phoneView = (EditText) find("sj_account_phone");
        find("sj_account_submit").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // With needRealNameVerify false, the dialog opens straight on the phone step.
        showStep(SdkConfig.needRealNameVerify);
    }

    private View find(String name) {
        // Returns null if the layout lacks the named view, so every name used here must exist in
        // sj_dialog_account.
        return findViewById(ResourceUtil.getResourceId(getContext(), name, "id"));
    }

    private void showStep(boolean nameStep) {
        this.nameStep = nameStep;
        nameView.setVisibility(nameStep ? View.VISIBLE : View.GONE);
        idNumberView.setVisibility(nameStep ? View.VISIBLE : View.GONE);
        phoneView.setVisibility(nameStep ? View.GONE : View.VISIBLE);
        tipsView.setText(nameStep ? "请完成实名认证" : "请绑定手机号");
    }

    void proceed() {
        // When binding is not needed, the callback ends the flow; ProxyPluginSDK's callback
        // dismisses the dialog.
        if (SdkConfig.needPhoneBinding) {
            showStep(false);
        } else {
            callback.onFinish(this);
        }
    }

    private void submit() {
        UserService service = RetrofitClient.getInstance().getRetrofit(1).create(UserService.class);
        Observable<?> request = nameStep
                ? service.verifyRealName(UrlManager.getInstance().getUrl(UrlManager.REAL_NAME), uid, token,
                        nameView.getText().toString(), idNumberView.getText().toString())
                : service.bindPhone(UrlManager.getInstance().getUrl(UrlManager.BIND_PHONE), uid, token, phoneView.getText().toString());
        // nameStep is read once for the request and once for the subscriber in the same call, so
        // the two always match.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(nameStep ? new NameVerifySubscriber(this) : new PhoneBindingSubscriber(this));
    }
}
