/*
 * Lets a user ask for a password-reset code by mobile number. The number field starts from the one
 * stored in SettingDao. The button saves the typed number and calls update(true), which shows the
 * load bar and sends the /User/getCode request with this class's name. The reply reaches
 * handleGetForgetCode, which hides the load bar and opens WriteForgetNumActivity only when the
 * parsed result is non-null. Both back paths return to LoginActivity and finish this screen.
 */
package cn.evmerix.niusibao.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import me.dalrovex.tools.util.DeviceUtil;

public class ForgetActivity extends BaseActivityWithTitle {
	SettingDao dao_forget;
	String claz=getClass().getName();
	/**
	 * The key joins the class name with the same path that requestGetForgetCode sends, and the
	 * annotation names the handler that receives this request's reply.
	 */
	@HttpRespon("handleGetForgetCode") String action_getCode=
			claz+"/User/getCode";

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
		forward(LoginActivity.class);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			forward(LoginActivity.class);
			this.finish();
		}
		// Returns true for the back key, so the event is consumed after the switch to
		// LoginActivity; every other key goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void update(boolean isShowLoading) {
		if (isShowLoading) {
			showLoadBar();
		}
		// 调用接口获取验证码
		requestGetForgetCode();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("忘记密码");
		mContext=this;
		// Must run before the mobile field is touched below, since mEtNum stays null until
		// assignViews sets it.
		assignViews();
		dao_forget=SettingDao.getInstance();
		if (!TextUtils.isEmpty(dao_forget.getMobile())) {
			mEtNum.setText(dao_forget.getMobile());
		}
		mBtGain.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The typed number is saved before the request is sent, so it also pre-fills this
				// field the next time the screen opens.
				dao_forget.setMobile(mEtNum.getText().toString());
				update(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void assignViews() {
		mImage1 = (ImageView) findViewById(R.id.image1);
		mEtNum = (EditText) findViewById(R.id.et_num);
		mBtGain = (Button) findViewById(R.id.bt_gain);
	}
	// ---------------------网络请求-----------------------------------
		private void requestGetForgetCode() {
			String url = "/User/getCode";
			HttpRequestController.getIntance().getForgetCode(url, claz, this);
		}

		@SuppressWarnings("unused")
		private void handleGetForgetCode(String data) {
			hideLoadBar();
			
			Response response = NetPreWork.preParse(data);
			// A null result leaves the user on this screen with the load bar already hidden, so
			// they can press the button again.
			if (response.result!=null) {
				Intent intent=new Intent();
				intent.setClass(mContext, WriteForgetNumActivity.class);
				startActivity(intent);
				finish();
			}
		}


	// ---------------------UI相关的代码-----------------------------------
	private ImageView mImage1;
	private EditText mEtNum;
	private Button mBtGain;
	
}
