/*
 * Shows the user agreement. On create it injects the WebView, sets the title and requests
 * "/More/protocol". The response reaches handleProtocol through the @HttpRespon key made of the
 * class name plus the path. That method loads the returned HTML text into the WebView, or asks the
 * user to retry when no HelpBean can be read.
 */
package cn.evmerix.niusibao.ui.login;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.HelpBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;

public class UserProtoActivity extends BaseActivityWithTitle{
	String claz = getClass().getName();
	
	@InjectView(R.id.webView)
	WebView webView;
	@Override
	protected int getLayoutRes() {
		return R.layout.activity_help;
	}
	
	@Override
	protected void init() {
		setTitle("用户协议");
		update(true);
	}

	@Override
	protected void update(boolean isShowLoading) {
		requestProtocol();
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

	@HttpRespon("handleProtocol")
	String action_protocol = claz + "/More/protocol";

	private void requestProtocol() {
		HttpRequestController.getIntance().protocol("/More/protocol",claz,this);
	}

	/**
	 * The charset is given inside the MIME type and the encoding argument is null, so the text is
	 * loaded as plain, non-base64 HTML.
	 */
	private void handleProtocol(String data) {
		hideLoadBar();
		Response response = NetPreWork.preParse(data);
		HelpBean helpBean = response.modelFromData(HelpBean.class);
		if (helpBean != null) {
			webView.loadData(helpBean.getText(), "text/html; charset=UTF-8", null);
		} else {
			toast("请重试！");
		}
	}


}
