package floatingbutton.mirror.com.floatingbuttonlib;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows and hides running floating buttons by posting messages that name their service class.
 */
public class FloatingButtonManager {

    /**
     * Starts the service of that class and tells a running, hidden one to show again.
     */
    public static void showFloatingButton(Activity context, Class<?> __class) {
        context.startService(new Intent(context, __class));
        EventBus.getDefault().post(new FloatingButtonShowHideMessage(__class, true, false));
    }

    public static void hideFloatingButton(Activity context, Class<?> __class) {
        EventBus.getDefault().post(new FloatingButtonShowHideMessage(__class, false, true));
    }

    /**
     * Names the button class that should show or hide.
     */
    public static class FloatingButtonShowHideMessage {
        public Class<?> __class;
        public boolean isShow;
        public boolean isHide;

        public FloatingButtonShowHideMessage(Class<?> __class, boolean isShow, boolean isHide) {
            this.__class = __class;
            this.isShow = isShow;
            this.isHide = isHide;
        }
    }
}
