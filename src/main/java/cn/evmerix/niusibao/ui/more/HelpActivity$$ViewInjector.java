/*
 * Binds HelpActivity's webView field to the R.id.webView view in inject, using findRequiredView so
 * a missing view fails at inject time, and sets the field back to null in reset.
 */
package cn.evmerix.niusibao.ui.more;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
