package cn.evmerix.niusibao.ui.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.selnerix.wheel.WheelView;

import org.robolectric.Robolectric;

import java.time.Duration;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import stub.ApiServer;

/** Helpers of the account job tests: the way from the start to the login screen, wheel drags. */
public abstract class AccountBase extends AppTest {

    private static int nextMobile;

    /** A mobile no other test uses. */
    public static String newMobile() {
        String mobile;
        do {
            mobile = "136060" + (10000 + nextMobile++);
        } while (ApiServer.account(mobile) != null || ApiServer.smsCode(mobile) != null);
        return mobile;
    }

    /** Starts the app logged out and taps the "more" tab, which opens the login screen. */
    public static LoginActivity toLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_more).performClick();
        return next(main, LoginActivity.class);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Drags the wheel up by whole items (0: a drag that moves none), lets go and lets it settle. */
    public static void turn(WheelView wheel, int items) {
        int target = wheel.getCurrentItem() + items;
        long t = 1000;
        float y = 400;
        touch(wheel, MotionEvent.ACTION_DOWN, t, y);
        touch(wheel, MotionEvent.ACTION_MOVE, t += 1000, y -= 50);
        for (int i = 0; wheel.getCurrentItem() < target && i < 500; i++) {
            touch(wheel, MotionEvent.ACTION_MOVE, t += 1000, y -= 2);
        }
        touch(wheel, MotionEvent.ACTION_UP, t + 1000, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void touch(View view, int action, long time, float y) {
        MotionEvent ev = MotionEvent.obtain(1000, time, action, 50, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }
}
