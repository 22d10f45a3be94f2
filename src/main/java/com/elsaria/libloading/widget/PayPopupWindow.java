package com.elsaria.libloading.widget;

import android.app.Activity;

import app.callbacks.PositionCallback;

/**
 * The pay-way sheet under the name the account screen uses; see {@link PayPopup}.
 */
public class PayPopupWindow extends PayPopup {

    public PayPopupWindow(Activity activity, int type, PositionCallback callback) {
        super(activity, type, callback);
    }
}
