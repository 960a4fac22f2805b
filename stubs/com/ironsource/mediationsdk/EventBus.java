package com.ironsource.mediationsdk;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEvent;

/** Stands in for the ironSource rewarded video events manager: keeps the posted events until sent. */
public class EventBus {
    public static EventBus instance;
    public final List<AdEvent> events = new ArrayList<>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void post(AdEvent event) {
        events.add(event);
    }
}
