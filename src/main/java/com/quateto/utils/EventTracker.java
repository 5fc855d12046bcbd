/*
 * Each event is written only to the log, at info level under the EventTracker tag. track passes
 * straight to onEvent, and both go through the one shared instance.
 */
package com.quateto.utils;

import android.content.Context;

import unnamed.LogUtil;

/** Records what the user does, as a log line. */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public static EventTracker instance() {
        return INSTANCE;
    }

    public void onEvent(Context context, String event) {
        LogUtil.i("EventTracker", event);
    }

    public void track(Context context, String event) {
        onEvent(context, event);
    }
}
