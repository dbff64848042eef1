/*
 * Binds the view with id list to the fragment's mList when ButterKnife.inject runs, and nulls that
 * field again on reset.
 */
package cn.evmerix.niusibao.ui.niubicenter.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class CheckQuestionFragment$$ViewInjector<T extends CheckQuestionFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a layout without this id makes injection fail and names the field in the
    // error.
    view = finder.findRequiredView(source, R.id.list, "field 'mList'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mList = null;
  }
}
