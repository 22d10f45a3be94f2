package com.elsaria.writing.huawei.testing;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Records the events of one type that the app posts on EventBus's default bus, from start() to stop(). */
public final class Events<T> {

    private final Class<T> type;
    public final List<T> posted = new ArrayList<>();

    private Events(Class<T> type) {
        this.type = type;
    }

    public static <T> Events<T> record(Class<T> type) {
        Events<T> events = new Events<>(type);
        EventBus.getDefault().register(events);
        return events;
    }

    @Subscribe
    public void onEvent(Object event) {
        if (type.isInstance(event)) {
            posted.add(type.cast(event));
        }
    }

    public T last() {
        return posted.isEmpty() ? null : posted.get(posted.size() - 1);
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }
}
