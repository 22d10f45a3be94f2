package com.elsaria.writing.huawei.testing;

import com.elsaria.libframe.utils.preference.UserPrefs;
import com.elsaria.writing.huawei.R;
import com.elsaria.writing.huawei.ui.main.MainHomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** The home screen with its four tabs, as a logged-in user reaches it after the start. */
public final class Home {

    private Home() {
    }

    /**
     * Opens the home screen and visits the mine tab, which fetches the account and caches its VIP
     * level on the device (the write screens read that cache), then shows the given tab.
     */
    public static MainHomeActivity open(int tabId) {
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        tabs.setSelectedItemId(R.id.navigation_account_info);
        assertTrue("the mine tab caches the account",
                Screens.waitFor(() -> UserPrefs.getUserVip() != null, 5000));
        tabs.setSelectedItemId(tabId);
        Screens.waitFor(() -> false, 300);
        return main;
    }
}
