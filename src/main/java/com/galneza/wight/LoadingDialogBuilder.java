/*
 * Collects options and makes a LoadingDialog; each setter returns this, so calls chain.
 */
package com.galneza.wight;

import android.content.Context;
import android.content.DialogInterface;

public class LoadingDialogBuilder {
    private final Context context;
    private boolean showMessage;
    private String message;
    private int theme;
    private DialogInterface.OnCancelListener onCancelListener;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
    }

    public LoadingDialogBuilder setShowMessage(boolean showMessage) {
        this.showMessage = showMessage;
        return this;
    }

    public LoadingDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public LoadingDialogBuilder setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public LoadingDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public LoadingDialog create() {
        // The message is passed only when showMessage is true, so setMessage alone shows nothing.
        // Theme 0 falls back to Dialog's default theme.
        LoadingDialog dialog = new LoadingDialog(context, theme, showMessage ? message : null);
        // A null listener leaves cancel without a handler. Each create() makes a new dialog.
        dialog.setOnCancelListener(onCancelListener);
        return dialog;
    }
}
