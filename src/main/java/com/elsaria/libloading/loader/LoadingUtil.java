package com.elsaria.libloading.loader;

import android.app.Activity;

/**
 * Shows and hides the shared loading spinner (see {@link DialogLoader}).
 */
public class LoadingUtil {

    public static void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DialogLoader.showLoading(activity);
    }

    public static void hideLoading() {
        DialogLoader.dismissAll();
    }
}
