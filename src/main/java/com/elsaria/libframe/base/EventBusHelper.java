package com.elsaria.libframe.base;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Registers a screen with the default EventBus only when it declares {@link Subscribe} methods
 * (EventBus refuses subscribers without any).
 */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    /** True when the class of target or one of its superclasses up to stop declares a @Subscribe method. */
    public static boolean hasSubscribeMethods(Object target, Class<?> stop) {
        Class<?> clazz = target.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Method method : clazz.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
            if (clazz == stop) {
                break;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }

    /** Registers target when it has subscribers and is not registered yet; returns whether it is registered. */
    public static boolean register(Object target, Class<?> stop) {
        if (!hasSubscribeMethods(target, stop)) {
            return false;
        }
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(target)) {
            bus.register(target);
        }
        return true;
    }

    public static void unregister(Object target) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(target)) {
            bus.unregister(target);
        }
    }
}
