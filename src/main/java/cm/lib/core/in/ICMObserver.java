package cm.lib.core.in;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * Keeps listeners of type T; a listener added with an owner is removed when the owner is
 * destroyed.
 */
public interface ICMObserver<T> extends ICMObj {

    void addListener(LifecycleOwner owner, T listener);

    List<T> getListeners();
}
