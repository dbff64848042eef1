/*
 * Changes the logged-in user's password after verifying a code. Tapping the gain label requests a
 * code and starts a one-second countdown on it, like WriteNumActivity. OK trims the old password,
 * the code and both new entries. If the new entries match, it stores the values in public static
 * fields and sends the modify request; otherwise it clears both entries. The response handler
 * shows a toast, then opens LoginActivity on success or MainActivity otherwise, and finishes this
 * screen either way.
 */
package cn.evmerix.niusibao.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.ui.login.LoginActivity;

public class ChangePswActivity extends BaseActivityWithTitle {

    private EditText mTvOld;
    private EditText mTvOne;
    private EditText mTvTwo;
    private Button mBtOk;
    @InjectView(R.id.tv_writenum_gain)
    TextView mTvWritenumGain;
    @InjectView(R.id.et_code)
    EditText mEtCode;
    /**
     * Declared before the two action fields, whose initializers concatenate it and run in textual
     * order.
     */
    String claz = this.getClass().getName();

    SettingDao dao;
    /**
     * Each annotated field pairs the action string that responses arrive under with the handler
     * method name given in the annotation.
     */
    @HttpRespon("handleGetModifyPassword")
    String  action_modifyPassword= claz + "/User/modifyPassword";

    @HttpRespon("handleGetForgetCode")
    String action_getCode = claz + "/User/getCode";

    /**
     * Static fields, so they are shared by every instance and stay set after this activity
     * finishes, until overwritten.
     */
    public static String oldPsw;
    public static String newPsw;
    public static String code;

    /**
     * 点击获取验证码的方法
     */
    int iTimer = 60;
    /**
     * Same countdown as WriteNumActivity: it shows "重新发送(n)" and decrements, or shows the plain
     * label at 0, and reposts itself every second.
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
    private Handler handler = new Handler();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_change_psw;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void update(boolean isShowLoading) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds mTvWritenumGain and mEtCode; the other four views are looked up in assignViews.
        ButterKnife.inject(this);
        setTitle("修改密码");
        assignViews();
        dao = SettingDao.getInstance();
        mTvWritenumGain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestGetForgetCode();
                // The timer refills only from 0, and removeCallbacks keeps a single tick chain
                // when the label is tapped repeatedly.
                if (iTimer == 0) {
                    iTimer = 60;
                }
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 1000);
            }
        });
        mBtOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                oldPsw = mTvOld.getText().toString().trim();
                code = mEtCode.getText().toString().trim();
                // The entries are compared after trimming. On a mismatch both are cleared and
                // nothing is sent.
                if (mTvOne.getText().toString().trim().equals(mTvTwo.getText().toString().trim())) {
                    // Taken from the confirmation field; after the check above it equals the first
                    // entry once trimmed.
                    newPsw = mTvTwo.getText().toString().trim();

                } else {
                    toast("两次密码不一致");
                    mTvOne.setText("");
                    mTvTwo.setText("");
                    return;
                }
                requestModifyPassword();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    private void assignViews() {
        mTvOld = (EditText) findViewById(R.id.tv_old);
        mTvOne = (EditText) findViewById(R.id.tv_one);
        mTvTwo = (EditText) findViewById(R.id.tv_two);
        mBtOk = (Button) findViewById(R.id.bt_ok);
    }

    private void requestModifyPassword() {
        HttpRequestController.getIntance().modifyPassword("/User/modifyPassword", claz, this);
    }

    private void handleGetModifyPassword(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);
        // Any non-null result counts as success. Both branches start a new screen and finish this
        // one.
        if (response.result != null) {
            toast("密码已经修改成功，请重新登录");
            Intent intent=new Intent();
            intent.setClass(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            toast("密码修改失败，请重新修改");
            Intent intent=new Intent();
            intent.setClass(mContext, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    //修改密码时的验证码

    private void requestGetForgetCode() {
        HttpRequestController.getIntance().getForgetCode("/User/getCode", claz, this);
    }

    /**
     * The code response only hides the loading bar and logs. The countdown runs regardless of the
     * result.
     */
    private void handleGetForgetCode(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);
        if (response.result != null) {
            Log.e("33",   response.result);
        } else {
            Log.e("44","44444");
        }

    }
}
