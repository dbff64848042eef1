/*
 * Binds the barcode entry screen's back icon, title, input field and next button into the
 * activity's fields. Taps on the icon and button go to clickBack and clickNext, and reset drops
 * those field references again.
 */
package cn.evmerix.niusibao.ui.scanner;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class EnterQRCodeActivity$$ViewInjector<T extends EnterQRCodeActivity> implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming this field and method if the layout lacks
		// the id, so a renamed id breaks at bind time rather than later.
		view = finder.findRequiredView(source, R.id.iv_left_opt,
				"field 'ivLeftOpt' and method 'clickBack'");
		target.ivLeftOpt = finder.castView(view, R.id.iv_left_opt,
				"field 'ivLeftOpt'");
		// Debounced so a rapid double tap does not call the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.clickBack();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title,
				"field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title,
				"field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.et_qrcode,
				"field 'etQRCode'");
		target.etQRCode = finder.castView(view, R.id.et_qrcode, "field 'etQRCode'");
		view = finder.findRequiredView(source, R.id.btn_next,
				"field 'btnNext' and method 'clickNext'");
		target.btnNext = finder.castView(view, R.id.btn_next,
				"field 'btnNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View p0) {
				target.clickNext();
			}
		});
	}

	/**
	 * Clears the bound fields so the activity stops pointing at its views.
	 */
	@Override
	public void reset(T target) {
		target.ivLeftOpt = null;
		target.tvTitle = null;
		target.etQRCode = null;
		target.btnNext = null;
	}
}
