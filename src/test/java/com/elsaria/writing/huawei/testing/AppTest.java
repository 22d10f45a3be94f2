package com.elsaria.writing.huawei.testing;

import android.app.Application;

import com.elsaria.libframe.mvpbase.BasePresenter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import appserver.AppServer;

/**
 * Base of the app's tests: Robolectric runs the manifest's Application for each test, and the
 * server replacement runs on 127.0.0.1, the app's base URL setting pointing at it. The app keeps
 * its Application in static fields (one process, one Application); each test gets a new one, so
 * those fields are pointed at it first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty("elsaria.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("elsaria.baseUrl");
    }

    @Before
    public void pointStaticsAtThisTestsApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.elsaria.libframe.utils.prefs.UserPrefs.setApplication(app);
        com.elsaria.libframe.utils.preference.UserPrefs.setApplication(app);
        Field context = BasePresenter.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        // FileProvider keeps each authority's roots (resolved folders) for the process; each test has its own folders
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
        // The default EventBus outlives the test; screens of earlier tests are never destroyed, so
        // they stay registered and answer this test's events (their requests end with
        // DialogLoader.dismissAll). A new process starts with a new bus.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ToastUtils reuses one toast; one made in an earlier test's Application isn't seen by this one
        Field toast = com.elsaria.libframe.utils.ToastUtils.class.getDeclaredField("cachedToast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /**
     * The app's CrashHandler answers an error reported on the main thread (RxJava hands such
     * errors to the thread's uncaught-exception handler) by running Looper.loop() for good, which
     * would hang the test, whose thread is the main thread. The test's main thread gets its own
     * handler instead, one that throws the error, so the test fails with it.
     */
    @Before
    public void mainThreadErrorsFailTheTest() {
        Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> {
            if (error instanceof RuntimeException) {
                throw (RuntimeException) error;
            }
            if (error instanceof Error) {
                throw (Error) error;
            }
            throw new RuntimeException(error);
        });
    }
}
