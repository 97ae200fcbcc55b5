/*
 * Wraps one Toast made with empty text. Set the message and duration before show(); later calls on
 * the same object change that one toast.
 */
package com.galneza.user;

import android.content.Context;
import android.widget.Toast;

public class LoginToast {
    private final Toast toast;

    public LoginToast(Context context) {
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    public void setMessage(String message, int duration) {
        toast.setText(message);
        toast.setDuration(duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
