/*
 * Base activity holding shared helpers: toasts, string and boolean settings, page launches with a
 * slide animation, one blocking loading dialog and recent search keywords; settings and keywords
 * go through SharePreferencesProvider.
 */
package cn.evmerix.niusibao.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import cn.evmerix.niusibao.R;

import java.util.List;

import me.dalrovex.tools.util.SharePreferencesProvider;
import me.dalrovex.tools.util.ToastHelper;
import me.dalrovex.tools.widget.progresswheel.ProgressWheel;

/**
 * 界面基类：不设置布局，由子类自己 setContentView。配置读写在私有文件 config 中。
 */
public abstract class BaseUi extends ActionBarActivity {

	/**
	 * Set to this activity in onCreate and null before that.
	 */
	public Context mContext;
	private Dialog loadingDialog = null;
	private ProgressWheel wheel = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}

	protected void init() {
	}

	protected void update(boolean isShowLoading) {
	}

	protected void toast(String msg) {
		ToastHelper.showToast(msg, this);
	}

	protected void saveP(String key, String value) {
		// commit writes synchronously, so the value is stored by the time the method returns.
		SharePreferencesProvider.getMyPreferences(this).edit().putString(key, value).commit();
	}

	protected void saveP(String key, Boolean value) {
		SharePreferencesProvider.getMyPreferences(this).edit().putBoolean(key, value).commit();
	}

	/** 没有保存过时为 null */
	protected String loadP(String key) {
		return SharePreferencesProvider.getMyPreferences(this).getString(key, null);
	}

	public void overlay(Class<?> classObj) {
		// Delegates with an empty Bundle, so the target starts with no extras.
		overlay(classObj, new Bundle());
	}

	public void overlay(Class<?> classObj, Bundle params) {
		Intent intent = new Intent(this, classObj);
		intent.putExtras(params);
		startActivity(intent);
		// The animation is set right after startActivity so that it applies to this transition.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	public void overlayForResult(Class<?> classObj, int requestCode, Bundle params) {
		Intent intent = new Intent(this, classObj);
		intent.putExtras(params);
		startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}

	/** 打开新页面并关闭本页 */
	public void forward(Class<?> classObj) {
		startActivity(new Intent(this, classObj));
		overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
		// Unlike overlay, no extras are passed and this page is closed, so Back does not return
		// here.
		finish();
	}

	public void showLoadBar() {
		// Dismisses any dialog from an earlier call first, so repeated calls leave only one on
		// screen.
		hideLoadBar();
		loadingDialog = new Dialog(this, R.style.tdialog);
		loadingDialog.setContentView(R.layout.common_loadbar);
		// Not cancelable, so Back cannot dismiss it; only hideLoadBar closes it.
		loadingDialog.setCancelable(false);
		wheel = (ProgressWheel) loadingDialog.findViewById(R.id.pw_spinner);
		loadingDialog.show();
		wheel.spin();
	}

	/** 没有显示过时什么也不做 */
	public void hideLoadBar() {
		if (wheel != null) {
			wheel.stopSpinning();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/** 最近的 5 个搜索词，新的在前，重复的移到最前 */
	public void addkeyWord(String keyword) {
		SharePreferencesProvider.addkeyWord(this, keyword);
	}

	protected List<String> getKeyWords() {
		return SharePreferencesProvider.getKeyWords(this);
	}
}
