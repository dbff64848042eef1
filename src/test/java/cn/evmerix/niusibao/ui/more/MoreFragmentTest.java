/*
 * Tests the more tab of a logged-in main screen and the screens its rows open: version and update
 * check, help, feedback, logout, and a password change. Each test makes its own stub account with
 * a distinct mobile through account, logs in through loggedIn, and reaches a row with more. Checks
 * compare screens, toasts and the stub server's stored data.
 */
package cn.evmerix.niusibao.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import stub.ApiServer;
import stub.Model.Feedback;
import stub.Model.Help;
import stub.Model.User;

public class MoreFragmentTest extends AppTest {

    /** An account of the test's own in the stub, with a full profile (password 123456). */
    public static User account(String mobile) {
        // The profile fields come from a JSON literal with single quotes and unquoted names, which
        // Gson reads leniently. The mobile, ids and name are set afterwards.
        User u = new Gson().fromJson("{password:'123456',sex:'1',province:1,city:2,area:3,store_id:'1',"
                + "address:'北京市东城区东直门大街1号'}", User.class);
        u.mobile = mobile;
        // The user id is the mobile from its eighth digit on: 13700000711 gives 0711 and the name
        // 店员0711.
        u.userid = mobile.substring(7);
        u.user_name = "店员" + u.userid;
        // put replaces any account already stored under this mobile, which is why each test passes
        // its own number.
        synchronized (ApiServer.LOCK) {
            ApiServer.users.put(mobile, u);
        }
        return u;
    }

    /** Logs in through LoginActivity and builds the MainActivity it starts. */
    public static MainActivity loggedIn(User u) {
        login(u.mobile, u.password);
        // The intent the login started is reused, so the built main screen gets the same extras as
        // after a real login.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    static MainActivity moreTab(MainActivity main) {
        main.findViewById(R.id.rb_more).performClick();
        // Idling the main looper runs the work the tab switch posted, so the tab's views exist
        // before a test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Opens the more tab and taps one of its rows. */
    public static <T extends Activity> T more(MainActivity main, int row, Class<T> type) {
        moreTab(main).findViewById(row).performClick();
        return next(main, type);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void moreTabShowsTheVersionAndTheUpdateCheckAnswers() {
        MainActivity main = moreTab(loggedIn(account("13700000711")));
        assertTrue(screen(main).contains("更多"));
        assertEquals("1.0", text(main, R.id.tv_version));
        // The toast is checked without waiting, so the answer is shown as soon as the row is
        // tapped.
        main.findViewById(R.id.tv_5).performClick();
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void helpShowsTheHelpItems() {
        HelpActivity help = more(loggedIn(account("13700000712")), R.id.tv_4, HelpActivity.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) help.findViewById(R.id.webView));
        waitFor("the help page", () -> web.getLastLoadData() != null);
        for (Help h : ApiServer.help) {
            // Every question and every answer in the stub's help list must appear in the data
            // loaded into the page.
            assertTrue(h.q, web.getLastLoadData().data.contains(h.q) && web.getLastLoadData().data.contains(h.a));
        }
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndStoresAText() {
        User u = account("13700000713");
        FeBackActivity fb = more(loggedIn(u), R.id.tv_3, FeBackActivity.class);
        // The count before submitting marks the index where the new entry must land.
        int before = ApiServer.feedback.size();
        fb.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "请输入反馈内容".equals(toast()));

        type(fb.findViewById(R.id.content), "扫码页面希望加上手电筒");
        fb.findViewById(R.id.submit).performClick();
        waitFor("the thanks", () -> "已收到您的反馈意见,我们会响应跟进".equals(toast()));
        // A stored feedback empties the text box.
        assertEquals("", text(fb, R.id.content));
        // The stub's list is read under the same lock the tests use for writing to it.
        synchronized (ApiServer.LOCK) {
            assertEquals(before + 1, ApiServer.feedback.size());
            Feedback f = ApiServer.feedback.get(before);
            assertEquals(u.mobile + " 扫码页面希望加上手电筒", f.mobile + " " + f.content);
        }
    }

    @Test
    public void logoutClearsTheLoginAndTheTabsAskForLoginAgain() {
        MainActivity main = moreTab(loggedIn(account("13700000714")));
        main.findViewById(R.id.tv_6).performClick();
        // Item 1 of the dialog's list is the one that logs out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SettingDao.getInstance().getIsLogin() || !SettingDao.getInstance().getToken().isEmpty());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A fresh main screen then sends both the rb_niubi tab and the more tab to the login
        // screen, and the more tab's logout row is never shown.
        for (int tab : new int[]{R.id.rb_niubi, R.id.rb_more}) {
            again.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertNull(again.findViewById(R.id.tv_6));
        }
    }

    @Test
    public void codeThenOldAndNewPasswordChangeItAndAMismatchIsRefused() {
        User u = account("13700000721");
        GetCodeForModifyPswActivity ask = more(loggedIn(u), R.id.tv_2, GetCodeForModifyPswActivity.class);
        assertEquals(u.mobile, text(ask, R.id.et_num));
        ask.findViewById(R.id.bt_gain).performClick();
        ChangePswActivity change = waitForNext(ask, ChangePswActivity.class);

        type(change.findViewById(R.id.tv_old), "123456");
        type(change.findViewById(R.id.et_code), ApiServer.smsCode(u.mobile));
        type(change.findViewById(R.id.tv_one), "654321");
        type(change.findViewById(R.id.tv_two), "654322");
        change.findViewById(R.id.bt_ok).performClick();
        // The wait lets 1.5 seconds of wall time pass so that any reply to a sent request could
        // arrive. The unchanged toast and password then show that the mismatch was refused before
        // anything was sent.
        long end = System.currentTimeMillis() + 1500;
        waitFor("a reply that would come", () -> System.currentTimeMillis() > end);
        assertEquals("两次密码不一致", toast());
        // Nothing was started, and the stored password is still the old one.
        assertNull(shadowOf(change).peekNextStartedActivity());
        assertEquals("123456", ApiServer.account(u.mobile).password);

        type(change.findViewById(R.id.tv_one), "654321");
        type(change.findViewById(R.id.tv_two), "654321");
        change.findViewById(R.id.bt_ok).performClick();
        LoginActivity login = waitForNext(change, LoginActivity.class);
        assertEquals("密码已经修改成功，请重新登录", toast());
        assertEquals("654321", ApiServer.account(u.mobile).password);

        // The new password is then accepted at login.
        type(login.findViewById(R.id.et_login_user), u.mobile);
        type(login.findViewById(R.id.et_login_psw), "654321");
        login.findViewById(R.id.bt_login_login).performClick();
        waitForNext(login, MainActivity.class);
    }
}
