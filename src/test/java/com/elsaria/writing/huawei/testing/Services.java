package com.elsaria.writing.huawei.testing;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Bound services, as the system runs them: Robolectric hands a bindService caller a null binder
 * unless told which service answers, so a test creates the app's service and lets it answer.
 */
public final class Services {

    private Services() {
    }

    /** Creates the service; a later bindService for it gets the binder its onBind returns. */
    public static <S extends Service> S answerBinds(Class<S> type) {
        Application app = RuntimeEnvironment.getApplication();
        S service = Robolectric.buildService(type).create().get();
        IBinder binder = service.onBind(new Intent(app, type));
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
        return service;
    }
}
