/*
 * Binds CaseListActivity's view fields to the layout views found by id, and wires the title bar's
 * edit and back icons to the activity's clickEdit and clickBack methods; reset nulls the same
 * fields again. inject needs the layout's views to be in place, because findRequiredView fails
 * with the given description when an id is not found.
 */
package cn.evmerix.niusibao.ui.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class CaseListActivity$$ViewInjector<T extends CaseListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // One view serves as both a field and a click target, so the listener goes on the view that
    // was just found.
    view = finder.findRequiredView(source, R.id.iv_opt, "field 'ivOpt' and method 'clickEdit'");
    target.ivOpt = finder.castView(view, R.id.iv_opt, "field 'ivOpt'");
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap calls clickEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEdit();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back_icon, "field 'ivBack' and method 'clickBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_icon, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = finder.castView(view, R.id.loading, "field 'loading'");
    view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
    target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
    view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.fail, "field 'fail'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
    // layoutLoading is declared as a plain View, so it is assigned with no cast.
    target.layoutLoading = view;
    view = finder.findRequiredView(source, R.id.lv_case, "field 'lvCase'");
    target.lvCase = finder.castView(view, R.id.lv_case, "field 'lvCase'");
  }

  /**
   * Each of the eight references set in inject is cleared here, so the activity keeps no views
   * after reset.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivOpt = null;
    target.ivBack = null;
    target.loading = null;
    target.failButton = null;
    target.fail = null;
    target.layoutLoading = null;
    target.lvCase = null;
  }
}
