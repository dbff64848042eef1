/*
 * Collects a new member's store, user name, sex, region and shipping address, then submits a
 * registration request. Name and address are copied into the SettingDao singleton on the OK click,
 * and sex on a pick from the wheel dialog. verityNull checks those values, plus the store id and
 * province held in the dao, before update shows a progress dialog and calls registerMember. The
 * reply reaches handlegetComplete, which saves the token, name and user id, registers the push
 * alias and opens LoginActivity. Back leads to WriteNumActivity, and onDestroy dismisses any
 * dialogs still open.
 */
package cn.evmerix.niusibao.ui.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.Constants.Constants;
import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.UserBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.CityChooseDialog;
import cn.evmerix.niusibao.dialog.SingleWheelDialog;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.util.StringUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import me.dalrovex.tools.util.DeviceUtil;

public class WriteInfoActivity extends BaseActivityWithTitle {

	public static String myprovince_id;

	String claz = this.getClass().getName();
	/**
	 * The annotation value matches handlegetComplete, the private method that receives the reply
	 * for this class-prefixed action string.
	 */
	@HttpRespon("handlegetComplete")
	String action_complete = claz + "/User/registerMember";
	SettingDao dao_register;

	private Dialog sexSelectDialog;
	private double screenWidthPixels;
	private double screenHeightPixels;
	AlertDialog dialog;

	private ImageView mImgVWriteinfoIn;
	private Dialog mProcess;
	private Button mOk;
	public static final String WriteInfo = "WriteInfo";

	/**
	 * onDestroy sets this back to false.
	 */
	public static boolean isWriteInfoShow = false;
	private TextView mTvSex;
	private TextView mTxWriteinfoOwnstore;
	private TextView ownstore;
	private EditText mTvWriteinfoUsername;
	private TextView mTvWriteinfoAddr;
	private EditText mTvWriteinfoSendaddr;
	private Button mBtWriteinfoOk;
	// 选择性别的dailog
	private SingleWheelDialog mSexDialog;
	// 地址选择
	private Dialog mAreaDialog;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_write_info;
	}

	/**
	 * Follows the same path as the back key in onKeyDown, but hides the soft keyboard first.
	 */
	@Override
	public void doBack(View view) {
		DeviceUtil.hideSoftInput(this);
		if (dialog != null) {
			dialog.dismiss();
		}
		forward(WriteNumActivity.class);
		finish();
	}

	/**
	 * Back dismisses the alert dialog if one exists and returns to WriteNumActivity. Only back is
	 * consumed; other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (dialog != null) {
				dialog.dismiss();
			}
			forward(WriteNumActivity.class);
			finish();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		init();

		// Screen size is measured after init. The dialogs that read screenWidthPixels are only
		// built later, on clicks, so the value is already set when they open.
		setScreenWidthAndHight();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isWriteInfoShow = false;

		// Dismissing here keeps the area and sex dialogs from outliving the activity's window.
		if (null != mAreaDialog) {
			mAreaDialog.dismiss();
			mAreaDialog = null;
		}
		if (null != mSexDialog) {
			mSexDialog.dismiss();
			mSexDialog = null;
		}
		hideProcess();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the store picker, started with request code 1000, answers here. Only result code
		// 1001 carries the "result" string, and an empty string leaves the label unchanged.
		if (requestCode == 1000 && resultCode == 1001) {
			String result_value = data.getStringExtra("result");

			if (!TextUtils.isEmpty(result_value)) {
				ownstore.setText(result_value);
			}
		}
	}

	/**
	 * Each call builds a new dialog through showDialog, which also assigns sexSelectDialog itself
	 * before returning it.
	 */
	public void showSexDialogWindow() {// 显示底部性别选择框
		this.sexSelectDialog = showDialog(this, null);
		this.sexSelectDialog.show();
	}

	public void setScreenWidthAndHight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidthPixels = dm.widthPixels;
		screenHeightPixels = dm.heightPixels;
	}

	private Dialog showDialog(Context context, View parent) {
		View layout = LayoutInflater.from(context).inflate(R.layout.public_sex_dialog, null);

		TextView sexMale = (TextView) layout.findViewById(R.id.sex_male);
		TextView sexFemale = (TextView) layout.findViewById(R.id.sex_female);
		TextView sexSecret = (TextView) layout.findViewById(R.id.sex_secret);
		Button submit = (Button) layout.findViewById(R.id.submitSex);

		sexSelectDialog = new Dialog(context, R.style.user_define_dialog);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		sexSelectDialog.setContentView(layout, layoutParams);

		// Tapping outside cancels the dialog, and the cancel listener does nothing, so the label
		// keeps whatever was last picked.
		sexSelectDialog.setCanceledOnTouchOutside(true);

		sexSelectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			public void onCancel(DialogInterface dialog) {

			}
		});

		// 给Dialog里面的控件添加监听器
		sexMale.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Each option copies its own label text into mTvSex. These picks change only the
				// label, unlike the wheel on mTvSex, which also writes the sex into SettingDao for
				// verityNull.
				String sex = sexMale.getText().toString();
				mTvSex.setText(sex);
			}
		});
		sexFemale.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String sex = sexFemale.getText().toString();
				mTvSex.setText(sex);

			}
		});
		sexSecret.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String sex = sexSecret.getText().toString();
				mTvSex.setText(sex);
			}
		});
		// Clearing the field makes the next showSexDialogWindow build a fresh dialog.
		submit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sexSelectDialog.dismiss();
				sexSelectDialog = null;
			}
		});
		// 定义Dialog弹出的方向和参数
		Window dialogWindow = sexSelectDialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();

		// Spans the full measured screen width, pinned to the bottom edge and raised 10 pixels. If
		// setScreenWidthAndHight has not run, the width is 0.
		p.width = (int) screenWidthPixels;
		p.gravity = Gravity.BOTTOM;
		p.y = 10;

		dialogWindow.setAttributes(p);

		return sexSelectDialog;

	}

	@Override
	protected void init() {
		assignViews();

		// Opens the store picker with INFO_TYPE set to WriteInfo and request code 1000, which
		// onActivityResult matches.
		ownstore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString(OwnStoreActivity.INFO_TYPE, WriteInfo);
				intent.putExtras(bundle);
				intent.setClass(mContext, OwnStoreActivity.class);
				startActivityForResult(intent, 1000);
			}
		});
		dao_register = SettingDao.getInstance();
		setTitle("完善个人信息");
		mBtWriteinfoOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only name and address are stored here, as typed and without trimming. update
				// then checks the whole dao, including the values set elsewhere.
				dao_register.setUser_name(mTvWriteinfoUsername.getText().toString());
				dao_register.setAddress(mTvWriteinfoSendaddr.getText().toString());

				update(true);
			}
		});

		mTvWriteinfoAddr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DeviceUtil.hideSoftInput(WriteInfoActivity.this);
				// An existing dialog is dismissed and then shown again by the last line. Otherwise
				// a new one is built, and if the builder returns null, the click is repeated to
				// try again instead of showing nothing.
				if (WriteInfoActivity.this.mAreaDialog != null) {
					WriteInfoActivity.this.mAreaDialog.dismiss();
				} else {
					WriteInfoActivity.this.mAreaDialog = CityChooseDialog.showAreaDialog(mContext, WriteInfoActivity.this.mTvWriteinfoAddr, screenWidthPixels);
					if (WriteInfoActivity.this.mAreaDialog == null) {
						WriteInfoActivity.this.mTvWriteinfoAddr.performClick();
						return;
					}
				}
				WriteInfoActivity.this.mAreaDialog.show();
			}
		});

		mTvSex.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap builds the wheel, and later taps reuse that instance. A pick
				// stores the position as text, so position 1 is saved as "1" and the label shows
				// SEX_LIST.get(1).
				if (mSexDialog == null) {
					mSexDialog = SingleWheelDialog.show(mContext, Constants.SEX_LIST, new SingleWheelDialog.ISingleWheelOnclickListener() {
						public void onClick(View v, int position) {
							dao_register.setSex(position + "");
							mTvSex.setText(Constants.SEX_LIST.get(position));
						}
					});
				} else {
					mSexDialog.show();
				}
			}
		});
	}

	@Override
	protected void update(boolean isShowLoading){

			// Nothing is sent unless every check passes. Any earlier progress dialog is closed
			// first, so mProcess tracks only the newest one.
			if(verityNull()){
				hideProcess();
				mProcess = NiusibaoApplication.dialog.showProgressDialog(mContext);
				requestgetComplete();
			}

	}

	private void assignViews() {
		mTvSex = (TextView) findViewById(R.id.tvSex);
		ownstore = (TextView) findViewById(R.id.ownstore);
		mTxWriteinfoOwnstore = (TextView) findViewById(R.id.tx_writeinfo_ownstore);
		mImgVWriteinfoIn = (ImageView) findViewById(R.id.imgV_writeinfo_in);
		mTvWriteinfoUsername = (EditText) findViewById(R.id.tv_writeinfo_username);
		mTvWriteinfoAddr = (TextView) findViewById(R.id.tv_writeinfo_addr);
		mTvWriteinfoSendaddr = (EditText) findViewById(R.id.tv_writeinfo_sendaddr);
		mBtWriteinfoOk = (Button) findViewById(R.id.bt_writeinfo_ok);

	}

	private void requestgetComplete() {
		HttpRequestController.getIntance().registerMember(claz, this);
	}

	private boolean verityNull() {
		boolean isVerity = false;
		SettingDao dao = SettingDao.getInstance();

		// Checks run in form order and stop at the first failure, so only one message shows at a
		// time. A province of 0 counts as not chosen.
		if (StringUtil.isBlank(dao.getStore_id())) {
			this.toast("请选择门店");
		} else if (StringUtil.isBlank(dao.getUser_name())) {
			this.toast("请填写用户名");
		} else if (StringUtil.isBlank(dao.getSex())) {
			this.toast("请选择性别");
		} else if (0 == dao.getProvince()) {
			this.toast("请选择省市区");
		} else if (StringUtil.isBlank(dao.getAddress())) {
			this.toast("请填写收货地址");
		} else {
			isVerity = true;
		}
		return isVerity;
	}

	private void handlegetComplete(String data) {
		this.hideProcess();

		Response response = NetPreWork.preParse(data);

		// A null or empty result ends here with no message. A result that maps to no UserBean
		// shows the failure toast instead.
		if (response.result != null && !response.result.equals("")) {
			UserBean userBean = response.model(UserBean.class);
			if (userBean != null){
				dao_register.setToken(userBean.getToken());
				dao_register.setUser_name(userBean.getUser_name());
				dao_register.setUser_name(userBean.getUser_name());
				dao_register.setUserid(userBean.getUserid());

				// openUserPush reads the user id back from SettingDao, so it must run after
				// setUserid.
				openUserPush();
				Intent intent = new Intent();
				intent.setClass(mContext, LoginActivity.class);
				startActivity(intent);
				finish();
				toast("注册成功，请重新登录");
			}else{
				this.toast("注册失败，请联系管理员");
			}

		}

	}

	/**
	 * Nulling the field after dismissing lets update and onDestroy call this safely more than
	 * once.
	 */
	private void hideProcess() {
		if (mProcess != null) {
			mProcess.dismiss();
			mProcess = null;
		}
	}

	/** Retries left for the push alias, so a lasting failure (no network) ends. */
	int aliasRetries = 3;

	/**
	 * Registers the user id as the push alias and skips a blank id. Any nonzero response code
	 * retries immediately, at most aliasRetries times.
	 */
	private void openUserPush() {
		String userid = SettingDao.getInstance().getUserid();

		if (!StringUtil.isBlank(userid)) {
			JPushInterface.setAlias(getApplication(), userid, new TagAliasCallback() {
				@Override
				public void gotResult(int responseCode, String alias, Set<String> tags) {
					// 设置别名失败时重试
					if (responseCode != 0 && aliasRetries-- > 0) {
						// The counter is checked and then decremented, so from 3 the checks see 3,
						// 2 and 1 and retry each time, then see 0 and stop. That gives at most
						// three retries after the first attempt, shared across every call in this
						// activity.
						openUserPush();
					}
				}
			});
		}
	}

}
