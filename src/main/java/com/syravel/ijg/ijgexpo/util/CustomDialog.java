/*
 * A Dialog whose window background is cleared to transparent, so only its content layout shows.
 */
package com.syravel.ijg.ijgexpo.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This runs after super(), which sets up the dialog's window, and it overrides any
        // background the theme gives that window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
