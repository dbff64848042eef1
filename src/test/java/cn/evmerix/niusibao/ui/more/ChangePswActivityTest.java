package cn.evmerix.niusibao.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;

import cn.evmerix.niusibao.AppTest;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import stub.ApiServer;
import stub.Model.User;

public class ChangePswActivityTest extends AppTest {

    @Test
    public void codeThenOldAndNewPasswordChangeItAndAMismatchIsRefused() {
        User u = MoreFragmentTest.account("13700000721");
        GetCodeForModifyPswActivity ask = MoreFragmentTest.more(MoreFragmentTest.loggedIn(u), R.id.tv_2,
                GetCodeForModifyPswActivity.class);
        assertEquals(u.mobile, ((TextView) ask.findViewById(R.id.et_num)).getText().toString());
        ask.findViewById(R.id.bt_gain).performClick();
        ChangePswActivity change = waitForNext(ask, ChangePswActivity.class);

        type(change.findViewById(R.id.tv_old), "123456");
        type(change.findViewById(R.id.et_code), ApiServer.smsCode(u.mobile));
        type(change.findViewById(R.id.tv_one), "654321");
        type(change.findViewById(R.id.tv_two), "654322");
        change.findViewById(R.id.bt_ok).performClick();
        assertEquals("两次密码不一致", toast());
        long end = System.currentTimeMillis() + 1500;
        waitFor("a reply that would come", () -> System.currentTimeMillis() > end);
        assertEquals("两次密码不一致", toast());
        assertNull(shadowOf(change).peekNextStartedActivity());
        assertEquals("123456", ApiServer.account(u.mobile).password);

        type(change.findViewById(R.id.tv_one), "654321");
        type(change.findViewById(R.id.tv_two), "654321");
        change.findViewById(R.id.bt_ok).performClick();
        LoginActivity login = waitForNext(change, LoginActivity.class);
        assertEquals("密码已经修改成功，请重新登录", toast());
        assertEquals("654321", ApiServer.account(u.mobile).password);

        type(login.findViewById(R.id.et_login_user), u.mobile);
        type(login.findViewById(R.id.et_login_psw), "654321");
        login.findViewById(R.id.bt_login_login).performClick();
        waitForNext(login, MainActivity.class);
    }
}
