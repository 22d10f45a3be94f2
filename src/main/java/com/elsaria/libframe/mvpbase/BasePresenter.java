/*
 * Presenter base that holds its context and view only through weak references, so a destroyed
 * screen can be collected. getView never returns null: once the view is gone or detached it
 * returns a lazily built dynamic proxy of the view interface whose handler does nothing and
 * returns null. getContext2 hands back the attached Activity only while it is not finishing,
 * otherwise an application context found by reflection at class load or taken from the first
 * attach. attach must run before use, and detach or detachView drops both references.
 */
package com.elsaria.libframe.mvpbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * 定义BasePresenter，定义获取V的泛型类型，获取V实例，获取Context实例。
 */

public abstract class BasePresenter<T extends MvpView> {

    /**
     * Stateless, so one handler serves every proxy of every presenter.
     */
    private static final InvocationHandler PROXY_HANDLER = new NoOpInvocationHandler();
    /**
     * Static and shared by all presenters; filled by the static block or, failing that, by the
     * first attach with a non-null context.
     */
    private static Context appContext;
    private WeakReference<Context> contextRef;
    private WeakReference<T> viewRef;
    /**
     * Cached proxy, built at most once per presenter and reused after the real view is gone.
     */
    private T view;
    private Class viewClass = null;

    static {

        /**
         * 通过反射获取Application实例
         */
        try {
            // Reads the current Application from the framework's hidden ActivityThread; any
            // exception lands in the catch and leaves appContext for attach to fill.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null, (Object[]) null);
            if (app != null) {
                appContext = app;
            }
            if (appContext == null) {
                app = (Application) Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication").invoke(null, (Object[]) null);
                if (app != null) {
                    appContext = app;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取泛型，再通过getActualTypeArguments()方法获取实际类型T
     */
    @SuppressWarnings("unchecked")
    private Class<T> getViewClass() {
        if (viewClass == null) {
            // Needs the runtime class's direct superclass to be parameterized, e.g. LoginPresenter
            // extends BasePresenter<LoginView> yields LoginView; a raw superclass makes this cast
            // throw.
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            Type[] types = type.getActualTypeArguments();
            viewClass = (Class) types[0];
        }

        return viewClass;
    }

    /**
     * 判断Context是否为Activity。
     * 若为true,Activity所在容器已finish
     */
    private boolean isContextInvalid() {
        if (contextRef == null) return true;
        Context context = contextRef.get();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing();
        } else {
            // Non-Activity contexts, and a collected reference (null), count as invalid, so only a
            // live, unfinished Activity is returned as is.
            return true;
        }
    }

    public void attach(Context context, T view) {
        this.contextRef = new WeakReference<>(context);
        this.viewRef = new WeakReference<>(view);
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    //释放
    public void detach() {
        if (contextRef != null) {
            contextRef.clear();
        }
        // With the reference null, isContextInvalid reports true and getView falls back to the
        // proxy.
        this.contextRef = null;
        if (viewRef != null) {
            viewRef.clear();
        }
        this.viewRef = null;
    }

    /**
     * Detaches the view; subclasses that hold work (subscriptions, loaders) override it to release
     * that work too. The screen bases call it when they are destroyed.
     */
    public void detachView() {
        detach();
    }

    /**
     * Same as {@link #getContext2()}.
     */
    protected Context getContext() {
        return getContext2();
    }

    /**
     * The attached view, or the no-op stand-in once it is gone. Same as {@link #getView()}.
     */
    public T getModel() {
        return getView();
    }

    /**
     * 获取Context实例，并判断Context是否有效。
     */
    protected Context getContext2() {
        Context context = null;
        if (contextRef != null) {
            context = contextRef.get();
        }
        // E.g. after the attached Activity calls finish(), appContext is returned instead; it is
        // null if neither reflection nor attach supplied one.
        if (context == null || isContextInvalid()) {
            context = appContext;
        }
        return context;
    }

    /**
     * 通过createProxy()获取T的动态代理类实例对象。
     */
    public T getView() {
        T mvpView = null;
        if (viewRef != null) {
            mvpView = viewRef.get();
        }
        // Covers both a collected view and a detached presenter, so callers can invoke view
        // methods without null checks.
        if (mvpView == null) {
            if (view == null) {
                view = createProxy(getViewClass());
            }
            mvpView = view;
        }
        return mvpView;
    }

    /**
     * 创建T的动态代理实例，所有方法调用均不做任何事。
     */
    public static <T> T createProxy(Class<T> clazz) {
        // The proxy implements only clazz and is defined in clazz's class loader.
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, PROXY_HANDLER);
    }

    /**
     * onDestroy
     */
    public void onDestroy2() {
    }

    //onResume
    public void onResume2() {

    }

    /**
     * Start hook; MinePresenter overrides it. Nothing fetches by default.
     */
    public void onStart() {
    }

    /**
     * invoke()默认返回null。
     */
    private static class NoOpInvocationHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Every method, whatever its name or arguments, is answered with null and has no side
            // effect.
            return null;
        }
    }
}
