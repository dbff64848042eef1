/*
 * Covers sign-up from the login screen. Mobile and invite code bring the code step, the password
 * step leads to the profile form, and submitting that form registers the account for a later
 * login. The profile form uses the store picker and two wheel dialogs, turned with turn. Other
 * tests cover refusals on the password step, the user agreement page, and code countdowns that
 * stop when their screen is closed.
 */
package cn.evmerix.niusibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnerix.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.more.ChangePswActivity;
import stub.ApiServer;
import stub.Model;

public class RegisterActivityTest extends AccountBase {

    private static RegisterActivity toRegister() {
        LoginActivity login = toLogin();
        click(login, R.id.bt_login_register);
        return next(login, RegisterActivity.class);
    }

    /** Mobile and invite code ask for the SMS code, which opens the password step. */
    private static WriteNumActivity toPasswordStep(String mobile) {
        RegisterActivity reg = toRegister();
        type(reg.findViewById(R.id.et_register_num), mobile);
        // The stub must accept this invite code for the password step to open.
        type(reg.findViewById(R.id.et_register_msg), "NSB2024");
        click(reg, R.id.bt_register_gain);
        return waitForNext(reg, WriteNumActivity.class);
    }

    private static void passwords(WriteNumActivity num, String code, String first, String second) {
        type(num.findViewById(R.id.et_code), code);
        type(num.findViewById(R.id.et_writenum_inputpsw), first);
        type(num.findViewById(R.id.et_writenum_inputsurepsw), second);
        click(num, R.id.bt_writenum_ok);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registrationSubmitsTheProfileAndTheUserLogsIn() {
        String mobile = newMobile();
        WriteNumActivity num = toPasswordStep(mobile);
        // The right code is read from the stub server's store for this mobile.
        passwords(num, ApiServer.smsCode(mobile), "abc123", "abc123");
        WriteInfoActivity info = next(num, WriteInfoActivity.class);

        click(info, R.id.ownstore);
        Intent pick = shadowOf(info).getNextStartedActivity();
        OwnStoreActivity stores = Robolectric.buildActivity(OwnStoreActivity.class, pick).setup().get();
        ListView list = (ListView) stores.findViewById(R.id.lv_ownstore_liststore);
        // The picker's count includes its end rows, so more than two positions means stores have
        // arrived.
        waitFor("stores", () -> list.getCount() > 2);
        // Position 1, right after the single header, is the first store, which the name check
        // below compares with the stub's first store.
        list.performItemClick(null, 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_right).performClick();
        // The picker's result code and intent are handed back to the form as its activity result.
        shadowOf(info).receiveResult(pick, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        Model.Store store = ApiServer.stores.get(0);
        assertEquals(store.name, text(info, R.id.ownstore));

        type(info.findViewById(R.id.tv_writeinfo_username), "张店员");
        click(info, R.id.tvSex);
        Dialog sex = ShadowDialog.getLatestDialog();
        // Moving the sex wheel one item up selects the value shown as 男 and stored as 1.
        turn((WheelView) sex.findViewById(R.id.sex), 1);
        sex.findViewById(R.id.ok).performClick();
        assertEquals("男", text(info, R.id.tvSex));

        click(info, R.id.tv_writeinfo_addr);
        Dialog area = ShadowDialog.getLatestDialog();
        // The city wheel gets a drag that moves no item before the province and district wheels
        // each move one; the form then shows the joined names of the three.
        turn((WheelView) area.findViewById(R.id.city), 0);
        turn((WheelView) area.findViewById(R.id.province), 1);
        turn((WheelView) area.findViewById(R.id.dsting), 1);
        area.findViewById(R.id.submit).performClick();
        assertEquals("上海上海市徐汇区", text(info, R.id.tv_writeinfo_addr));
        type(info.findViewById(R.id.tv_writeinfo_sendaddr), "徐汇区漕溪路1号");
        // No network for the push service: setting the alias fails, registration and login go on.
        shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(info, R.id.bt_writeinfo_ok);

        LoginActivity login = waitForNext(info, LoginActivity.class);
        assertEquals("注册成功，请重新登录", toast());
        Model.User u = ApiServer.account(mobile);
        // All the stored fields are joined into one string, so a failed check shows every field at
        // once: password, name, sex, province, city, area, street address and store id.
        assertEquals("abc123|张店员|1|6|7|9|徐汇区漕溪路1号|" + store.id, u.password + "|" + u.user_name + "|" + u.sex
                + "|" + u.province + "|" + u.city + "|" + u.area + "|" + u.address + "|" + u.store_id);
        // Login is tapped without typing, so the login screen must already hold credentials that
        // the stub accepts for the new account.
        click(login, R.id.bt_login_login);
        waitForNext(login, MainActivity.class);
        assertEquals(u.token, SettingDao.getInstance().getToken());
        // With no active network the alias was never saved, yet the login still succeeded.
        assertNull(login.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void passwordStepRefusesBlankCodeEmptyOrUnequalPasswordsAndResends() {
        String mobile = newMobile();
        WriteNumActivity num = toPasswordStep(mobile);
        // Each refusal toast is checked without waiting, so these checks happen on the screen
        // before any request goes out.
        passwords(num, "", "abc123", "abc123");
        assertEquals("请输入验证码", toast());
        passwords(num, ApiServer.smsCode(mobile), "", "");
        assertEquals("请输入密码", toast());
        passwords(num, ApiServer.smsCode(mobile), "abc123", "abc124");
        assertEquals("密码不一致，请重新输入", toast());
        assertNull(shadowOf(num).getNextStartedActivity());

        // The stored code is removed, so finding one after the resend proves that a new code was
        // sent.
        synchronized (ApiServer.LOCK) {
            ApiServer.codes.remove(mobile);
        }
        click(num, R.id.tv_writenum_gain);
        // Resending from the password step starts the password step again.
        waitForNext(num, WriteNumActivity.class);
        assertTrue(ApiServer.smsCode(mobile) != null);
    }

    @Test
    public void userAgreementOpensFromRegistration() {
        RegisterActivity reg = toRegister();
        click(reg, R.id.user_proto);
        UserProtoActivity proto = next(reg, UserProtoActivity.class);
        WebView web = (WebView) proto.findViewById(R.id.webView);
        // The agreement arrives as loaded data rather than a URL, and it must equal the stub's
        // protocol text.
        waitFor("agreement", () -> shadowOf(web).getLastLoadData() != null);
        assertEquals(ApiServer.protocol, shadowOf(web).getLastLoadData().data);
        assertTrue(screen(proto).contains("用户协议"));
    }

    @Test
    public void codeCountdownsStopWhenTheirScreenIsClosed() {
        // Each screen is built without extras, and all three layouts use the same gain id.
        for (Class<? extends Activity> type : new Class[]{WriteNumActivity.class, WriteForgetNumActivity.class, ChangePswActivity.class}) {
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
            TextView gain = (TextView) screen.get().findViewById(R.id.tv_writenum_gain);
            gain.performClick();
            // The label is recorded after one second. Three more seconds of main-looper time after
            // destroy must leave it unchanged, which shows the timer was stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String shown = gain.getText().toString();
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(type.getSimpleName(), shown, gain.getText().toString());
        }
    }
}
