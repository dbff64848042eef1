/*
 * Binds the views of a LearnDetailActivity layout to that activity's fields, and routes clicks on
 * the back icon to clickBack. Each lookup goes through findRequiredView, so a layout without one
 * of these ids fails with the quoted field description instead of leaving a field null. inject has
 * to run before the activity reads any of these fields, and reset sets every field that inject
 * assigned back to null.
 */
package cn.evmerix.niusibao.ui.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class LearnDetailActivity$$ViewInjector<T extends LearnDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back icon is used twice: it is stored in mivLeftOpt and it also gets a click
        // listener, which is why its description names both the field and the method.
        view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'mivLeftOpt' and method 'clickBack'");
        target.mivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'mivLeftOpt'");
        // The anonymous listener keeps the final target, so each accepted click calls clickBack on
        // that same activity. ButterKnife's debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
        target.mbtnLeftOpt = finder.castView(view, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
        target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mivHead'");
        target.mivHead = finder.castView(view, R.id.iv_head, "field 'mivHead'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'mtvUsername'");
        target.mtvUsername = finder.castView(view, R.id.tv_username, "field 'mtvUsername'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mtvTime'");
        target.mtvTime = finder.castView(view, R.id.tv_time, "field 'mtvTime'");
        view = finder.findRequiredView(source, R.id.slv_content, "field 'mslvContent'");
        target.mslvContent = finder.castView(view, R.id.slv_content, "field 'mslvContent'");
        view = finder.findRequiredView(source, R.id.tv_learn_detail_content, "field 'mtvLearnDetailContent'");
        target.mtvLearnDetailContent = finder.castView(view, R.id.tv_learn_detail_content, "field 'mtvLearnDetailContent'");
        view = finder.findRequiredView(source, R.id.pull_sv, "field 'mpullSv'");
        target.mpullSv = finder.castView(view, R.id.pull_sv, "field 'mpullSv'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.failButton, "field 'failButton'");
        target.failButton = finder.castView(view, R.id.failButton, "field 'failButton'");
        view = finder.findRequiredView(source, R.id.fail, "field 'fail'");
        target.fail = finder.castView(view, R.id.fail, "field 'fail'");
        // layoutLoading is declared as a plain View, so the found view is assigned directly
        // without castView.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'layoutLoading'");
        target.layoutLoading = view;
    }

    /**
     * Nulls the same thirteen fields that inject assigned; the click listener set on the back icon
     * stays on the view.
     */
    @Override public void reset(T target) {
        target.mivLeftOpt = null;
        target.mbtnLeftOpt = null;
        target.mtvTitle = null;
        target.mivHead = null;
        target.mtvUsername = null;
        target.mtvTime = null;
        target.mslvContent = null;
        target.mtvLearnDetailContent = null;
        target.mpullSv = null;
        target.loading = null;
        target.failButton = null;
        target.fail = null;
        target.layoutLoading = null;
    }
}
