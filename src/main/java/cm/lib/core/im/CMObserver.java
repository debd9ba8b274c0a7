/*
 * Keeps a list of listeners without duplicates; a listener added with a lifecycle owner is dropped
 * on that owner's ON_DESTROY, and one added without an owner stays until removed through the list.
 */
package cm.lib.core.im;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.core.in.ICMObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Keeps listeners, each removed when the owner it was added with is destroyed.
 */
public class CMObserver<T> implements ICMObserver<T> {

    /**
     * Copy-on-write, so a removal on destroy, even during notifyListeners, does not disturb an
     * iteration already running.
     */
    private final List<T> mListeners = new CopyOnWriteArrayList<>();

    @Override
    public void addListener(LifecycleOwner owner, T listener) {
        if (listener == null || mListeners.contains(listener)) {
            return;
        }
        if (owner != null) {
            // A listener offered with an owner that is already destroyed is ignored outright.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    mListeners.remove(listener);
                }
            });
        }
        mListeners.add(listener);
    }

    @Override
    public List<T> getListeners() {
        // The live list, not a copy: changes made through it change what notifyListeners reaches.
        return mListeners;
    }

    public void notifyListeners(Consumer<T> action) {
        for (T listener : mListeners) {
            action.accept(listener);
        }
    }
}
