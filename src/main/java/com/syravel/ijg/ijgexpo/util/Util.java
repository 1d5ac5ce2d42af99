package com.syravel.ijg.ijgexpo.util;

import android.content.Context;

import com.syravel.ijg.ijgexpo.R;

public class Util {

    /**
     * Holds only the most recently created dialog; an earlier one is closed before it is replaced.
     */
    static CustomDialog dialog;

    public static void showDialog(Context context) {
        try {
            closeDialog();
            dialog = new CustomDialog(context, R.style.MDialog);
            dialog.setContentView(R.layout.dialog_custom);
            // Back press and outside taps cannot close it; only closeDialog dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
