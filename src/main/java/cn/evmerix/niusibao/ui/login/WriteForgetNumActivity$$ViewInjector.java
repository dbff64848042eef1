/*
 * Binds seven view fields of a WriteForgetNumActivity to views found by id, and clears them again.
 * inject looks each id up in the source through the ButterKnife finder, then casts the view to the
 * field's type; reset sets every field back to null. The target's fields are assigned directly, so
 * they must stay visible to this class in the same package.
 */
package cn.evmerix.niusibao.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class WriteForgetNumActivity$$ViewInjector<T extends WriteForgetNumActivity> implements ButterKnife.Injector<T>
{
	@Override
	public void reset(T target)
	{
		// Nulling each field drops the activity's references to its views once the injector is
		// reset.
		target.mTvWritenumGain = null;
		target.mTvWritenumNewpsw = null;
		target.mEtWritenumInputpsw = null;
		target.mEtWritenumSurepsw = null;
		target.mEtWritenumInputsurepsw = null;
		target.mBtWritenumOk = null;
		target.mEtCode = null;
	}

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source)
	{
		View view;
		// Each field takes two steps: findRequiredView throws when the id is absent from the
		// source instead of returning null, and castView converts to the field's declared type;
		// the quoted name only labels the error message.
		view = finder.findRequiredView(source, R.id.tv_writenum_gain, "field 'mTvWritenumGain'");
		target.mTvWritenumGain = finder.castView(view, R.id.tv_writenum_gain, "field 'mTvWritenumGain'");
		view = finder.findRequiredView(source, R.id.tv_writenum_newpsw, "field 'mTvWritenumNewpsw'");
		target.mTvWritenumNewpsw = finder.castView(view, R.id.tv_writenum_newpsw, "field 'mTvWritenumNewpsw'");
		view = finder.findRequiredView(source, R.id.et_writenum_inputpsw, "field 'mEtWritenumInputpsw'");
		target.mEtWritenumInputpsw = finder.castView(view, R.id.et_writenum_inputpsw, "field 'mEtWritenumInputpsw'");
		view = finder.findRequiredView(source, R.id.et_writenum_surepsw, "field 'mEtWritenumSurepsw'");
		target.mEtWritenumSurepsw = finder.castView(view, R.id.et_writenum_surepsw, "field 'mEtWritenumSurepsw'");
		view = finder.findRequiredView(source, R.id.et_writenum_inputsurepsw, "field 'mEtWritenumInputsurepsw'");
		target.mEtWritenumInputsurepsw = finder.castView(view, R.id.et_writenum_inputsurepsw, "field 'mEtWritenumInputsurepsw'");
		view = finder.findRequiredView(source, R.id.bt_writenum_ok, "field 'mBtWritenumOk'");
		target.mBtWritenumOk = finder.castView(view, R.id.bt_writenum_ok, "field 'mBtWritenumOk'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
		target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
	}
}
