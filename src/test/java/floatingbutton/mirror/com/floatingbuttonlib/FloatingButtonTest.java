/*
 * Runs two overlay buttons under Robolectric, one on the plain base with its default window params
 * and one on the other base that overrides onCreateLayout. The first test expects each view
 * attached with the listed params and detached once its service is destroyed. The second test
 * drives FloatingButtonManager and expects only the service whose class exactly matches the
 * message to change visibility. It also expects show to start that service through the activity.
 */
package floatingbutton.mirror.com.floatingbuttonlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/**
 * Runs app-style subclasses of both bases as Android creates them.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {

    /**
     * Uses a platform layout so no app resource is needed, and keeps the default window position.
     */
    public static class PlainButton extends NonAccessBaseFloatingButton {
        @Override
        public int getLayout() {
            return android.R.layout.simple_list_item_1;
        }
    }

    public static class MovedButton extends BaseFloatingButton {
        @Override
        public int getLayout() {
            return android.R.layout.simple_list_item_1;
        }

        /**
         * The test expects x 30 and y 40 on the attached view, so the params returned here are the
         * ones the window uses.
         */
        @Override
        public WindowManager.LayoutParams onCreateLayout(View view, WindowManager.LayoutParams layout) {
            layout.x = 30;
            layout.y = 40;
            return layout;
        }
    }

    @Test
    public void overlayIsAddedWithItsParamsAndRemovedOnDestroy() {
        ServiceController<PlainButton> plain = Robolectric.buildService(PlainButton.class).create();
        ServiceController<MovedButton> moved = Robolectric.buildService(MovedButton.class).create();
        View plainView = plain.get().getView();
        View movedView = moved.get().getView();
        assertTrue(plainView.isAttachedToWindow());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) plainView.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.width);
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);
        assertEquals(PixelFormat.TRANSLUCENT, params.format);
        assertEquals(Gravity.TOP | Gravity.LEFT, params.gravity);
        // Default placement expected when onCreateLayout is not overridden: x 0, y 100 from the
        // top-left gravity.
        assertEquals(0, params.x);
        assertEquals(100, params.y);

        assertTrue(movedView.isAttachedToWindow());
        params = (WindowManager.LayoutParams) movedView.getLayoutParams();
        assertEquals(30, params.x);
        assertEquals(40, params.y);

        plain.destroy();
        moved.destroy();
        // The views are kept from before destroy because the check is on the same objects that
        // were attached.
        assertFalse(plainView.isAttachedToWindow());
        assertFalse(movedView.isAttachedToWindow());
    }

    @Test
    public void managerShowsAndHidesOnlyTheNamedClass() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceController<PlainButton> plain = Robolectric.buildService(PlainButton.class).create();
        ServiceController<MovedButton> moved = Robolectric.buildService(MovedButton.class).create();
        View plainView = plain.get().getView();
        View movedView = moved.get().getView();

        // Naming the base class hides nothing, since the match is on the exact class and not on
        // subclasses.
        FloatingButtonManager.hideFloatingButton(activity, NonAccessBaseFloatingButton.class);
        assertEquals(View.VISIBLE, plainView.getVisibility());

        FloatingButtonManager.hideFloatingButton(activity, PlainButton.class);
        assertEquals(View.GONE, plainView.getVisibility());
        assertEquals(View.VISIBLE, movedView.getVisibility());

        FloatingButtonManager.showFloatingButton(activity, PlainButton.class);
        assertEquals(View.VISIBLE, plainView.getVisibility());
        // showFloatingButton also calls startService, which the shadow records as the activity's
        // next started service.
        assertEquals(PlainButton.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // Destroying with the activity as argument is expected to leave only this button's view
        // gone, while the other button stays visible.
        moved.get().destroy(activity);
        assertEquals(View.GONE, movedView.getVisibility());
        assertEquals(View.VISIBLE, plainView.getVisibility());

        plain.destroy();
        moved.destroy();
    }
}
