/*
 * Shows one fragment at a time in a container. Each call hides every fragment the manager holds,
 * then adds the target if it is new or shows it if it is already present, all in one committed
 * transaction.
 */
package com.elsaria.writing.huawei.utils;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentSwitcher {

    private FragmentManager fragmentManager;
    private int containerId;

    public FragmentSwitcher(@Nullable FragmentManager manager, @IdRes int containerId) {
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    public void showFragment(Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        List<Fragment> fragments = fragmentManager.getFragments();
        // The target itself may be in this list; hiding it here and showing it below in the same
        // transaction leaves it visible.
        for (Fragment item : fragments) {
            ft.hide(item);
        }
        if (!fragments.contains(fragment)) {
            ft.add(containerId, fragment);
        } else {
            ft.show(fragment);
        }
        // commit() schedules the transaction asynchronously and throws IllegalStateException if
        // the host's state has already been saved.
        ft.commit();
    }
}
