/*
 * Phone registration screen. It pre-fills the mobile number from SettingDao. On tapping the get
 * button it saves the number and the invite code there, then calls "/User/getCode". If the parsed
 * response has a non-empty result, it moves on to WriteNumActivity. Both the title back action and
 * the hardware Back key open LoginActivity and close this screen. The protocol link opens
 * UserProtoActivity.
 */
package cn.evmerix.niusibao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import me.dalrovex.tools.util.DeviceUtil;

public class RegisterActivity extends BaseActivityWithTitle {

	private EditText mEtRegisterNum;
	private TextView mEtLoginNone2;
	private EditText mEtRegisterMsg;
	private TextView mUserProto;
	private Button mBtRegisterGain;
	SettingDao dao_register;
	public static String invite_code;

	// 返回时回到登录页面
	@Override
	public void doBack(View view){
		DeviceUtil.hideSoftInput(RegisterActivity.this);
		forward(LoginActivity.class);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leads to login like doBack and stops here; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			forward(LoginActivity.class);
			finish();
		}
		// Returning true for Back consumes the key, so the default back handling does not also
		// run.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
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
	}

	@Override
	protected void init() {
		assignViews();
		dao_register = SettingDao.getInstance();
		setTitle("手机号码注册");
		mEtRegisterNum.setText(dao_register.getMobile());
		mBtRegisterGain.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both values are stored in SettingDao before the request. getCode itself is
				// passed only the path, the tag and the activity.
				dao_register.setMobile(mEtRegisterNum.getText().toString());
				dao_register.setInvite_code(mEtRegisterMsg.getText().toString());
				update(true);
			}
		});
		
		mUserProto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, UserProtoActivity.class);
				startActivity(intent);
			}
		});

	}
	@Override
	protected void update(boolean isShowLoading) {
		if(isShowLoading){
			 showLoadBar();
		}
		requestgetCode();

	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_register;
	}

	private void assignViews() {
		mEtRegisterNum = (EditText) findViewById(R.id.et_register_num);
		mEtLoginNone2 = (TextView)findViewById(R.id.et_login_none2);
		mEtRegisterMsg = (EditText) findViewById(R.id.et_register_msg);
		mUserProto = (TextView)findViewById(R.id.user_proto);
		mBtRegisterGain = (Button) findViewById(R.id.bt_register_gain);
	}
	
	/**
	 * Must stay above action_getCode, because field initializers run in source order.
	 */
	String claz = getClass().getName();
	@HttpRespon("handlegetCode")
	String action_getCode = claz + "/User/getCode";
	private void requestgetCode() {
		HttpRequestController.getIntance().getCode("/User/getCode",
				claz, this);
	}

	/**
	 * An empty result leaves the user on this screen with no message of its own. The load bar is
	 * hidden either way.
	 */
	private void handlegetCode(String data) {
		hideLoadBar();
		Response response = NetPreWork.preParse(data);
		if (!response.result.isEmpty()) {
			forward(WriteNumActivity.class);
		}
	}

}
