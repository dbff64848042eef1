/*
 * Makes a tap on the view with id iv_left_opt call clickBack on the target, through a listener
 * that drops repeat taps arriving too quickly.
 */
package cn.evmerix.niusibao.ui.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class ProductMsgActivity$$ViewInjector<T extends ProductMsgActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_opt, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickBack();
        }
      }
    );
  }

  /**
   * Nothing to clear: this injector binds no fields.
   */
  @Override public void reset(T target) {
  }
}
