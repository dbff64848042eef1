/*
 * Lets the user choose a password during registration, after asking the server for a verification
 * code. Tapping the gain label sends the code request and starts a one-second countdown on that
 * same label. Tapping OK checks the code, the first password and its confirmation, in that order.
 * On success the password and code go into the shared SettingDao, and WriteInfoActivity is opened.
 * Back, from the title bar or the hardware key, returns to RegisterActivity and finishes this
 * screen. The handler and the countdown runnable share iTimer, and onDestroy removes the runnable.
 */
package cn.evmerix.niusibao.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.util.StringUtil;

import me.dalrovex.tools.util.DeviceUtil;

public class WriteNumActivity extends BaseActivityWithTitle {
    /**
     * These annotated fields are filled by WriteNumActivity$$ViewInjector.inject when
     * ButterKnife.inject(this) runs; until then they are null.
     */
    @InjectView(R.id.tv_writenum_gain)
    TextView mTvWritenumGain;
    @InjectView(R.id.tv_writenum_newpsw)
    TextView mTvWritenumNewpsw;
    @InjectView(R.id.et_writenum_inputpsw)
    EditText mEtWritenumInputpsw;
    @InjectView(R.id.et_writenum_surepsw)
    TextView mEtWritenumSurepsw;
    @InjectView(R.id.et_writenum_inputsurepsw)
    EditText mEtWritenumInputsurepsw;
    @InjectView(R.id.bt_writenum_ok)
    Button mBtWritenumOk;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    private TextView mTvWritenumInputs;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_write_num;
    }

    @Override
    protected void init() {
        // Must run before the listeners below are set, because they dereference the injected
        // views.
        ButterKnife.inject(this);
        setTitle("填写密码");
        // SettingDao.getInstance() is used as a shared store; ok() writes the password and code
        // into it for the later screens.
        dao_register = SettingDao.getInstance();
        mTvWritenumGain.setOnClickListener(new MyListener());
        mBtWritenumOk.setOnClickListener(new MyListener());

    }

    @Override
    protected void update(boolean isShowLoading) {

    }

    @Override
    public void doBack(View view) {
        // The keyboard is hidden before leaving, so it does not stay open over RegisterActivity.
        DeviceUtil.hideSoftInput(this);
        forward(RegisterActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            forward(RegisterActivity.class);
            finish();
        }
        // Only back is consumed here; other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    /**
     * The response comes back under the action name claz + "/User/getCode", which action_register
     * pairs with handlegetCode.
     */
    private void requestgetCode() {
        HttpRequestController.getIntance().getCode("/User/getCode", claz, this);
    }

    /**
     * hideLoadBar runs first, so the loading bar is cleared whatever the response holds. Only a
     * non-empty result opens the screen again.
     */
    private void handlegetCode(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);
        if (!response.result.isEmpty()) {
            forward(WriteNumActivity.class);
        }
    }

    /**
     * One class serves both clickable views, and it branches on the clicked view's id. Any other
     * id does nothing.
     */
    class MyListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_writenum_gain:
                    getCode();
                    break;
                case R.id.bt_writenum_ok:
                    ok();
                    break;
            }
        }
    }

    private Handler handler = new Handler();
    /**
     * Countdown tick that reposts itself every second. With iTimer at 60 the label first shows
     * "重新发送(60)" and iTimer becomes 59. At 0 it shows the plain label but keeps reposting,
     * until onDestroy removes it.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            //每隔1s循环执行run方法
            if (iTimer == 0) {
                mTvWritenumGain.setText("重新发送");
            } else {
                mTvWritenumGain.setText("重新发送" + "(" + iTimer-- + ")");
            }

            handler.postDelayed(this, 1000);
        }
    };

    /**
     * This must be declared before action_register, because field initializers run in textual
     * order and action_register concatenates claz.
     */
    String claz = this.getClass().getName();

    /**
     * The annotation value names the method that receives the response for this action string.
     * OwnStoreAdapter.onHttpRespon shows a reflective dispatch of this kind.
     */
    @HttpRespon("handlegetCode")
    String action_register = claz + "/User/getCode";
    String firstpsw;
    String secpsw;

    SettingDao dao_register;
    /**
     * Countdown seconds left, shared by getCode and the runnable. It is only refilled to 60 once
     * it has reached 0.
     */
    int iTimer = 60;

    /**
     * 点击获取验证码
     */
    private void getCode() {
        // The code is requested on every tap, even while the countdown is still running.
        requestgetCode();
        // A tap mid-countdown keeps the current count. If iTimer is 42, the label next shows
        // "重新发送(42)"; only at 0 does it restart from 60.
        if (iTimer == 0) {
            iTimer = 60;
        }
        // Removing the pending tick first keeps a single chain of reposts. Without it, each tap
        // would add another chain, and the label would count down several times per second.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * 点击完成
     */
    private void ok() {
        firstpsw = mEtWritenumInputpsw.getText().toString(); //第一次输入的密码
        secpsw = mEtWritenumInputsurepsw.getText().toString();//第二次输入的密码
        // Checks run in order: code, then non-empty password, then match. Each failure shows a
        // toast and stores nothing.
        if (StringUtil.isBlank(mEtCode.getText().toString())) {
            toast("请输入验证码");
        } else {
            if (firstpsw.trim().length() <= 0) {
                toast("请输入密码");
                return;
            }
            // The passwords are compared after trimming, and the trimmed entry is what gets
            // stored.
            if (firstpsw.trim().equals(secpsw.trim())) {
                /**
                 * 将密码和code码存储在dao类中
                 */
                dao_register.setPassword(firstpsw.trim());
                // Unlike the password, the code is stored exactly as typed, without trimming.
                dao_register.setCode(mEtCode.getText().toString());

                overlay(WriteInfoActivity.class);
            } else {
                toast("密码不一致，请重新输入");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the endlessly reposting countdown, so it no longer touches the label after the
        // activity is gone.
        handler.removeCallbacks(runnable);
    }

}
