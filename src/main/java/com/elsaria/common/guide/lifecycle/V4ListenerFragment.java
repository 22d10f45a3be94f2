/*
 * Same relay as the platform version, but built on the androidx Fragment for hosts that use the
 * androidx fragment manager. Each callback runs the superclass step first, logs on start and
 * destroy, and forwards to the listener only when one has been attached.
 */
package com.elsaria.common.guide.lifecycle;

import androidx.fragment.app.Fragment;

import com.elsaria.common.util.log.LogUtil;

public class V4ListenerFragment extends Fragment {

    GuideLifecycleListener listener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log("onDestroy: ");
        if (listener != null) {
            listener.onDestroy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listener != null) {
            listener.onDestroyView();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("onStart: ");
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (listener != null) {
            listener.onStop();
        }
    }
}
