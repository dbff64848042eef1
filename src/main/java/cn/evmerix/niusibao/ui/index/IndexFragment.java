/*
 * Home fragment that requests the main page, fills the advert row from its adverts list and routes
 * the entry buttons to their screens. The unread badge is read from SettingDao on resume and
 * whenever the push broadcast arrives; the receiver is registered in init and removed in
 * onDestroyView. The scan and message entries open the login page instead when the user is not
 * logged in.
 */
package cn.evmerix.niusibao.ui.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseFrag;
import cn.evmerix.niusibao.bean.AdvertBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpAPI;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.push.JReceiver;
import cn.evmerix.niusibao.ui.login.LoginActivity;
import cn.evmerix.niusibao.ui.msg.MessageActivity;
import cn.evmerix.niusibao.ui.question.LearnCenterActivity;
import cn.evmerix.niusibao.ui.scanner.ScanQRCodeLinkActivity;
import cn.evmerix.niusibao.ui.web.WebViewActivity;

import me.dalrovex.tools.util.ImageLoadHelper;

/**
 * 首页：广告与各入口
 */
public class IndexFragment extends BaseFrag implements View.OnClickListener {
	/**
	 * Declared before action_mainPage because field initializers run in order; placed after it,
	 * claz would still be null and the action would start with "null".
	 */
	String claz = getClass().getName();
	/**
	 * The annotation's value names the private handleMainPage(String) method below; the action is
	 * the class name followed by the mainPage path.
	 */
	@HttpRespon("handleMainPage")
	String action_mainPage = claz + HttpAPI.mainPage;

	private LinearLayout llAdverts;
	private TextView tvUnread;
	// 推送来了新消息，刷新未读数
	private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showUnread();
		}
	};

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_index;
	}

	@Override
	protected void init() {
		setTitle(getString(R.string.app_name));
		llAdverts = (LinearLayout) findViewById(R.id.ll_adverts);
		tvUnread = (TextView) findViewById(R.id.tv_unread);
		int[] ids = {R.id.tv_prod, R.id.tv_nutrition, R.id.tv_scan, R.id.tv_case, R.id.tv_question, R.id.tv_msg};
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		IntentFilter filter = new IntentFilter(JReceiver.ACTION_MSG_NUM);
		filter.addCategory(JReceiver.CATEGORY_NIUSIBAO);
		// Registered on the hosting activity, so onDestroyView must unregister it; unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		mActivity.registerReceiver(msgReceiver, filter);
		update(false);
	}

	@Override
	protected void update(boolean isShowLoading) {
		// isShowLoading is not used here, so every call issues the same main-page request.
		HttpRequestController.getIntance().getMainPage(HttpAPI.mainPage, claz, this);
	}

	@Override
	public void onResume() {
		super.onResume();
		showUnread();
	}

	@Override
	public void onDestroyView() {
		mActivity.unregisterReceiver(msgReceiver);
		super.onDestroyView();
	}

	private void showUnread() {
		int unread = SettingDao.getInstance().getUnread();
		tvUnread.setText(String.valueOf(unread));
		// A count of zero or less hides the badge instead of showing 0.
		tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
	}

	/** 广告一排：图片与标题，点开广告详情 */
	private void handleMainPage(String data) {
		Response response = NetPreWork.preParse(data);
		// A reply that fails pre-parsing, or one that arrives after the fragment is detached,
		// changes nothing.
		if (response == null || !isAdded()) {
			return;
		}
		// Clears earlier rows so that repeated updates do not stack duplicates.
		llAdverts.removeAllViews();
		// A missing or non-array adverts key yields an empty list, leaving the row empty.
		for (final AdvertBean ad : response.listFromNet(AdvertBean.class, "adverts")) {
			// With attachToRoot false, the parent's layout params apply, and addView below does
			// the actual attach.
			View item = LayoutInflater.from(mActivity).inflate(R.layout.item_advert, llAdverts, false);
			ImageLoadHelper.displayImage(ad.getImage(), (ImageView) item.findViewById(R.id.iv_advert));
			((TextView) item.findViewById(R.id.tv_advert)).setText(ad.getTitle());
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, WebViewActivity.class);
					// The int id is passed under WebViewActivity.AD_ID; ad is final so that the
					// click listener can capture it.
					intent.putExtra(WebViewActivity.AD_ID, ad.getId());
					startActivity(intent);
				}
			});
			llAdverts.addView(item);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tv_prod) {
			overlay(ProdActivity.class);
		} else if (id == R.id.tv_nutrition) {
			overlay(NutritionActivity.class);
		} else if (id == R.id.tv_scan) {
			overlayIfLogin(ScanQRCodeLinkActivity.class);
		} else if (id == R.id.tv_case) {
			// Both learning entries open LearnCenterActivity and differ only in the state passed.
			toLearnCenter(LearnCenterActivity.REQUEST_EXAM);
		} else if (id == R.id.tv_question) {
			toLearnCenter(LearnCenterActivity.REQUEST_QUE);
		} else if (id == R.id.tv_msg) {
			overlayIfLogin(MessageActivity.class);
		}
	}

	/** 要带 token 的页面：未登录先去登录 */
	private void overlayIfLogin(Class<?> cls) {
		// The requested page is not passed along, so LoginActivity receives no extras about it.
		overlay(SettingDao.getInstance().getIsLogin() ? cls : LoginActivity.class);
	}

	private void toLearnCenter(int state) {
		Bundle bundle = new Bundle();
		bundle.putInt(LearnCenterActivity.ACT_STATE, state);
		overlay(LearnCenterActivity.class, bundle);
	}
}
