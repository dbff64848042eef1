/*
 * Base for fragments that inflate a layout chosen by the subclass, call the subclass's init() once
 * that view exists, and offer helpers for toasts, string and boolean preferences, JSON fields,
 * Gson parsing, slide-animated navigation and a modal loading spinner. onAttach stores the host
 * activity that the toast, preference, navigation and loading helpers use, so they need the
 * fragment to be attached. The inflated root is kept for findViewById and wrapped in an AQuery.
 * Subclasses must supply the layout id and update(); init() and loadmore() are optional hooks.
 */
package me.dalrovex.tools.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;

import java.util.List;

import me.dalrovex.tools.R;
import me.dalrovex.tools.util.SharePreferencesProvider;
import me.dalrovex.tools.util.ToastHelper;
import me.dalrovex.tools.widget.progresswheel.ProgressWheel;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {
	public Gson gson = new Gson();
	protected Activity mActivity;
	protected Context mContext;
	View parent;
	/**
	 * When true, showLoadBar makes the dialog ignore taps outside it; the back key can still
	 * cancel it.
	 */
	protected boolean isHard = false;
	protected abstract int getLayoutRes();
	protected  void init(){};
	protected abstract void update(boolean isShowLoading);
	protected void loadmore(boolean isShowLoading) {
		
	};
	LayoutInflater inflater;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		mContext = getActivity();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		parent = inflater.inflate(getLayoutRes(), container, false);
		this.inflater = inflater;
		aq=new AQuery(parent);
		// init() runs only after parent and aq are set, so subclasses can look up views there;
		// findViewById called before onCreateView would hit a null parent.
		init();
		return parent;
	}

	AQuery aq;

	protected View findViewById(int id) {
		return parent.findViewById(id);
	}
	
	protected void toast(String msg){
		ToastHelper.showToast(msg, mActivity);
	}
	protected void toast(int msg_id){
		ToastHelper.showToast(msg_id, mActivity);
	}
	/**
	 * commit() writes to storage synchronously and blocks the calling thread until the write is
	 * done.
	 */
	protected void  saveP(String key,String value) {
		SharedPreferences preferences = SharePreferencesProvider.getMyPreferences(mActivity);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.commit();
	}
	protected void  saveP(String key,Boolean value) {
		SharedPreferences preferences = SharePreferencesProvider.getMyPreferences(mActivity);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	/**
	 * dvalue is unboxed, so passing null throws a NullPointerException.
	 */
	protected boolean loadP(String key,Boolean dvalue) {
		SharedPreferences preferences = SharePreferencesProvider.getMyPreferences(mActivity);
		return preferences.getBoolean(key, dvalue);
	}

	/**
	 * Returns null when the key has never been saved.
	 */
	protected String loadP(String key) {
		return SharePreferencesProvider.getMyPreferences(mActivity).getString(key, null);
	}
	protected void clearP(String key){
		SharedPreferences preferences = SharePreferencesProvider.getMyPreferences(mActivity);
		preferences.edit().remove(key).commit();
	}
	 /**
	  * Starts classObj with ACTION_VIEW and leaves the current activity open; forward() does the
	  * same without the action but finishes the current activity afterwards.
	  */
	 public void overlay(Class<?> classObj) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(mActivity, classObj);
			this.startActivity(intent);
			// overridePendingTransition has to come right after startActivity to replace the
			// default animation for this launch.
			mActivity.overridePendingTransition(R.anim.push_left_out, R.anim.push_right_in);
	}
	 public void overlay(Class<?> classObj, Bundle params) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(mActivity, classObj);
			intent.putExtras(params);
			this.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.push_left_out, R.anim.push_right_in);
	}
	 public void overlayForResult(Class<?> classObj,int requestCode) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(mActivity, classObj);
			// Started from the fragment, so the result is delivered to this fragment's
			// onActivityResult with requestCode.
			this.startActivityForResult(intent,requestCode);
			mActivity.overridePendingTransition(R.anim.push_left_out, R.anim.push_right_in);
	}
	 public void overlayForResult(Class<?> classObj,int requestCode, Bundle params) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(mActivity, classObj);
			intent.putExtras(params);
			this.startActivityForResult(intent,requestCode);
			mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
	}
	 /**
	  * Same as the overlayForResult overload that takes params, except for the push_left_in and
	  * push_right_out animation pair.
	  */
	 public void overlayLeftForResult(Class<?> classObj,int requestCode, Bundle params) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setClass(mActivity, classObj);
			intent.putExtras(params);
			this.startActivityForResult(intent,requestCode);
			mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
	}
	 public void forward(Class<?> classObj) {
			Intent intent = new Intent();
			intent.setClass(mActivity, classObj);
			this.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			// Finishing after the launch takes the current activity off the back stack, so
			// pressing back does not return to it.
			mActivity.finish();
	}
	 public void forward(Class<?> classObj, Bundle params) {
			Intent intent = new Intent();
			intent.setClass(mActivity, classObj);
			intent.putExtras(params);
			this.startActivity(intent);
			mActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			mActivity.finish();
	 }
	/**
	 * Gives optString's result: an empty string when the tag is missing, and null only when the
	 * text cannot be parsed as a JSON object.
	 */
	public String json(String json, String tag) {
		String value = null;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			value = jsonObject.optString(tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	public int jsonInt(String json, String tag) {
		// -1 is returned only when parsing fails; a missing or non-numeric tag gives optInt's
		// default of 0.
		int value = -1;
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(json);
			value= jsonObject.optInt(tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}
	/**
	 * Parses content into cls with a new Gson instance; Gson returns null for empty content and
	 * throws JsonSyntaxException for malformed JSON.
	 */
	public <T> T t(Class<T> cls,String content){
		Gson gson = new Gson();
    	return gson.fromJson(content, cls);
	} 
	
	private ProgressWheel wheel = null;
	private Dialog loadingDialog = null;
	public void showLoadBar() {
		// Any dialog still showing is dismissed first, so repeated calls leave just one spinner on
		// screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new Dialog(mActivity,R.style.tdialog);
		if (isHard) {
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setContentView(R.layout.common_loadbar);
		// common_loadbar must contain a ProgressWheel with id pw_spinner, or the cast or the
		// spin() call below fails.
		wheel = (ProgressWheel) loadingDialog.findViewById(R.id.pw_spinner);
		loadingDialog.show();
		wheel.spin();
	}

	public void hideLoadBar() {
		// The null checks allow this to be called before any showLoadBar; the fields are not
		// cleared, so a second call dismisses the same dialog again.
		if (wheel != null) {
			wheel.stopSpinning();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}
	public void addkeyWord(String keyword){
		// Keyword storage lives in SharePreferencesProvider; this method only passes the host
		// activity along as the context.
		SharePreferencesProvider.addkeyWord(mActivity, keyword);
	}
	protected List<String> getKeyWords(){
		return SharePreferencesProvider.getKeyWords(mActivity);
	}
	
}
