/*
 * Binds seven views of a QuesReplyActivity layout to its fields. Clicks on the back icon go to
 * clickBack, and clicks on the send button go to clickSend. Every lookup is required, so a missing
 * id fails with the quoted description. reset nulls the same seven fields again.
 */
package cn.evmerix.niusibao.ui.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.evmerix.niusibao.R;

public class QuesReplyActivity$$ViewInjector<T extends QuesReplyActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back icon is both stored in mivLeftOpt and wired to clickBack, as its description
        // says.
        view = finder.findRequiredView(source, R.id.iv_left_opt, "field 'mivLeftOpt' and method 'clickBack'");
        target.mivLeftOpt = finder.castView(view, R.id.iv_left_opt, "field 'mivLeftOpt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
        target.mbtnLeftOpt = finder.castView(view, R.id.btn_left_opt, "field 'mbtnLeftOpt'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mtvTitle'");
        target.mtvTitle = finder.castView(view, R.id.tv_title, "field 'mtvTitle'");
        view = finder.findRequiredView(source, R.id.xlv_reply, "field 'mxlvReply'");
        target.mxlvReply = finder.castView(view, R.id.xlv_reply, "field 'mxlvReply'");
        view = finder.findRequiredView(source, R.id.et_reply, "field 'metReply'");
        target.metReply = finder.castView(view, R.id.et_reply, "field 'metReply'");
        // The send button is handled the same way: stored in mbtnReply, with a debouncing
        // listener, so rapid repeat taps do not each call clickSend.
        view = finder.findRequiredView(source, R.id.btn_reply, "field 'mbtnReply' and method 'clickSend'");
        target.mbtnReply = finder.castView(view, R.id.btn_reply, "field 'mbtnReply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickSend();
            }
        });
        view = finder.findRequiredView(source, R.id.llreply, "field 'llreply'");
        target.llreply = finder.castView(view, R.id.llreply, "field 'llreply'");
    }

    /**
     * Only the fields are cleared; the listeners set on the back icon and the send button remain
     * attached to their views.
     */
    @Override public void reset(T target) {
        target.mivLeftOpt = null;
        target.mbtnLeftOpt = null;
        target.mtvTitle = null;
        target.mxlvReply = null;
        target.metReply = null;
        target.mbtnReply = null;
        target.llreply = null;
    }
}
