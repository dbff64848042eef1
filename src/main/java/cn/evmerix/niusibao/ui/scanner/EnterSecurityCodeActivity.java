/*
 * Takes the barcode from the previous screen, asks the server which product it belongs to, and
 * shows that product's picture and name. Send posts the codes typed into rows built by
 * SecurityAdapter for verification. A successful check appends the product to a good list kept in
 * SettingDao, then offers either scanning again or submitting the whole list as an order, which
 * clears the list. Each action field is annotated with the name of the handler for its reply.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.OrderBean;
import cn.evmerix.niusibao.bean.ProduceBean;
import cn.evmerix.niusibao.bean.ProductSecurityCodeBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.TipDialog;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetInfoJsonParse;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.util.JSONUtil;
import cn.evmerix.niusibao.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ImageLoadHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterSecurityCodeActivity extends BaseActivity {

	/**
	 * Intent extra key under which EnterQRCodeActivity passes the typed barcode.
	 */
	public static final String QRCODE = "QRCODE";

	@InjectView(R.id.iv_left_opt)
	ImageView ivLeftOpt;

	@InjectView(R.id.tv_title)
	TextView tvTitle;

	@InjectView(R.id.iv_pic)
	ImageView ivPic;

	@InjectView(R.id.tv_pro_name)
	TextView tvProName;

	@InjectView(R.id.ll_security_code)
	LinearLayout llSecurityCode;

	@InjectView(R.id.btn_send)
	Button btnSend;

	private ProduceBean mPro;

	private String mQRCode;

	/**
	 * Must stay declared before the action fields: field initializers run in text order, so moving
	 * it below them would build strings such as "null/Product/scan".
	 */
	String claz = getClass().getName();

	@HttpRespon("handleScan")
	String action_scan = claz + "/Product/scan";

	@HttpRespon("handleVerifyCode")
	String action_VerifyCode = claz + "/Product/verifyCode";

	@HttpRespon("handleOrderSubmit")
	String action_OrderSubmit = claz + "/Product/orderSubmit";

	private SecurityAdapter mAdapter;

	private Dialog mProcessDialog;

	private TipDialog mDialogTip;

	private Dialog mtipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.inject(this);
		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		setDialogTipNull();
		cancelRequest(action_OrderSubmit);
		cancelRequest(action_VerifyCode);
		cancelRequest(action_scan);
	}

	private void init() {
		tvTitle.setText("输入防伪码");
		tvTitle.setVisibility(View.VISIBLE);

		mQRCode = getIntent().getStringExtra(QRCODE);
		// Starts with one empty code row and the "-1" sentinel, which the adapter draws as the add
		// button, so the screen opens as one input field with an add button below it.
		List<String> list = new ArrayList<String>();
		list.add("");
		list.add("-1");
		mAdapter = new SecurityAdapter(this, list, R.layout.item_security_code);
		mAdapter.setiActivityMethod(new SecurityAdapter.IActivityMethod() {

			@Override
			public void activityClearView() {
				clearView();
			}

			@Override
			public void activityAddView() {
				addView();
			}
		});
		ivLeftOpt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addView();
		requestScan();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_enter_security_code;
	}

	/**
	 * 发送防伪码按钮
	 */
	@OnClick(R.id.btn_send)
	void ClickSend() {
		// Before a scan reply names the product there is nothing to verify against.
		if (mPro != null) requestVerifyCode();
	}

	/**
	 * 扫描条形码，获商品信息
	 */
	private void requestScan() {
		HttpRequestController.getIntance().scan(mQRCode, claz, this);
	}

	/**
	 * 扫描条形码返回值
	 * 
	 */
	private void handleScan(String data) {
		Response response = new Response(data);
		// Both 0 and 200 count as success; only then is mPro set, which ClickSend needs before it
		// will verify.
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			mPro = response.model(ProduceBean.class);
			updateView(mPro);
		} else {
			// A failed scan leaves mPro null and offers a way back to the main screen or to
			// scanning again.
			initDialogTip2Btn(response.getInfo());
		}
	}

	private void updateView(ProduceBean model) {
		ImageLoadHelper.displayImage(model.getImage(), ivPic);
		tvProName.setText(model.getName());
	}

	/**
	 * 验证码
	 */
	private void requestVerifyCode() {
		// Kept in mProcessDialog so handleVerifyCode can dismiss it when the reply arrives.
		mProcessDialog = NiusibaoApplication.dialog
				.showProgressDialog(EnterSecurityCodeActivity.this);
		ProductSecurityCodeBean bean = new ProductSecurityCodeBean();
		bean.setGid(mPro.getId());
		bean.setBar_code(mQRCode);
		bean.setVerifycodelist(getViewCode());
		HttpRequestController.getIntance().verifyCode(bean, claz, this);
	}

	/**
	 * Collects the typed codes, skipping blank rows and the "-1" sentinel; items "A1", "", "-1"
	 * give just "A1".
	 */
	private List<String> getViewCode() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			String code = mAdapter.getItem(i);
			if (!StringUtil.isBlank(code) && !code.equals("-1")) {
				list.add(code);
			}
		}
		return list;
	}

	private void handleVerifyCode(String data) {
		setProcessDialogNull();
		Response response = new Response(data);
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			initChoicDialog();
		} else {
			// On failure the dialog just closes, leaving the typed codes in place to correct and
			// resend.
			initDialogTip1BtnFail(response.getInfo());
		}
	}

	/**
	 * 提交商品
	 */
	private void requestOrderSubmit() {
		// Pulls the "goodlist" entry out of the stored JSON; if that fails the method returns
		// before any progress dialog or request, so nothing is sent.
		JSONObject order = NetInfoJsonParse.getJsonObject(SettingDao.getInstance()
				.getGoodList());
		String goodList;
		try {
			goodList = order.getString("goodlist");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		mProcessDialog = NiusibaoApplication.dialog
				.showProgressDialog(EnterSecurityCodeActivity.this);
		HttpRequestController.getIntance().orderSubmit(goodList, claz, this);
	}

	private void handleOrderSubmit(String data) {
		setProcessDialogNull();
		Response response = NetPreWork.preParse(data);
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			int point = JSONUtil.getInt(response.jSONFromData(), "point");
			initDialogTip2Btn("恭喜您获得" + point + "纽币！");
			// The stored list is cleared only after a successful submit, so a failed one keeps it
			// for another try.
			SettingDao.getInstance().removeGoodList();
		} else {
			initDialogTip1BtnFail(response.getInfo());
		}
	}

	/**
	 * Finishes this screen after starting the next, so Back does not return here.
	 */
	private void toActivity(Class cls) {
		Intent intent = new Intent(EnterSecurityCodeActivity.this, cls);
		startActivity(intent);
		finish();
	}

	private void initChoicDialog() {
		setDialogTipNull();
		// Saved before the dialog shows, so the product is already in the stored list whether the
		// user keeps scanning or submits.
		saveList();
		mDialogTip = TipDialog.showTipDialogWith2Button(mContext, "继续扫描",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(EnterSecurityCodeActivity.this,
								ScanQRCodeLinkActivity.class);
						startActivity(intent);
						mDialogTip.dismiss();
						finish();
					}
				}, "提交", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialogTip.dismiss();
						requestOrderSubmit();
					}
				}, "验证成功");
	}

	/**
	 * Dismisses the current tip dialog, if any, so each new one replaces the old rather than
	 * stacking on it.
	 */
	private void setDialogTipNull() {
		if (mDialogTip != null) {
			mDialogTip.dismiss();
			mDialogTip = null;
		}
	}

	private void setProcessDialogNull() {
		if (mProcessDialog != null) {
			mProcessDialog.dismiss();
			mProcessDialog = null;
		}
	}

	private void initDialogTip2Btn(String msg) {
		setDialogTipNull();
		mDialogTip = TipDialog.showTipDialogWith2Button(mContext, "返回主页",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toActivity(MainActivity.class);
					}
				}, "继续扫描", new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialogTip.dismiss();
						toActivity(ScanQRCodeLinkActivity.class);
					}
				}, msg);
		mDialogTip.show();
	}

	private void initDialogTip1Btn(String msg) {
		setDialogTipNull();
		mDialogTip = TipDialog.showTipDialogWith1Button(mContext, "确定",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						toActivity(MainActivity.class);
					}
				}, msg);
		mDialogTip.show();
	}

	private void initDialogTip1BtnFail(String msg) {
		setDialogTipNull();
		mDialogTip = TipDialog.showTipDialogWith1Button(mContext, "确定",
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialogTip.dismiss();
					}
				}, msg);
		mDialogTip.show();
	}

	/**
	 * Reads the stored good list, or starts an empty order when none is stored, appends this
	 * product with its codes and writes the order back as a string.
	 */
	private void saveList() {
		OrderBean orderBean;
		List<ProductSecurityCodeBean> list;
		String goods = SettingDao.getInstance().getGoodList();
		if (StringUtil.isBlank(goods)) {
			orderBean = new OrderBean();
			list = new ArrayList<>();
		} else {
			orderBean = NetInfoJsonParse.parseObject(goods, OrderBean.class);
			list = orderBean.getGoodlist();
		}
		list.add(getProdBean());
		orderBean.setGoodlist(list);
		goods = orderBean.toString();
		SettingDao.getInstance().setGoodList(goods);
	}

	private ProductSecurityCodeBean getProdBean() {
		ProductSecurityCodeBean bean = new ProductSecurityCodeBean();
		bean.setBar_code(mQRCode);
		bean.setGid(mPro.getId());
		List<String> list = getVeriListWithoutEmpty();
		bean.setVerifycodelist(list);
		return bean;
	}

	/**
	 * Walks from the end so removing a blank at index i never shifts entries still to be checked.
	 * remove("-1") takes the Object overload, dropping the first "-1" by value; items "", "B",
	 * "-1" end as just "B".
	 */
	private List<String> getVeriListWithoutEmpty() {
		List<String> list = mAdapter.getItems();
		for (int i = mAdapter.getCount() - 1; i >= 0; i--) {
			if (StringUtil.isBlank(mAdapter.getItem(i))) {
				list.remove(i);
			}
		}
		if (list.contains("-1")) {
			list.remove("-1");
		}
		return list;
	}

	/**
	 * 将 Adapter 的每一项 addview 到 LinearLayout，Adapter 中也会调用
	 */
	private void addView() {
		// Adds one view per item at its own index, passing no view to reuse. Called again after
		// clearView when a row is added, so the container mirrors the items.
		int count = mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = mAdapter.getView(i, null, llSecurityCode);
			llSecurityCode.addView(view, i);
			llSecurityCode.invalidate();
		}
	}

	/**
	 * Adapter 中的methon
	 */
	public void clearView() {
		// Called from the adapter's add button, right before addView rebuilds every row.
		llSecurityCode.removeAllViews();
	}
}
