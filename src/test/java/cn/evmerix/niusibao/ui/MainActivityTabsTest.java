/*
 * Drives MainActivity's bottom tabs before and after logging in, and its double-back exit. Before
 * login, each gated tab starts LoginActivity and leaves IndexFragment showing. After logging in
 * through that screen, the points and more tabs switch fragments, and the question tab starts
 * LearnCenterActivity.
 */
package cn.evmerix.niusibao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.index.IndexFragment;
import cn.evmerix.niusibao.ui.login.AccountBase;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import cn.evmerix.niusibao.ui.more.MoreFragment;
import cn.evmerix.niusibao.ui.niubicenter.fragment.NiuBiCenterFragment;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;

public class MainActivityTabsTest extends AccountBase {

    /**
     * Idles the main looper so pending fragment transactions are applied, then returns the class
     * of the first visible fragment, or null if none is visible.
     */
    private static Class<?> shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f.getClass();
        }
        return null;
    }

    private static Intent tap(MainActivity main, int tab) {
        click(main, tab);
        // Returns null when the tap started no activity.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void pointsMoreAndQuestionTabsAskForLoginThenOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent started = null;
        // a gated tab leaves 首页 highlighted, so tapping it again asks again
        for (int tab : new int[]{R.id.rb_question, R.id.rb_more, R.id.rb_more, R.id.rb_niubi}) {
            started = tap(main, tab);
            assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(IndexFragment.class, shown(main));
            // For every tab except the question tab, the index radio button must still be checked.
            assertTrue(tab == R.id.rb_question || ((RadioButton) main.findViewById(R.id.rb_index)).isChecked());
        }
        // Builds the login screen from the intent started by the last gated tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        type(login.findViewById(R.id.et_login_user), "13800000000");
        type(login.findViewById(R.id.et_login_psw), "123456");
        click(login, R.id.bt_login_login);
        waitForNext(login, MainActivity.class); // singleTask: the same MainActivity comes back

        // Once logged in, these tabs start no activity and switch fragments instead.
        assertNull(tap(main, R.id.rb_niubi));
        assertEquals(NiuBiCenterFragment.class, shown(main));
        assertNull(tap(main, R.id.rb_more));
        assertEquals(MoreFragment.class, shown(main));
        assertTrue(screen(main).contains("更多"));
        Intent question = tap(main, R.id.rb_question);
        assertEquals(LearnCenterActivity.class.getName(), question.getComponent().getClassName());
        // The question tab passes ACT_STATE 51 to the next screen.
        assertEquals(51, question.getIntExtra("ACT_STATE", 0));
        click(main, R.id.rb_index);
        assertEquals(IndexFragment.class, shown(main));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the exit hint toast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", toast());
        assertFalse(main.isFinishing());
        // A second press right away, well within two seconds, finishes the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
