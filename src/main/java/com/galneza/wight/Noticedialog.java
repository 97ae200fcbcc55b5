/*
 * Shows a title and content in a dialog whose layout and view ids are looked up by name at run
 * time, and passes a tap on the close view to the caller's listener.
 */
package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galneza.utils.ResourceUtil;

public class Noticedialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public Noticedialog(Context context, int theme, String title, String content, final OnCloseListener listener) {
        super(context, theme);
        // Must come before the finds below, because they search this layout.
        setContentView(ResourceUtil.getResourceId(context, "sj_dialog_notice", "layout"));
        ((TextView) findViewById(ResourceUtil.getResourceId(context, "sj_notice_title", "id"))).setText(title);
        ((TextView) findViewById(ResourceUtil.getResourceId(context, "sj_notice_content", "id"))).setText(content);
        findViewById(ResourceUtil.getResourceId(context, "sj_notice_close", "id")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always passes confirm true and never dismisses the dialog, so closing is up to
                // the listener. A null listener fails only when close is tapped.
                listener.onClick(Noticedialog.this, true);
            }
        });
    }
}
