/*
 * Collects the type of each MessageEvent posted on the default EventBus while registered, so a
 * test can check which events a screen sent. Register before the action being tested, and
 * unregister afterwards.
 */
package com.ixvera.guluclub.order;

import com.ixvera.guluclub.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Test helper: records the MessageEvent types posted while it is registered. */
public class EventRecorder {
    public final List<Integer> types = new ArrayList<>();

    public static EventRecorder register() {
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        types.add(event.type);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
