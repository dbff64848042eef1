/*
 * Feeds a swipeable pager one QuestionFragment per WrongBean in a QuestDataBean's list, built from
 * that entry's question id, type and answer. The state-saving pager base class creates these
 * fragments on demand and discards them as pages move out of range.
 */
package cn.evmerix.niusibao.ui.niubicenter.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evmerix.niusibao.bean.QuestDataBean;
import cn.evmerix.niusibao.bean.WrongBean;
import cn.evmerix.niusibao.ui.niubicenter.fragment.QuestionFragment;

public class AnswerAdapter extends FragmentStatePagerAdapter{

    private FragmentManager fm;

    public AnswerAdapter(FragmentManager fm,QuestDataBean quesBean) {
        super(fm);
        this.quesBean=quesBean;
    }

    public AnswerAdapter(FragmentManager fm) {
        super(fm);
    }

    private QuestDataBean quesBean;

    @Override
    public QuestionFragment getItem(int pos) {
        // Each pager position maps to the list entry at the same index.
        WrongBean bean = quesBean.getList().get(pos);
        return QuestionFragment.getIntance(bean.getQid(), bean.getType(),bean.getAnswer());
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so getItem is never asked for a position in that case.
        return quesBean.getList() == null ? 0 : quesBean.getList().size();
    }
}
