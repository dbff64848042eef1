/*
 * Binds the seven @InjectView fields of ProductDetailMsgActivity to their views found in source,
 * and reset sets each of them back to null.
 */
package cn.evmerix.niusibao.ui.index;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class ProductDetailMsgActivity$$ViewInjector<T extends ProductDetailMsgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, so every binding here needs its view present.
    view = finder.findRequiredView(source, R.id.title1, "field 'mTitle1'");
    // castView casts to the declared field type, so each layout view must match it, for example a
    // WebView for desc.
    target.mTitle1 = finder.castView(view, R.id.title1, "field 'mTitle1'");
    view = finder.findRequiredView(source, R.id.sub_title, "field 'mSubTitle'");
    target.mSubTitle = finder.castView(view, R.id.sub_title, "field 'mSubTitle'");
    view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
    target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
    view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
    // layoutLoading is declared as a plain View, so no cast is needed.
    target.layoutLoading = view;
  }

  @Override public void reset(T target) {
    target.mTitle1 = null;
    target.mSubTitle = null;
    target.mDesc = null;
    target.loading = null;
    target.failButton = null;
    target.fail = null;
    target.layoutLoading = null;
  }
}
