/*
 * Backs a ViewPager with a caller-built list of Fragments: each page is the list entry at its
 * index, and the page count is the list size, or zero when the list is null.
 */
package cn.evmerix.niusibao.ui.niubicenter.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 查看答案页的适配器：每页一个已建好的Fragment
 */
public class AnswerChangeAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public AnswerChangeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, not copied.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int pos) {
        return fragments.get(pos);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
