/*
 * Provides a Dialog bound to an AppCompatActivity's lifecycle so it is neither shown nor left open
 * on a destroyed activity. Showing registers the dialog as a lifecycle observer, and an ON_DESTROY
 * event dismisses it if it is still visible. onCreate installs a key listener that ignores keys
 * during the first 500 ms and cancels on back-key release when cancelable. show(boolean, boolean)
 * can also stretch the window to the screen's width and/or height.
 */
package cm.lib.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import cm.lib.R;
import cm.lib.utils.ScreenUtils;

public class CMDialog extends Dialog implements LifecycleEventObserver {

    /**
     * Captured once in init; every show and dismiss decision reads its current state.
     */
    private Lifecycle mActivityLifecycle;

    /**
     * Kept in step with Dialog's own flag by the setCancelable override, because the key listener
     * decides cancellation itself.
     */
    private boolean mCancelAble = true;

    private AppCompatActivity mActivity;

    public CMDialog(AppCompatActivity activity) {
        super(activity, R.style.DialogTheme);
        init(activity);
    }

    public CMDialog(AppCompatActivity activity, int theme) {
        super(activity, theme);
        init(activity);
    }

    /**
     * Both constructors funnel through here, so mActivity and mActivityLifecycle are set before
     * any show call.
     */
    private void init(AppCompatActivity activity) {
        mActivity = activity;
        mActivityLifecycle = activity.getLifecycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured when onCreate runs, which happens on the first show; the 500 ms guard is
        // measured from that moment.
        long showTime = System.currentTimeMillis();

        setOnKeyListener((dialog, keyCode, event) -> {
            // 点击时间过短 拒绝处理
            if (System.currentTimeMillis() - showTime < 500) {
                return false;
            }

            // Cancels on the back key's release. It still returns false so default key handling
            // also runs.
            if (mCancelAble && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancel();
            }

            return false;
        });
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        mCancelAble = flag;
    }

    @Override
    public void show() {
        try {
            // INITIALIZED is the lowest state above DESTROYED, so this only blocks showing over a
            // destroyed activity. The observer is added after a successful show so that
            // onStateChanged can close the dialog on destroy.
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.show();
                mActivityLifecycle.addObserver(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the window only after super.show(), once the dialog's window attributes exist. Unlike
     * show(), exceptions here are swallowed without a trace.
     */
    public void show(boolean setWidth, boolean setHeight) {
        try {
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.INITIALIZED)) {
                super.show();
                mActivityLifecycle.addObserver(this);
                if (setWidth || setHeight) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    if (setWidth) {
                        params.width = ScreenUtils.getScreenWidth(getContext());
                    }
                    if (setHeight) {
                        params.height = ScreenUtils.getScreenHeight(getContext());
                    }
                    getWindow().setAttributes(params);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void dismiss() {
        try {
            // Requires CREATED or later, so a dialog whose activity is destroyed is not dismissed
            // through this path. The finally block still drops the activity reference either way.
            if (mActivityLifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                super.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mActivity = null;
        }

    }

    /**
     * Calls super.dismiss() directly so the lifecycle check in the dismiss() override is not
     * applied during destruction.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY.equals(event)) {
            if (isShowing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
