/*
 * Signs a user in. The user and password fields start from the values in SettingDao and write back
 * to it on every change. The login button stores both again and calls update, which shows a
 * progress dialog and sends the /User/login request under this class's name. handleGetLogin closes
 * that dialog, saves the token, user id and unread count from the reply, marks the user logged in,
 * registers the user id as the push alias and opens MainActivity. Other buttons open the
 * forgot-password screen, closing this one, or the register screen.
 */
package cn.evmerix.niusibao.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.UserBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.util.StringUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.loopj.android.http.RequestParams;

import java.util.Set;

public class LoginActivity extends BaseActivityWithTitle {
	String claz = getClass().getName();

	@HttpRespon("handleGetLogin")
	String action_login = claz + "/User/login";
	RequestParams params = new RequestParams();
	public final static String UREAD_NUM = "UREAD_NUM";
	public final static String FROM_LOGIN = "FROM_LOGIN";
	SettingDao dao_login;
	Dialog mProcessDialog;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_login;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Views must be injected before init, because init reads the injected fields and sets
		// listeners on them.
		ButterKnife.inject(this);
		JPushInterface.init(getApplication());
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/** Retries left for the push alias, so a lasting failure (no network) ends. */
	int aliasRetries = 3;

	private void openUserPush() {
		String userid = SettingDao.getInstance().getUserid();

		if (!StringUtil.isBlank(userid)) {
			JPushInterface.setAlias(getApplication(), userid,
					new TagAliasCallback() {

						@Override
						public void gotResult(int code, String alias,
								Set<String> tags) {
							// The counter is decremented on each failed result. Starting from 3,
							// the checks pass at 3, 2 and 1 and fail at 0, which allows at most
							// three retries after the first call. It is never reset, so later
							// calls in this activity share whatever is left.
							if (code != 0 && aliasRetries-- > 0)
								openUserPush();
						}
					});
		}

	}

	@Override
	protected void init() {
		setTitle("纽斯葆店员帮");
		dao_login = SettingDao.getInstance();
		mEtLoginUser.setText(dao_login.getMobile());
		mEtLoginPsw.setText(dao_login.getPassword());
		mEtLoginPsw.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Saves each edit at once, so the stored password follows the field even without a
				// login press.
				dao_login.setPassword(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mEtLoginUser.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				dao_login.setMobile(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mBtLoginLogin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dao_login.setMobile(mEtLoginUser.getText().toString());
				dao_login.setPassword(mEtLoginPsw.getText().toString());

				update(true);
			}
		});
		mBtForgetPsw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 进入忘记密码界面
				Intent intent = new Intent();
				intent.setClass(mContext, ForgetActivity.class);
				startActivity(intent);
				// This screen finishes here, and ForgetActivity forwards to LoginActivity on back,
				// which creates a fresh instance. The register screen below leaves this one on the
				// stack.
				finish();
			}
		});
		mBtLoginRegister.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 进入注册界面
				Intent intent = new Intent();
				intent.setClass(mContext, RegisterActivity.class);
				startActivity(intent);
			}
		});
		mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Switching the input type shows or hides the password characters. TYPE_CLASS_TEXT
				// is kept in both branches because the variation flags only refine it.
				if (isChecked) {
					mEtLoginPsw
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

				} else {
					mEtLoginPsw.setInputType(InputType.TYPE_CLASS_TEXT
							| InputType.TYPE_TEXT_VARIATION_PASSWORD);

				}

			}
		});
	}

	@Override
	protected void update(boolean isShowLoading) {

		// The isShowLoading flag is not read. The dialog is always shown and kept in
		// mProcessDialog so that handleGetLogin can dismiss it.
		mProcessDialog = NiusibaoApplication.dialog
				.showProgressDialog(LoginActivity.this);
		requestGetLogin();

	}

	// ---------------------网络请求-----------------------------------
	private void requestGetLogin() {
		String url = "/User/login";
		HttpRequestController.getIntance().getLogin(url, claz, this);
	}

	@SuppressWarnings("unused")
	private void handleGetLogin(String data) {
		mProcessDialog.dismiss();
		Response response = NetPreWork.preParse(data);
		UserBean userBean = response.model(UserBean.class);
		// These values are stored before openUserPush, which reads the user id back from
		// SettingDao to set the alias.
		dao_login.setToken(userBean.getToken());
		dao_login.setUserid(userBean.getUserid());
		dao_login.setUnread(userBean.getUnread());
		dao_login.setIsLogin(true);
		openUserPush();

		Intent intent = new Intent(mContext, MainActivity.class);
		intent.putExtra(FROM_LOGIN, true);
		startActivity(intent);
		finish();
	}

	// ---------------------UI相关的代码-----------------------------------
	@InjectView(R.id.et_login_user)
	EditText mEtLoginUser;
	@InjectView(R.id.et_login_psw)
	EditText mEtLoginPsw;
	@InjectView(R.id.bt_login_login)
	Button mBtLoginLogin;
	@InjectView(R.id.bt_forget_psw)
	TextView mBtForgetPsw;
	@InjectView(R.id.bt_login_register)
	TextView mBtLoginRegister;
	@InjectView(R.id.mycheckbox)
	CheckBox mCheck;

}
