/*
 * Shows one product's detail page. onCreate binds the views, then init makes the title-bar option
 * button open MainActivity and calls update. update hides the fail panel, shows the loading view,
 * reads the product id from the intent's "id" extra into the static id and requests the detail.
 * handleGetproductDetail hides the loading view and either shows the fail panel with a retry
 * button or fills in the name, subhead and detail page.
 */
package cn.evmerix.niusibao.ui.index;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.ProductDetailMsgBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.MainActivity;

/**
 * 产品详细信息
 * 
 */
public class ProductDetailMsgActivity extends BaseActivityWithTitle {
	@InjectView(R.id.loading)
	RelativeLayout loading;
	@InjectView(R.id.failButton)
	Button failButton;
	@InjectView(R.id.fail)
	RelativeLayout fail;
	@InjectView(R.id.loading_layout)
	View layoutLoading;
	@InjectView(R.id.title1)
	TextView mTitle1;
	@InjectView(R.id.sub_title)
	TextView mSubTitle;
	@InjectView(R.id.desc)
	WebView mDesc;

	String claz = getClass().getName();

	/**
	 * Pairs the detail path, prefixed with the class name, with handleGetproductDetail.
	 */
	@HttpRespon("handleGetproductDetail")
	String action_productDetailMsg = claz + "/Product/getDetail";

	public static String id;

	private static final String[] SCREENING_KEYS = new String[] { "brand_id", "is_shed", "country", "price", "range", "province", "city", "district" };

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_detail_prod;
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
		setOptListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				overlay(MainActivity.class);
			}
		});
		update(true);
	}

	@Override
	protected void update(boolean isShowLoading) {
		fail.setVisibility(View.GONE);
		loading.setVisibility(View.VISIBLE);

		// Both ProdActivity and ProductMsgActivity put the product id under the key id.
		Bundle bundle = getIntent().getExtras();
		id = bundle.getString("id");

		GetproductDetail();
	}

	// 获取产品详细信息
	private void GetproductDetail() {
		HttpRequestController.getIntance().getproductDetail(String.valueOf(id), claz, this);
	}

	private void handleGetproductDetail(String data) {
		loading.setVisibility(View.GONE);
		Response response = NetPreWork.preParse(data);

		// Status 0 and 200 both count as success; any other status shows the fail panel.
		if (response.getStatus() != 0 && response.getStatus() != 200) {
			fail.setVisibility(View.VISIBLE);
			failButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Retry resends the request directly, without going back through update.
					GetproductDetail();
				}
			});
		} else {
			layoutLoading.setVisibility(View.GONE);

			ProductDetailMsgBean productDetailMsgBean = response.modelFromData(ProductDetailMsgBean.class);
			mTitle1.setText(productDetailMsgBean.getName());
			mSubTitle.setText(productDetailMsgBean.getSubhead());
			// The detail field is loaded into the WebView as a URL, not as HTML text.
			mDesc.loadUrl(productDetailMsgBean.getDetail());
			
		}

	}

}
