/*
 * Dialog that shows a loading layout with an optional message.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtil;

public class LoadingDialog extends Dialog {

    LoadingDialog(Context context, int theme, String message) {
        super(context, theme);
        setContentView(ResourceUtil.getResourceId(context, "sj_dialog_loading", "layout"));
        TextView messageView = (TextView) findViewById(ResourceUtil.getResourceId(context, "sj_loading_message", "id"));
        messageView.setText(message);
        // A null message hides the text view, so the dialog shows without a caption; an empty
        // string still shows it.
        messageView.setVisibility(message == null ? View.GONE : View.VISIBLE);
    }
}
