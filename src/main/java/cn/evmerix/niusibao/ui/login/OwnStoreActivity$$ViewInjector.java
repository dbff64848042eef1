/*
 * Binds three views of an OwnStoreActivity to its fields and clears them again. inject looks each
 * id up in the given source, where findRequiredView fails with the quoted field description if the
 * view is absent, then casts it to the field's type; reset sets the same three fields back to
 * null.
 */
package cn.evmerix.niusibao.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class OwnStoreActivity$$ViewInjector<T extends OwnStoreActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_msg, "field 'iv_msg'");
        target.iv_msg = finder.castView(view, R.id.iv_msg, "field 'iv_msg'");
        view = finder.findRequiredView(source, R.id.btn_cancel_search, "field 'btn_cancel_search'");
        target.btn_cancel_search = finder.castView(view, R.id.btn_cancel_search, "field 'btn_cancel_search'");
        view = finder.findRequiredView(source, R.id.actv_search, "field 'actv_search'");
        target.actv_search = finder.castView(view, R.id.actv_search, "field 'actv_search'");
    }

    @Override public void reset(T target) {
        target.iv_msg = null;
        target.btn_cancel_search = null;
        target.actv_search = null;
    }
}
