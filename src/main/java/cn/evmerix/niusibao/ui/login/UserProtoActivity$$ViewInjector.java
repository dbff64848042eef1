/*
 * Binds the WebView with id webView to UserProtoActivity.webView, failing if it is absent, and
 * reset clears the field again.
 */
package cn.evmerix.niusibao.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class UserProtoActivity$$ViewInjector<T extends UserProtoActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    }

    @Override public void reset(T target) {
        target.webView = null;
    }
}
