/*
 * Keeps an inflated layout on screen as an overlay window while the service runs, and shows or
 * hides it on EventBus messages. onCreate registers on the bus, inflates getLayout, lets
 * onCreateLayout adjust the window parameters, then adds the view; onDestroy unregisters and
 * removes it.
 */
package floatingbutton.mirror.com.floatingbuttonlib;

import android.app.Activity;
import android.app.Service;
import android.graphics.PixelFormat;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class NonAccessBaseFloatingButtonService extends Service {
    private WindowManager windowManager;
    public View view = null;

    @LayoutRes
    public abstract int getLayout();

    /**
     * Hook called once from onCreate before addView; the returned parameters, not the argument,
     * are what the window is added with.
     */
    public WindowManager.LayoutParams onCreateLayout(View view, WindowManager.LayoutParams layout) {
        return layout;
    }

    public void destroy(Activity context) {
        FloatingButtonManager.hideFloatingButton(context, this.getClass());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing the view takes the overlay window off screen when the service stops; the null
        // check skips removal when no view was inflated.
        if (view != null) {
            windowManager.removeView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object obj) {
        if (obj instanceof FloatingButtonManager.FloatingButtonShowHideMessage) {
            FloatingButtonManager.FloatingButtonShowHideMessage message = (FloatingButtonManager.FloatingButtonShowHideMessage) obj;
            // The == test on Class objects matches only this exact runtime class, so a message
            // naming a superclass or subclass is ignored.
            if (message.__class == this.getClass()) {
                // isShow is tested first, so a message with both flags set shows the view rather
                // than hiding it.
                if (message.isShow) {
                    view.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                } else if (message.isHide){
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public View getView() {
        return view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(getLayout(), null);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|LEFT gravity, x and y are pixel offsets from the top-left corner, so the window
        // starts at the left edge, 100 pixels down.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        layoutParams.y = 100;

        layoutParams = this.onCreateLayout(view, layoutParams);
        windowManager.addView(view, layoutParams);
    }
}
