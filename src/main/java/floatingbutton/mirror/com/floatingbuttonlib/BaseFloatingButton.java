/*
 * Declares a concrete subclass of BaseFloatingButtonService whose overrides hand each call
 * straight to the superclass, except getLayout, which gives 0, and onBind, which gives null.
 */
package floatingbutton.mirror.com.floatingbuttonlib;

import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

public class BaseFloatingButton extends BaseFloatingButtonService {

    @Override
    public int getLayout() {
        return 0;
    }

    @Override
    public WindowManager.LayoutParams onCreateLayout(View view, WindowManager.LayoutParams layout) {
        return super.onCreateLayout(view, layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so this service runs only when started.
        return null;
    }

    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
