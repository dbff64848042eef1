/*
 * Shows a list of wrong answers handed over in the launching intent as a ViewPager, with one
 * CheckQuestionFragment per entry. onCreate binds the views, reads the list and, when it is
 * present, initFragMent builds the pages and wires the pager and the two arrow labels. Paging by
 * swipe or by the labels reaches onPageSelected, which keeps the question text and the "current of
 * total" counter in step with the page. Page index i and listwrong index i always refer to the
 * same entry.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.AnswerBean;
import cn.evmerix.niusibao.bean.ComeAnswerBean;
import cn.evmerix.niusibao.bean.QuestDataBean;
import cn.evmerix.niusibao.bean.WrongBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.ui.niubicenter.adapter.AnswerChangeAdapter;
import cn.evmerix.niusibao.ui.niubicenter.fragment.CheckQuestionFragment;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;

public class CheckAnswerActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, IHttpResponListener {
    @InjectView(R.id.content)
    TextView mContent;
    @InjectView(R.id.relative)
    RadioGroup mRadioGroup;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.viewP_msg)
    ViewPager mViewPMsg;
    @InjectView(R.id.textView)
    TextView mTextView;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    private FragmentManager fm;
    private ArrayList<Fragment> fragments;
    private AnswerChangeAdapter adapter;
    List<WrongBean> listwrong;
    TextView mRight;
    TextView mWrong;
    AlertDialog dialog;
    Button mCheck;
    TextView mPoint;
    Button mOk;
    SettingDao dao;
    ComeAnswerBean comeAnswerBean;
    List<AnswerBean> name;
    QuestDataBean questDataBean;
    int listqs_asize;

    /**
     * Hides the soft keyboard before closing the screen; the public (View) signature is the one a
     * layout android:onClick attribute needs.
     */
    public void doBack(View view) {
        DeviceUtil.hideSoftInput(this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any injected field is used; until then mTvTitle and the other view
        // fields are null.
        ButterKnife.inject(this);
        mTvTitle.setText("答案");
        mTvTitle.setVisibility(View.VISIBLE);
        listwrong = new ArrayList<WrongBean>();
        // The intent extra replaces the list created just above; if the extra is missing,
        // listwrong becomes null and no pages are built.
        listwrong = (List<WrongBean>) getIntent().getSerializableExtra(AnswerActivity.WRONGLIST);
        if (listwrong != null) {
            initFragMent();
        }
        dao = SettingDao.getInstance();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_answer_check;
    }

    /**
     * Expects a non-empty listwrong, since the first entry's content is shown before any page is
     * selected.
     */
    public void initFragMent() {
        fm = this.getSupportFragmentManager();
        fragments = new ArrayList<Fragment>();
        Bundle bundle = new Bundle();
        if (listwrong != null) {
            mContent.setText(listwrong.get(0).getContent());
            // Initial counter for page one; onPageSelected rewrites it in the 当前第N题 form as soon
            // as the page changes.
            mTextView.setText("当前1题,共" + listwrong.size() + "题");
        }
        for (int i = 0; i < listwrong.size(); i++) {

            CheckQuestionFragment fragment = new CheckQuestionFragment();
            Bundle dbundle = new Bundle();
            // Each fragment receives only its own entry's answer, under the key "Answer".
            dbundle.putSerializable("Answer", listwrong.get(i).getAnswer());
            fragment.setArguments(dbundle);
            fragments.add(fragment);
        }
        adapter = new AnswerChangeAdapter(fm, fragments);
        mViewPMsg.setAdapter(adapter);
        // This activity receives the page callbacks, so the content text follows swipes as well as
        // label clicks.
        mViewPMsg.setOnPageChangeListener(this);
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound: on the first page, index 0, the click does nothing.
                if (mViewPMsg.getCurrentItem() > 0) {
                    mViewPMsg.setCurrentItem(mViewPMsg.getCurrentItem() - 1);
                }
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (name != null) {
                    Toast.makeText(getApplicationContext(), "name" + name, Toast.LENGTH_LONG).show();
                }
                // Upper bound: with 3 entries the pager moves forward only from index 0 or 1, so
                // it stops at the last index, 2.
                if (mViewPMsg.getCurrentItem() < listwrong.size() - 1) {
                    mViewPMsg.setCurrentItem(mViewPMsg.getCurrentItem() + 1);
                }

            }
        });

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based and the counter is 1-based, so position 2 of 5 entries shows
        // 当前第3题,共5题.
        if (listwrong != null) {
            mContent.setText(listwrong.get(position).getContent());
            mTextView.setText("当前第" + (position + 1) + "题,共" + listwrong.size() + "题");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
