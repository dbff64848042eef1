/*
 * Binds fourteen views of a DuiHuanDetailActivity to its fields, and clears them again on reset.
 * Every binding is the same pair of calls: findRequiredView looks up the id in source and fails
 * with the quoted field description if the view is absent, then castView casts it to the field's
 * declared type.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.view.View;

import butterknife.ButterKnife;

import cn.evmerix.niusibao.R;

public class DuiHuanDetailActivity$$ViewInjector<T extends DuiHuanDetailActivity>
        implements ButterKnife.Injector<T> {
    /**
     * Each lookup is independent of the others, so the order of the pairs has no effect; a single
     * missing or mistyped view stops injection with an error naming that field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sl, "field 'mSl'");
        target.mSl = finder.castView(view, R.id.sl, "field 'mSl'");
        view = finder.findRequiredView(source, R.id.images, "field 'mImages'");
        target.mImages = finder.castView(view, R.id.images, "field 'mImages'");
        view = finder.findRequiredView(source, R.id.linear, "field 'mLinear'");
        target.mLinear = finder.castView(view, R.id.linear, "field 'mLinear'");
        view = finder.findRequiredView(source, R.id.point, "field 'mPoint'");
        target.mPoint = finder.castView(view, R.id.point, "field 'mPoint'");
        view = finder.findRequiredView(source, R.id.count, "field 'mCount'");
        target.mCount = finder.castView(view, R.id.count, "field 'mCount'");
        view = finder.findRequiredView(source, R.id.lines00, "field 'mLines00'");
        target.mLines00 = finder.castView(view, R.id.lines00, "field 'mLines00'");
        view = finder.findRequiredView(source, R.id.my_title, "field 'mMyTitle'");
        target.mMyTitle = finder.castView(view, R.id.my_title, "field 'mMyTitle'");
        view = finder.findRequiredView(source, R.id.linear2, "field 'mLinear2'");
        target.mLinear2 = finder.castView(view, R.id.linear2, "field 'mLinear2'");
        view = finder.findRequiredView(source, R.id.one_time, "field 'mOneTime'");
        target.mOneTime = finder.castView(view, R.id.one_time, "field 'mOneTime'");
        view = finder.findRequiredView(source, R.id.sec_time, "field 'mSecTime'");
        target.mSecTime = finder.castView(view, R.id.sec_time, "field 'mSecTime'");
        view = finder.findRequiredView(source, R.id.lines01, "field 'mLines01'");
        target.mLines01 = finder.castView(view, R.id.lines01, "field 'mLines01'");
        view = finder.findRequiredView(source, R.id.desc, "field 'mDesc'");
        target.mDesc = finder.castView(view, R.id.desc, "field 'mDesc'");
        view = finder.findRequiredView(source, R.id.imge, "field 'mImge'");
        target.mImge = finder.castView(view, R.id.imge, "field 'mImge'");
        view = finder.findRequiredView(source, R.id.get, "field 'mGet'");
        target.mGet = finder.castView(view, R.id.get, "field 'mGet'");
    }

    /**
     * Sets all fourteen bound fields back to null, so the activity no longer refers to the views
     * it was injected with.
     */
    @Override
    public void reset(T target) {
        target.mSl = null;
        target.mImages = null;
        target.mLinear = null;
        target.mPoint = null;
        target.mCount = null;
        target.mLines00 = null;
        target.mMyTitle = null;
        target.mLinear2 = null;
        target.mOneTime = null;
        target.mSecTime = null;
        target.mLines01 = null;
        target.mDesc = null;
        target.mImge = null;
        target.mGet = null;
    }
}
