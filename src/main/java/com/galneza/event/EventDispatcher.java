/*
 * Maps each event id to a single listener. register replaces any earlier listener for that id, and
 * post calls it at once on the posting thread, dropping events that have no listener. The
 * ConcurrentHashMap rejects a null listener.
 */
package com.galneza.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {

    public interface Listener {
        void onEvent(Object data);
    }

    private static final EventDispatcher instance = new EventDispatcher();
    private final Map<Integer, Listener> listeners = new ConcurrentHashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public void register(int eventId, Listener listener) {
        listeners.put(eventId, listener);
    }

    public void post(int eventId, Object data) {
        Listener listener = listeners.get(eventId);
        if (listener != null) {
            listener.onEvent(data);
        }
    }
}
