/*
 * RxJava subscriber for a real-name verification request made from an AccountDialog. Each emitted
 * item is cast to ApiResponse and handled by onVerifyResult. Success clears
 * SdkConfig.needRealNameVerify and finishes the dialog through its callback. A failed result or a
 * stream error lets the dialog proceed instead.
 */
package com.galneza.wight;

import android.widget.Toast;

import com.galneza.config.SdkConfig;
import com.galneza.network.bean.RealNameInfo;
import com.galneza.network.response.base.ApiResponse;
import com.galneza.utils.LogUtil;
import com.galneza.utils.PVStatistics;

import rx.Subscriber;

/**
 * 实名认证
 */
class NameVerifySubscriber extends Subscriber {
    final AccountDialog dialog;

    NameVerifySubscriber(AccountDialog dialog) {
        this.dialog = dialog;
    }

    public void onVerifyResult(ApiResponse<RealNameInfo> result) {
        if (result.isSuccess()) {
            SdkConfig.needRealNameVerify = false;
            this.dialog.callback.onFinish(this.dialog);
        } else {
            // 未实名时是否禁止充值
            if (result.getData() != null && result.getData().isRealNameRequired()) {
                // Only ever sets the flag to true, because the guard already requires
                // isRealNameRequired to be true.
                SdkConfig.realNameRequired = result.getData().isRealNameRequired();
                Toast.makeText(dialog.getContext(), "需要实名制才能充值支付", Toast.LENGTH_SHORT).show();
            }
            dialog.proceed();
        }
    }

    @Override
    public void onCompleted() {
        LogUtil.debug("onCompleted");
        PVStatistics.getInstance().push("dialog_name_verified");
    }

    @Override
    public void onError(Throwable e) {
        // Errors do not block the user; they take the same proceed path as a failed verification.
        LogUtil.error(e);
        dialog.proceed();
    }

    @Override
    public void onNext(Object o) {
        // Raw cast, so an item that is not an ApiResponse throws ClassCastException.
        ApiResponse response = (ApiResponse) o;
        this.onVerifyResult(response);
    }
}
