/*
 * RxJava subscriber for a phone-binding request made from an AccountDialog. onNext casts each item
 * to ApiResponse and passes it to onBindResult. On success it clears SdkConfig.needPhoneBinding
 * and finishes the dialog through its callback. Otherwise it shows the server message in the
 * dialog's tips view.
 */
package com.galneza.wight;

import com.galneza.config.SdkConfig;
import com.galneza.network.response.base.ApiResponse;
import com.galneza.utils.LogUtil;
import com.galneza.utils.PVStatistics;

import rx.Subscriber;

/**
 * 手机绑定
 */
class PhoneBindingSubscriber extends Subscriber {
    final AccountDialog dialog;

    PhoneBindingSubscriber(AccountDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onCompleted() {
        LogUtil.debug("onCompleted");
        PVStatistics.getInstance().push("dialog_phone_binding");
    }

    public void onBindResult(ApiResponse<String> result) {
        LogUtil.debug(result.toString());
        if (result.isSuccess()) {
            SdkConfig.needPhoneBinding = false;
            this.dialog.callback.onFinish(this.dialog);
        } else {
            // 显示失败信息
            dialog.tipsView.setText(result.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.error(e);
        // A stream error keeps the dialog open with a fixed failure text rather than a server
        // message.
        dialog.tipsView.setText("绑定失败");
    }

    @Override
    public void onNext(Object o) {
        ApiResponse response = (ApiResponse) o;
        this.onBindResult(response);
    }
}
