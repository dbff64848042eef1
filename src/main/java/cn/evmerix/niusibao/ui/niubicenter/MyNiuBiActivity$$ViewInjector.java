/*
 * Binds the six views of MyNiuBiActivity to its fields, and clears them again. inject fails
 * through findRequiredView when any id is missing from the source. reset nulls the same six
 * fields.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class MyNiuBiActivity$$ViewInjector<T extends MyNiuBiActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mypoint, "field 'myPoint'");
        target.myPoint = finder.castView(view, R.id.mypoint, "field 'myPoint'");
        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
        target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
        // loadingLayout is declared as a plain View, so the found view is assigned directly with
        // no castView step.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
        target.loadingLayout = view;
        view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
        target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    }

    /**
     * Clears every field that inject assigned, so the activity stops referencing its views.
     */
    @Override public void reset(T target) {
        target.myPoint = null;
        target.mList = null;
        target.loading = null;
        target.failButton = null;
        target.loadingLayout = null;
        target.fail = null;
    }
}
