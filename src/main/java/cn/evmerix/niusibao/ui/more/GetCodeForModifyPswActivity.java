/*
 * Screen that requests a password-change verification code for a mobile number and, once the reply
 * carries a result, opens ChangePswActivity and closes itself. The number field is prefilled from
 * SettingDao and written back to it when the button is tapped. update(true) then shows the loading
 * bar and sends the request. The @HttpRespon annotation on the action field names
 * handleGetCodeForModifyPassword as the handler for that reply. Back, whether by key or by doBack,
 * hides the soft keyboard before finishing.
 */
package cn.evmerix.niusibao.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import me.dalrovex.tools.util.DeviceUtil;

public class GetCodeForModifyPswActivity extends BaseActivityWithTitle {

    private EditText mEtNum;
    private Button mBtGain;

    String claz = this.getClass().getName();

    /**
     * The annotation value is the handler method's name as a string, so renaming
     * handleGetCodeForModifyPassword means changing it here too; the action key is claz followed
     * by the same path used in requestGetCodeForModifyPassword.
     */
    @HttpRespon(value = "handleGetCodeForModifyPassword")
    String action_getCodeForModifyPassword = claz + "/User/getCodeForModifyPassword";

    SettingDao dao_forget;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fortget_psw;
    }

    @Override
    protected void init() {

    }

    @Override
    public void doBack(View view) {
        DeviceUtil.hideSoftInput(this);
        finish();
    }

    /**
     * Back is acted on and consumed; other keys reach the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DeviceUtil.hideSoftInput(this);
            finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 更新数据
     *
     * @param isShowLoading
     */
    @Override
    protected void update(boolean isShowLoading) {
        if (isShowLoading) {
            showLoadBar();
        }
        requestGetCodeForModifyPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("获取修改密码验证码");
        mContext = this;

        assignViews();

        dao_forget = SettingDao.getInstance();

        // TextUtils.isEmpty covers both null and "", so with no stored number the field keeps
        // whatever the layout gives it.
        if (!TextUtils.isEmpty(dao_forget.getMobile())) {
            mEtNum.setText(dao_forget.getMobile());
        }

        mBtGain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request call passes no number, so the typed text is stored in SettingDao
                // first; an empty field is stored as "" without any check.
                dao_forget.setMobile(mEtNum.getText().toString());

                update(true);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 找到各个控件
     */
    private void assignViews() {
        mEtNum = (EditText) findViewById(R.id.et_num);
        mBtGain = (Button) findViewById(R.id.bt_gain);
    }

    private void requestGetCodeForModifyPassword() {
        // The path here must match the suffix of action_getCodeForModifyPassword for the reply to
        // pair with its action.
        HttpRequestController.getIntance().getCodeForModifyPassword("/User/getCodeForModifyPassword", claz, this);
    }

    private void handleGetCodeForModifyPassword(String data) {
        hideLoadBar();
        Response response = NetPreWork.preParse(data);

        // Any non-null result counts as success; on null, only the loading bar is hidden and the
        // screen stays open with no message.
        if (response.result != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, ChangePswActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
