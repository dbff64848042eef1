/*
 * Binds a NutritionDetailActivity's seven view fields to the views in its layout. Each one is
 * found by id through the finder and cast to the field's type. reset sets all seven fields back to
 * null.
 */
package cn.evmerix.niusibao.ui.index;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class NutritionDetailActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.index.NutritionDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
        target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
        target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
        target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
        view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
        target.fail = finder.castView(view, R.id.fail, "field 'fail'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
        // layoutLoading is declared as a plain View, so no cast is needed here.
        target.layoutLoading = view;
    }

    /**
     * Only the fields bound in inject are cleared; the views themselves are left untouched.
     */
    @Override public void reset(T target) {
        target.mTitle1 = null;
        target.mTvTitle = null;
        target.mDesc = null;
        target.loading = null;
        target.failButton = null;
        target.fail = null;
        target.layoutLoading = null;
    }
}
