/*
 * Routes values by string key to the blocks registered for that key. observe appends a block to
 * the key's list and removes it on the owner's ON_DESTROY. post queues one delivery on the main
 * looper that walks the key's list when it runs.
 */
package cm.lib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Events by key: post hands the value to each block observing the key, on the main thread. A
 * block is dropped when its owner is destroyed.
 */
public class EventBus {

    private static final Map<String, List<Observer<Object>>> sObservers = new ConcurrentHashMap<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void observe(LifecycleOwner owner, String key, Observer<Object> block) {
        List<Observer<Object>> observers = sObservers.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        // Duplicates are not filtered, so a block added twice gets each value twice.
        observers.add(block);
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                observers.remove(block);
            }
        });
    }

    public static void post(String key, Object value) {
        // The list is looked up when the runnable runs, not when post is called, so a block
        // observed in between still gets the value, and a key with no observers drops it.
        sMainHandler.post(() -> {
            List<Observer<Object>> observers = sObservers.get(key);
            if (observers != null) {
                for (Observer<Object> observer : observers) {
                    observer.onChanged(value);
                }
            }
        });
    }
}
