/*
 * Binds the seven view fields of a WriteNumActivity to views in its layout, and clears them again.
 * inject looks up each id through the ButterKnife finder in source, which may be an activity or a
 * view. It then casts the view to the field's declared type and assigns it on the target. The
 * quoted text passed with each call names the field, so a lookup or cast failure reports which
 * field it was. reset nulls the same seven fields so the target stops holding those views.
 */
package cn.evmerix.niusibao.ui.login;

import android.view.View;

import cn.evmerix.niusibao.R;

/**
 * 自动生成的文件
 */
public class WriteNumActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.login.WriteNumActivity> implements butterknife.ButterKnife.Injector<T> {

    /**
     * Runs the same two steps for each field: the required-view lookup, then the typed cast. A
     * layout without one of these ids fails here, before the activity uses the field.
     */
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, T target, Object source) {
        View view;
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

    /**
     * Undoes inject field by field. Nothing else is released, so the target can be injected again
     * later.
     */
    @Override
    public void reset(T target) {
        target.mTvWritenumGain = null;
        target.mTvWritenumNewpsw = null;
        target.mEtWritenumInputpsw = null;
        target.mEtWritenumSurepsw = null;
        target.mEtWritenumInputsurepsw = null;
        target.mBtWritenumOk = null;
        target.mEtCode = null;
    }
}
