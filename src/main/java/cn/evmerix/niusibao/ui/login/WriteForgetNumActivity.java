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

import me.dalrovex.tools.util.DeviceUtil;

/**
 * Forgot-password step: the user enters the new password twice plus a code, and both are saved to
 * SettingDao before the reset request is sent.
 */
public class WriteForgetNumActivity extends BaseActivityWithTitle {

	String claz = this.getClass().getName();

	/**
	 * The key is claz plus the request path, the same class name and path that
	 * requestGetForgetPassword passes to getForgetPassword.
	 */
	@HttpRespon("handleGetForgetPassword")
	String action_forgetPassword = claz + "/User/forgetPassword";

	// 重新发送倒计时秒数
	int iTimer = 10;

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
	private TextView mTvWritenumInputs;
	String firstpsw;
	String secpsw;
	SettingDao dao_forget;

	@InjectView(R.id.et_code)
	EditText mEtCode;
	public  static String invite_code;
	/**
	 * The count is shown before it is decremented, so from 10 the label reads "(10)" through
	 * "(1)", then the plain label. The tick reposts itself every 1000 ms even after reaching 0,
	 * until onDestroy removes it.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (iTimer == 0) {
				mTvWritenumGain.setText("重新发送");
			} else {
				mTvWritenumGain.setText("重新发送" + "(" + (iTimer--) + ")");
			}
			handler.postDelayed(this, 1000);
		}
	};
	private Handler handler = new Handler();

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_write_num;
	}

	@Override
	public void doBack(View view) {
		DeviceUtil.hideSoftInput(this);
		forward(ForgetActivity.class);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to ForgetActivity and is consumed; other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			forward(ForgetActivity.class);
			finish();
		}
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
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);

		setTitle("填写密码");
		dao_forget = SettingDao.getInstance();
		mTvWritenumGain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				HttpRequestController.getIntance().getForgetCode("/User/getCode", claz, WriteForgetNumActivity.this);
				// After the countdown has ended, a tap resets it to 10 before the tick is posted,
				// so a new countdown starts.
				if (iTimer == 0) {
					iTimer = 10;
				}
				// Removing first keeps repeated taps from stacking a second one-second tick chain.
				handler.removeCallbacks(runnable);
				handler.postDelayed(runnable, 1000);
			}
		});
		
		mBtWritenumOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstpsw = mEtWritenumInputpsw.getText().toString();
	        	secpsw = mEtWritenumInputsurepsw.getText().toString();
				// The comparison trims both fields, and the trimmed value is what gets stored:
				// "abc " and "abc" match, and "abc" is saved.
				if(firstpsw.trim().equals(secpsw.trim())){
					dao_forget.setPassword(firstpsw.trim());
					dao_forget.setInvite_code(mEtCode.getText().toString());
					update(true);
				}else{
					toast("密码不一致，请重新输入");
				}
			}
		});
	}

	@Override
	protected void update(boolean isShowLoading){

			if(isShowLoading){
				showLoadBar();
			}
			requestGetForgetPassword();
	}

	private void requestGetForgetPassword() {
		HttpRequestController.getIntance().getForgetPassword("/User/forgetPassword", claz, this);
	}

	/**
	 * Only a non-null result shows the toast and moves to LoginActivity. Any other response just
	 * hides the loading bar and stays here.
	 */
	private void handleGetForgetPassword(String data) {
		this.hideLoadBar();
		Response response = NetPreWork.preParse(data);
		if(response.result!=null){
			toast("密码修改成功，请重新登录");
			this.forward(LoginActivity.class);
		}
	}
}
