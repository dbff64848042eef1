/*
 * Binds a NutritionActivity's view fields to the views in its inflated layout, and makes the
 * iv_msg view call clickBack through a debouncing click listener. inject looks up each id with the
 * finder, which reports the quoted field or method name if a required view is missing, then casts
 * the view to the field's type. reset clears the same seven fields.
 */
package cn.evmerix.niusibao.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class NutritionActivity$$ViewInjector<T extends cn.evmerix.niusibao.ui.index.NutritionActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'lvcontent'");
        target.lvcontent = finder.castView(view, R.id.list, "field 'lvcontent'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
        target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
        view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
        target.fail = finder.castView(view, R.id.fail, "field 'fail'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
        // layoutLoading is declared as a plain View, so the found view is stored without a cast.
        target.layoutLoading = view;
        view = finder.findRequiredView(source, R.id.actv_search, "field 'actvSearch'");
        target.actvSearch = finder.castView(view, R.id.actv_search, "field 'actvSearch'");
        view = finder.findRequiredView(source, R.id.btn_cancel_search, "field 'btnCancelSearch'");
        target.btnCancelSearch = finder.castView(view, R.id.btn_cancel_search, "field 'btnCancelSearch'");
        // The iv_msg view is not kept in any field, so only the listener binding uses it; the
        // description names the target method rather than a field.
        view = finder.findRequiredView(source, R.id.iv_msg, "method 'clickBack'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.clickBack();
                }
            });
    }

    /**
     * Only the fields are cleared; the click listener set on iv_msg during inject stays attached
     * to that view.
     */
    @Override public void reset(T target) {
        target.lvcontent = null;
        target.loading = null;
        target.failButton = null;
        target.fail = null;
        target.layoutLoading = null;
        target.actvSearch = null;
        target.btnCancelSearch = null;
    }
}
