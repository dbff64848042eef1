/*
 * Binds the security code screen's views into the activity's fields and routes taps on the send
 * button to ClickSend; reset drops the six references again. The back icon is bound here without a
 * click handler, and the activity attaches its own listener in init.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class EnterSecurityCodeActivity$$ViewInjector<T extends EnterSecurityCodeActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.iv_left_opt,
				"field 'ivLeftOpt'");
		target.ivLeftOpt = finder.castView(view, R.id.iv_left_opt,
				"field 'ivLeftOpt'");
		view = finder.findRequiredView(source, R.id.tv_title,
				"field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title,
				"field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
		target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
		view = finder.findRequiredView(source, R.id.tv_pro_name,
				"field 'tvProName'");
		target.tvProName = finder.castView(view, R.id.tv_pro_name,
				"field 'tvProName'");
		// llSecurityCode is the container the activity fills with one row per adapter item.
		view = finder.findRequiredView(source, R.id.ll_security_code,
				"field 'llSecurityCode'");
		target.llSecurityCode = finder.castView(view,
				R.id.ll_security_code, "field 'llSecurityCode'");
		view = finder.findRequiredView(source, R.id.btn_send,
				"field 'btnSend' and method 'ClickSend'");
		target.btnSend = finder.castView(view, R.id.btn_send,
				"field 'btnSend'");
		// Debounced so a quick double tap does not send the codes twice in a row.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.ClickSend();
			}
		});
	}

	/**
	 * Clears the fields so the activity stops pointing at its views.
	 */
	@Override
	public void reset(T target) {
		target.ivLeftOpt = null;
		target.tvTitle = null;
		target.ivPic = null;
		target.tvProName = null;
		target.llSecurityCode = null;
		target.btnSend = null;
	}
}
