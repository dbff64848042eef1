/*
 * Walks the forgotten-password path for an account put into the stub: ask for a code, resend it,
 * refuse a mismatch and a wrong code, set the new password, then log in with it. The checks read
 * the stub server's stored password and code, and the token saved by the login.
 */
package cn.evmerix.niusibao.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import stub.ApiServer;
import stub.Model;

public class ForgetActivityTest extends AccountBase {

    /**
     * Fills the code and both password fields of the reset step, then submits.
     */
    private static void passwords(WriteForgetNumActivity w, String code, String first, String second) {
        type(w.findViewById(R.id.et_code), code);
        type(w.findViewById(R.id.et_writenum_inputpsw), first);
        type(w.findViewById(R.id.et_writenum_inputsurepsw), second);
        click(w, R.id.bt_writenum_ok);
    }

    @Test
    public void codeResendNewPasswordTwiceAndLoginWithTheNewOne() {
        String mobile = newMobile();
        Model.User u = new Model.User();
        u.mobile = mobile;
        u.password = "old111";
        u.userid = mobile;
        synchronized (ApiServer.LOCK) {
            ApiServer.users.put(mobile, u);
        }
        LoginActivity login = toLogin();
        click(login, R.id.bt_forget_psw);
        ForgetActivity forget = next(login, ForgetActivity.class);
        type(forget.findViewById(R.id.et_num), mobile);
        click(forget, R.id.bt_gain);
        WriteForgetNumActivity w = waitForNext(forget, WriteForgetNumActivity.class);

        // Removing the stored code makes the wait below prove that the resend link requested a new
        // one.
        synchronized (ApiServer.LOCK) {
            ApiServer.codes.remove(mobile);
        }
        click(w, R.id.tv_writenum_gain);
        waitFor("resent code", () -> ApiServer.smsCode(mobile) != null);
        String code = ApiServer.smsCode(mobile);

        // The mismatch toast is checked without waiting, so it is shown before any request goes
        // out; the wrong code needs a server reply, hence the wait.
        passwords(w, code, "new222", "new223");
        assertEquals("密码不一致，请重新输入", toast());
        passwords(w, "0", "new222", "new222");
        waitFor("wrong code refused", () -> "验证码错误".equals(toast()));
        assertNull(shadowOf(w).getNextStartedActivity());
        passwords(w, code, "new222", "new222");
        login = waitForNext(w, LoginActivity.class);
        assertEquals("密码修改成功，请重新登录", toast());
        assertEquals("new222", ApiServer.account(mobile).password);

        // Login is tapped without typing, so the login screen must arrive holding credentials that
        // the stub accepts for this account.
        click(login, R.id.bt_login_login);
        waitForNext(login, MainActivity.class);
        assertEquals(u.token, SettingDao.getInstance().getToken());
    }
}
