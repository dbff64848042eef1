package cn.evmerix.niusibao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import stub.ApiServer;

/**
 * Base of the job tests: one stub server per JVM, the bundled area database where the installer
 * would put it, and helpers to drive screens and wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServerAndInstall() throws Exception {
        ApiServer.start();
        File lib = new File("/data/data/cn.evmerix.niusibao/lib/libArea.db.so");
        lib.getParentFile().mkdirs();
        Files.copy(new File("src/main/jniLibs/armeabi/libArea.db.so").toPath(), lib.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // ButterKnife's click debounce is static and re-armed by a post to the main looper, which
        // is dropped when a test ends right after a click: arm it for every test.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity the given one started, built and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the activity starts the given one, then builds it. */
    public static <T extends Activity> T waitForNext(final Activity from, final Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(type.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(from).peekNextStartedActivity();
                return started[0] != null;
            }
        });
        return next(from, type);
    }

    /** Every text shown under the view, one per line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    public static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The text of the latest toast, also when it shows a custom view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(toast.getView()).trim();
    }

    /** Logs in through LoginActivity as a user does and waits until the app counts as logged in. */
    public static void login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login.findViewById(R.id.et_login_user), mobile);
        type(login.findViewById(R.id.et_login_psw), password);
        login.findViewById(R.id.bt_login_login).performClick();
        waitFor("login", () -> SettingDao.getInstance().getIsLogin());
    }

    public static void type(View view, String text) {
        ((TextView) view).setText(text);
    }
}
