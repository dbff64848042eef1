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
        synchronized (ApiServer.LOCK) {
            User u = new User();
            u.mobile = mobile;
            u.password = "123456";
            u.userid = mobile.substring(7);
            u.user_name = "店员" + u.userid;
            u.sex = "1";
            u.province = 1;
            u.city = 2;
            u.area = 3;
            u.address = "北京市东城区东直门大街1号";
            u.store_id = "1";
            ApiServer.users.put(mobile, u);
            return u;
        }
    }

    /** Logs in through LoginActivity and builds the MainActivity it starts. */
    public static MainActivity loggedIn(User u) {
        login(u.mobile, u.password);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /** Opens the more tab and taps one of its rows. */
    public static <T extends Activity> T more(MainActivity main, int row, Class<T> type) {
        main.findViewById(R.id.rb_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(row).performClick();
        return next(main, type);
    }

    @Test
    public void moreTabShowsTheVersionAndTheUpdateCheckAnswers() {
        MainActivity main = loggedIn(account("13700000711"));
        main.findViewById(R.id.rb_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen(main).contains("更多"));
        assertEquals("1.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
        main.findViewById(R.id.tv_5).performClick();
        assertEquals("当前已是最新版本", toast());
    }

    @Test
    public void helpShowsTheHelpItems() {
        HelpActivity help = more(loggedIn(account("13700000712")), R.id.tv_4, HelpActivity.class);
        ShadowWebView web = shadowOf((android.webkit.WebView) help.findViewById(R.id.webView));
        waitFor("the help page", () -> web.getLastLoadData() != null);
        for (Help h : ApiServer.help) {
            assertTrue(h.q, web.getLastLoadData().data.contains(h.q));
            assertTrue(h.a, web.getLastLoadData().data.contains(h.a));
        }
        assertTrue(screen(help).contains("帮助"));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndStoresAText() {
        User u = account("13700000713");
        FeBackActivity fb = more(loggedIn(u), R.id.tv_3, FeBackActivity.class);
        int before = ApiServer.feedback.size();
        fb.findViewById(R.id.submit).performClick();
        waitFor("the refusal", () -> "请输入反馈内容".equals(toast()));

        type(fb.findViewById(R.id.content), "扫码页面希望加上手电筒");
        fb.findViewById(R.id.submit).performClick();
        waitFor("the thanks", () -> "已收到您的反馈意见,我们会响应跟进".equals(toast()));
        assertEquals("", ((TextView) fb.findViewById(R.id.content)).getText().toString());
        synchronized (ApiServer.LOCK) {
            assertEquals(before + 1, ApiServer.feedback.size());
            Feedback f = ApiServer.feedback.get(before);
            assertEquals(u.mobile, f.mobile);
            assertEquals("扫码页面希望加上手电筒", f.content);
        }
    }

    @Test
    public void logoutClearsTheLoginAndTheTabsAskForLoginAgain() {
        MainActivity main = loggedIn(account("13700000714"));
        main.findViewById(R.id.rb_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tv_6).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SettingDao.getInstance().getIsLogin());
        assertEquals("", SettingDao.getInstance().getToken());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int tab : new int[]{R.id.rb_niubi, R.id.rb_more}) {
            again.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
            assertNull(again.findViewById(R.id.tv_6));
        }
    }
}
