/*
 * Binds MessageActivity's back button, title and message list to their views. The back button
 * calls clickBack through a DebouncingOnClickListener, which suppresses clicks arriving in quick
 * succession. reset nulls the three fields but leaves the click listener on the view.
 */
package cn.evmerix.niusibao.ui.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

import me.dalrovex.tools.widget.xlistview.XListView;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'ivLeftOpt' and method 'clickBack'");
    target.ivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'ivLeftOpt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_msg, "field 'lvMsg'");
    target.lvMsg = finder.castView(view, R.id.lv_msg, "field 'lvMsg'");
  }

  @Override public void reset(T target) {
    target.ivLeftOpt = null;
    target.tvTitle = null;
    target.lvMsg = null;
  }
}
