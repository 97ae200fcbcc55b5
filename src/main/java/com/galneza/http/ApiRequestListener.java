/*
 * Callback pair for ApiAsyncTask: onSuccess receives a LoginResult and onError receives -1.
 */
package com.galneza.http;

public interface ApiRequestListener {
    void onSuccess(Object object);

    void onError(int code);
}
