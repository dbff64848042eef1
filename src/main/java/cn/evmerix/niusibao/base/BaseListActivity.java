/*
 * Base screen for a pull-to-refresh list with an EmptyLayout status overlay. onCreate inflates
 * getLayoutRes() and calls initViews. initViews registers this activity for item clicks, refresh
 * and last-item events, takes the adapter from getListAdapter() once, and starts a first-page load
 * through the inherited update when requestDataIfViewCreated() allows. mState and mCurrentPage are
 * shared with the loading code, and the overlay state saved in onDestroy is reapplied at the end
 * of initViews.
 */
package cn.evmerix.niusibao.base;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.view.EmptyLayout;

import me.dalrovex.tools.widget.refresh.PullToRefreshBase;
import me.dalrovex.tools.widget.refresh.PullToRefreshListView;

public abstract class BaseListActivity<T> extends BaseActivityWithTitle implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener{
		
	protected PullToRefreshListView mListView;
	protected EmptyLayout mErrorLayout;
	
	protected CommonAdapter<T> mAdapter;
	
	/**
	 * mState holds one of these three values; every first-page load path here sets STATE_REFRESH
	 * together with mCurrentPage = 0.
	 */
	protected final static int STATE_NONE = 0;
	protected final static int STATE_REFRESH = 1;
	protected final static int STATE_LOADMORE = 2;
	protected int mState = STATE_NONE;
	
	/**
	 * -1 means no saved overlay state; any other value overrides whatever state initViews chose
	 * just before.
	 */
	protected int mStoreEmptyState = -1;
	
	protected int mCurrentPage = 0;
		
	/***
	 * 初始化数据加载Adapter, 当List设置了Adapter时，不再进行数据请求
	 * @return
	 */
	protected abstract CommonAdapter<T> getListAdapter();
	


	/***
	 * 初始化页面
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById there reads from it.
		setContentView(getLayoutRes());
		initViews();
	}
	
	protected void initViews(){
		mErrorLayout = (EmptyLayout) findViewById(R.id.error_layout);
		if(mErrorLayout != null){
			mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the overlay restarts from page 0 as a refresh and shows the loading
					// state; this path passes true to update, while the automatic first load
					// passes false.
					mCurrentPage = 0;
					mState = STATE_REFRESH;
					mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
					update(true);
				}
			});
		}
		

		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(this);
		mListView.setOnRefreshListener(this);
		mListView.setOnLastItemVisibleListener(this);

		// An adapter that is already held is reattached and the overlay hidden, with no new
		// request.
		if(mAdapter!=null){
			mListView.setAdapter(mAdapter);
			mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
		}else{
			mAdapter = getListAdapter();
			mListView.setAdapter(mAdapter);
			
			if(requestDataIfViewCreated()){
				mErrorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
				mCurrentPage = 0;
				mState = STATE_REFRESH;
				update(false);
			}else{
				mErrorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
			}
		}
		
		if(mStoreEmptyState != -1){
			mErrorLayout.setErrorType(mStoreEmptyState);
		}
	}

	

	/***
	 * 初始化UI之后是否需要自动加载数据
	 * @return
	 */
	protected boolean requestDataIfViewCreated() {
		return true;
	};


	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.common_pull_refresh_listview;
	}
	

	@Override
	protected void onDestroy() {
		mStoreEmptyState = mErrorLayout.getErrorState();
		super.onDestroy();
	}
}
