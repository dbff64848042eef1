/*
 * Lets the user pick a store from a paged server list, either the full list from "/User/getStore"
 * or keyword results from "/User/searchStore". Responses come back to the private handle methods
 * through the @HttpRespon fields, whose keys join the class name and the request path. The
 * handlers append each page to the adapter. A short page switches off load-more. The keyword field
 * decides which endpoint refresh and load-more call, and page and keyPage count pages for each
 * mode. Tapping a row records seleteIndex and opens a confirm dialog. Confirming stores the id and
 * name in SettingDao, and getOut returns the name with result code 1001.
 */
package cn.evmerix.niusibao.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.OwnStoreBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.TipDialog;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.login.adapter.OwnStoreAdapter;
import cn.evmerix.niusibao.ui.more.OwnInfoActivity;
import cn.evmerix.niusibao.util.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.StringUtil;
import me.dalrovex.tools.widget.xlistview.XListView;

/**
 * 选择门店
 */
public class OwnStoreActivity extends BaseActivityWithTitle implements
		XListView.IXListViewListener, AdapterView.OnItemClickListener {

	private XListView mLvOwnstoreListstore;
	private Dialog mChoicDialog;
	public int page;
	public int keyPage;
	/**
	 * Index of the chosen row in the adapter, or -1 when none is chosen. It is static, so every
	 * instance shares it.
	 */
	public static int seleteIndex = -1;
	public static String mystore_id;
	private OwnStoreAdapter listAdapter;
	@InjectView(R.id.iv_msg)
	ImageView iv_msg;
	@InjectView(R.id.btn_cancel_search)
	Button btn_cancel_search;
	@InjectView(R.id.actv_search)
	AutoCompleteTextView actv_search;
	List<OwnStoreBean> infos1;
	SettingDao dao_register;
	public String keyword;
	public String info;
	/**
	 * Intent extra key. Its value, "OWNINF" or "WriteInfo", picks the target class of the result
	 * intent in getOut. Any other value makes getOut return without finishing.
	 */
	public static String INFO_TYPE = "INFO_TYPE";

	/**
	 * Finishes with result code 1001 and the store name under "result". The name comes from the
	 * selected row when there is one. With no adapter the result is "" aimed at WriteInfoActivity.
	 * With an adapter but seleteIndex == -1 the result is also "", and info picks the target.
	 */
	private void getOut() {
		if (listAdapter != null && seleteIndex != -1) {
			if (info.equals("OWNINF")) {
				Intent intent = new Intent(this, OwnInfoActivity.class);
				intent.putExtra("result", listAdapter.getItem(seleteIndex)
						.getName());
				setResult(1001, intent);
				finish();
			} else if (info.equals("WriteInfo")) {
				Intent intent = new Intent(this, WriteInfoActivity.class);
				intent.putExtra("result", listAdapter.getItem(seleteIndex)
						.getName());
				setResult(1001, intent);
				finish();
			}
		} else {
			DeviceUtil.hideSoftInput(this);
			if (listAdapter == null) {
				Intent intent = new Intent(this, WriteInfoActivity.class);
				intent.putExtra("result", "");
				setResult(1001, intent);
				finish();
			} else {
				// 未选中门店时返回空字符串
				if (seleteIndex == -1) {
					result = "";
				} else {
					result = listAdapter.getItem(seleteIndex).getName();
				}
				if (info.equals("OWNINF")) {
					Intent intent = new Intent(this, OwnInfoActivity.class);
					intent.putExtra("result", result);
					setResult(1001, intent);
					finish();
				} else if (info.equals("WriteInfo")) {
					Intent intent = new Intent(this, WriteInfoActivity.class);
					intent.putExtra("result", result);
					setResult(1001, intent);
					finish();
				}
			}
		}
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_own_store;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views are injected before init because init uses iv_msg, actv_search and
		// btn_cancel_search. The adapter wraps infos, which is declared as an ArrayList, so the
		// cast holds. Rows arrive later through addItems.
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		init();
		listAdapter = new OwnStoreAdapter(this, (ArrayList<OwnStoreBean>) infos);
		mLvOwnstoreListstore.setAdapter(listAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void init() {
		// mLvOwnstoreListstore is only assigned here, so this must precede every use of it below.
		assignViews();
		page = 1;
		keyPage = 1;
		actv_search.setHint("搜索门店");
		dao_register = SettingDao.getInstance();
		info = getIntent().getStringExtra(INFO_TYPE);
		mLvOwnstoreListstore.setOnItemClickListener(this);
		// 上拉刷新的监听
		mLvOwnstoreListstore.setPullLoadEnable(true);
		mLvOwnstoreListstore.setPullRefreshEnable(true);
		mLvOwnstoreListstore.setXListViewListener(this);
		mLvOwnstoreListstore.setOnItemClickListener(this);
		// Requests page 1 of the full list and shows the loading bar.
		update(true);
		iv_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btn_cancel_search.setVisibility(View.GONE);

		// Suggestions come from getKeyWords(). A threshold of 1 opens them after one typed
		// character.
		sAdapter = new ArrayAdapter<String>(this, R.layout.item_keyword, getKeyWords());
		actv_search.setAdapter(sAdapter);
		actv_search.setDropDownHeight(LayoutParams.WRAP_CONTENT);
		actv_search.setThreshold(1);
		// Focus opens the suggestion list, and losing focus hides the keyboard. In both cases the
		// cancel button becomes visible.
		actv_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AutoCompleteTextView view = (AutoCompleteTextView) v;
                if (hasFocus) {
                    view.showDropDown();
                } else {
                	DeviceUtil.hideSoftInput(OwnStoreActivity.this);
                }
                btn_cancel_search.setVisibility(View.VISIBLE);
            }
        });
		actv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            	// The Enter key is also accepted for keyboards that send a key event instead.
            	if(( actionId == EditorInfo.IME_ACTION_SEARCH ) || (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
            		
					String searchkey = actv_search.getText().toString();
					// A blank query is ignored, but the action is still consumed by returning
					// true.
					if(!StringUtil.isBlank(searchkey)){
						btn_cancel_search.setVisibility(View.VISIBLE);
						addkeyWord(searchkey);
						// The adapter is rebuilt so that the word just saved by addkeyWord shows
						// up in later suggestions.
						sAdapter = new ArrayAdapter<String>(OwnStoreActivity.this, 
								R.layout.item_keyword, OwnStoreActivity.this.getKeyWords());
						actv_search.setAdapter(sAdapter);
						// A new search starts again at page 1 on an emptied list, and the keyword
						// is stored so that refresh and load-more stay in search mode.
						keyPage = 1;
						mLvOwnstoreListstore.setPullLoadEnable(true);
						mLvOwnstoreListstore.setPullRefreshEnable(true);
						listAdapter.removeAllItem();
						keyword = searchkey;
						requestSearchStore(keyword, keyPage);
					}
            		return true;
            	}
               return false;
            }
        });
		// Leaves search mode. The keyword is set to null and both counters go back to 1, so later
		// refreshes and load-mores use the full store list again.
		btn_cancel_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DeviceUtil.hideSoftInput(OwnStoreActivity.this);
				btn_cancel_search.setVisibility(View.GONE);
				keyword = null;
				infos.clear();
				page = 1;
				keyPage = 1;
				mLvOwnstoreListstore.setPullLoadEnable(true);
				mLvOwnstoreListstore.setPullRefreshEnable(true);
				listAdapter.removeAllItem();
				requestGetStore(page);
				actv_search.setText("");
			}
		});
	}

	private void assignViews() {
		mLvOwnstoreListstore = (XListView)findViewById(R.id.lv_ownstore_liststore);
	}

	@Override
	protected void update(boolean isShowLoading) {
		// Always restarts from page 1. The flag only controls the loading bar.
		page = 1;
		if (isShowLoading) {
			showLoadBar();
		}
		requestGetStore(page);
	}

	private void requestGetStore(int page) {
		// Switched back on because updateDefaultList turns it off after a short page.
		mLvOwnstoreListstore.setPullLoadEnable(true);
		HttpRequestController.getIntance().getStore("/User/getStore", page,
				claz, this);
	}

	String result = null;
	/**
	 * Runtime class name, used as the request tag and as the prefix of the routing keys. Field
	 * initializers run in the order they are written, so this must stay above action_getStore and
	 * action_searchStore.
	 */
	String claz = getClass().getName();

	/**
	 * The key is the class name plus the path, e.g.
	 * "cn.evmerix.niusibao.ui.login.OwnStoreActivity/User/getStore". Keep the annotation value equal
	 * to the handler method name.
	 */
	@HttpRespon("handleGetStore")
	String action_getStore = claz + "/User/getStore";

	/**
	 * Stops both pull indicators, parses the page into infos and appends it. Clearing for a
	 * refresh happens earlier, in onRefresh or on cancel.
	 */
	private void handleGetStore(String data) {
		hideLoadBar();
		mLvOwnstoreListstore.stopRefresh();
		mLvOwnstoreListstore.stopLoadMore();
		infos1 = new ArrayList<OwnStoreBean>();
		NetPreWork.preParse(data);
		infos = JSONUtil.parseJsonToModel(data);
		updateDefaultList(infos);

	}

	OwnStoreBean ownStoreBean;
	List<OwnStoreBean> infos = new ArrayList<OwnStoreBean>();

	/**
	 * Fewer than 10 rows is taken as the last page. For example, 7 rows turns load-more off and
	 * shows the toast. A full page of exactly 10 leaves it on, and the next empty page then turns
	 * it off.
	 */
	private void updateDefaultList(List<OwnStoreBean> infos) {
		if (infos.size() < 10) {
			mLvOwnstoreListstore.setPullLoadEnable(false);
			toast("已经加载完！");
		}
		listAdapter.addItems(infos);
	}
	
	/**
	 * Page 1 replaces the list. This is needed because onRefresh in search mode does not clear the
	 * adapter itself.
	 */
	private void updateSearchList(List<OwnStoreBean> infos) {
		if (infos.size() < 10) {
			mLvOwnstoreListstore.setPullLoadEnable(false);
			toast("已经加载完！");
		}
		if(keyPage==1){
			listAdapter.removeAllItem();
		}
		listAdapter.addItems(infos);
	}
	

	public int listSize = 1000;
	ArrayAdapter<String> sAdapter;

	@HttpRespon("handleSearchStore")
	String action_searchStore = claz + "/User/searchStore";

	private void requestSearchStore(String key, int page) {
		HttpRequestController.getIntance().searchStore(key, "/User/searchStore",
				page, claz, this);
	}

	private void handleSearchStore(String data) {
		hideLoadBar();
		mLvOwnstoreListstore.stopRefresh();
		mLvOwnstoreListstore.stopLoadMore();
		NetPreWork.preParse(data);
		infos = JSONUtil.parseJsonToModel(data);
		updateSearchList(infos);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the list's pull-to-refresh header, so adapter positions start after it.
		position -= mLvOwnstoreListstore.getHeaderViewsCount();
		// Saved before the dialog opens, because getOut reads it after confirmation.
		seleteIndex = position;
		OwnStoreBean bean = listAdapter.getItem(position);
		initChoicShopDialog(bean.getName() + "\n" + bean.getAddress(), position);
	}

	/**
	 * position is captured as final so the confirm handler reads the same row that was tapped.
	 * Cancel only dismisses the dialog and leaves seleteIndex set.
	 */
	private void initChoicShopDialog(String msg, final int position) {
		mChoicDialog = TipDialog.showTipDialogWith2Button(mContext, "取消",
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						mChoicDialog.dismiss();
					}
				}, "选定", new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						mChoicDialog.dismiss();
						SettingDao dao_register = SettingDao.getInstance();
						String store_id = listAdapter.getItem(position)
								.getId();
						String store_name = listAdapter.getItem(position)
								.getName();
						dao_register.setStore_id(store_id);
						dao_register.setStore_name(store_name);
						getOut();
					}
				}, msg);
	}

	@Override
	public void onRefresh() {
			// With a keyword set, the search reloads; otherwise the full store list does. Either
			// way page 1 replaces the list.
			if(keyword != ""&&keyword != null){
				keyPage = 1;
				requestSearchStore(keyword, keyPage);
			}else{
				page = 1;
				listAdapter.removeAllItem();
				requestGetStore(page);
			}
		 Log.i("keyPage = ", keyPage+"");
	}

	@Override
	public void onLoadMore() {
		// Advances the page counter of the current mode only, so a search and the full list keep
		// separate positions.
		if(keyword != ""&&keyword != null){
			keyPage++;
			requestSearchStore(keyword, keyPage);
		} else {
			page++;
			requestGetStore(page);
		}
		// infos here is the list last assigned by a handler, or the initial empty list. It is not
		// necessarily the page just requested.
		if (infos == null) {
			toast("已经加载完！");
			mLvOwnstoreListstore.setPullLoadEnable(false);
		} else {
			mLvOwnstoreListstore.setPullLoadEnable(true);
		}

	}
	
}
