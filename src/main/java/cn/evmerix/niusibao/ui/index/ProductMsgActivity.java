/*
 * Lists the products of one category, paged through pull-to-refresh and load-more on an XListView.
 * init sends the first request through update, which reads the category id and name from the
 * intent extras and sets the title. init then builds an adapter with no items and attaches it.
 * handleGetProductMsgByCategory replaces the adapter's items for page 1 and appends them for later
 * pages. Tapping a row opens ProductDetailMsgActivity with that product's id.
 */
package cn.evmerix.niusibao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.ProdMsgBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

/**
 * 类别下面的产品信息列表
 * 
 */
public class ProductMsgActivity extends BaseActivityWithTitle implements XListView.IXListViewListener {

	/**
	 * Class name passed with each request and used as the prefix of the action string below.
	 */
	String claz = getClass().getName();
	private List<ProdMsgBean> prodMsgBean;
	public static String cid;
	private XListView lvcontent;
	private CommonAdapter<ProdMsgBean> prodMsgAdapter;

	/**
	 * Pairs the category product path with handleGetProductMsgByCategory.
	 */
	@HttpRespon("handleGetProductMsgByCategory")
	String action_getProductMsgByCategory = claz + "/Product/getProductMsgByCategory";

	/**
	 * Page sent with each request; onRefresh resets it to 1 and onLoadMore raises it before
	 * sending.
	 */
	private int mCurrPage = 1;

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_product_msg;
	}

	private void assignViews() {
		lvcontent = (XListView) findViewById(R.id.list);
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
		setIvLeftOpt(R.drawable.white_back);
		// The request is sent before the adapter below exists. The handler dereferences
		// prodMsgAdapter, so its response must not be handled before init returns.
		update(true);
		lvcontent.setPullLoadEnable(true);
		// Refresh and load-more gestures call onRefresh and onLoadMore below.
		lvcontent.setXListViewListener(this);
		// Starts with null items; the first response fills it through setItems.
		prodMsgAdapter = new CommonAdapter<ProdMsgBean>(this, null, R.layout.list_prod_msg) {
			@Override
			public void convert(View convertView, ProdMsgBean item, int position) {
				ViewHolder.setText(convertView, R.id.title, item.getName());
				ViewHolder.setImage(convertView, R.id.image, item.getThumb());
				ViewHolder.setText(convertView, R.id.desc, item.getSubhead());
			}
		};
		lvcontent.setAdapter(prodMsgAdapter);
		lvcontent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The XListView header occupies position 0, so position - 1 indexes the adapter
				// items; the header and footer rows open nothing.
				if (position >= 1 && position <= prodMsgAdapter.getCount()) {

					String ids =prodMsgAdapter.getItem(position - 1).getId();
					Bundle bundle = new Bundle();
					bundle.putString("id", ids);
					overlay(ProductDetailMsgActivity.class, bundle);
				}
			}

		});

	}

	@OnClick(R.id.iv_left_opt)
	void clickBack() {
		finish();
	}

	@Override
	protected void update(boolean isShowLoading) {
		Bundle bundle = getIntent().getExtras();
		// The extras come from ProdActivity's category tap under the keys cid and name; cid is
		// also kept in the static field.
		cid = bundle.getString("cid");
		String name = bundle.getString("name");
		setTitle(name);
		getProductMsgByCategory();
	}

	@Override
	public void onFinish() {

	}

	// 获取商品信息根据类别
	private void getProductMsgByCategory() {
		HttpRequestController.getIntance().getProductMsgByCategory("/Product/getProductMsgByCategory", String.valueOf(mCurrPage), claz, this);
	}

	private void handleGetProductMsgByCategory(String data) {
		// Both indicators are stopped, since either gesture may have led to this response.
		lvcontent.stopLoadMore();
		lvcontent.stopRefresh();
		// 首先验证返回是否合法
		Response response = NetPreWork.preParse(data);
		prodMsgBean = new ArrayList<ProdMsgBean>();
		prodMsgBean = response.listFromData(ProdMsgBean.class);
		// Page 1 replaces the list, so a refresh drops old rows; after two load-mores mCurrPage is
		// 3 and the new rows are appended.
		if (mCurrPage ==1){
			prodMsgAdapter.setItems(prodMsgBean);
		}else {
			prodMsgAdapter.addItems(prodMsgBean);
		}
	}

	@Override
	public void onRefresh() {
		mCurrPage = 1;
		getProductMsgByCategory();
	}

	@Override
	public void onLoadMore() {
		mCurrPage++;
		getProductMsgByCategory();
	}

}
