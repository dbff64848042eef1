/*
 * Binds the four views of the WebViewActivity layout into its fields and wires the back image's
 * click to clickBack. The reset method nulls those fields again. Each lookup is required, so
 * inject fails at once if the inflated layout lacks any of these ids.
 */
package cn.evmerix.niusibao.ui.web;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class WebViewActivity$$ViewInjector<T extends WebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'mivLeftOpt' and method 'clickBack'");
    target.mivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'mivLeftOpt'");
    // ButterKnife's debouncing listener drops a rapid second tap, so clickBack is not called twice
    // by one double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBack();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
    target.mbtnLeftOpt = finder.castView(view, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
    target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
    view = finder.findRequiredView(source, R.id.ptrWebView, "field 'mptrWebView'");
    target.mptrWebView = finder.castView(view, R.id.ptrWebView, "field 'mptrWebView'");
  }

  /**
   * Clearing the fields means the target no longer references the views after reset.
   */
  @Override public void reset(T target) {
    target.mivLeftOpt = null;
    target.mbtnLeftOpt = null;
    target.mtvTitle = null;
    target.mptrWebView = null;
  }
}
