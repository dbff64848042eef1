/*
 * Runs one exam: it reads an exam id from the starting intent, fetches the questions, pages
 * through them in a ViewPager and submits the collected answers. Each action field carries an
 * @HttpRespon annotation that names the handler for that reply, handleGetExam or handleGetAnswer.
 * handleGetExam must fill mQuestDataBean before paging or submitting can work, since
 * setQuestionDetail, the submit button and the arrow buttons all read its list. Answers are
 * gathered in QuestionHelper, which initFragMent clears and the submit button reads. An exam that
 * is already finished skips the pager and opens CheckAnswerActivity at once, and a graded
 * submission shows a result dialog.
 */
package cn.evmerix.niusibao.ui.niubicenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivity;
import cn.evmerix.niusibao.bean.AnswerBean;
import cn.evmerix.niusibao.bean.ComeAnswerBean;
import cn.evmerix.niusibao.bean.QuestDataBean;
import cn.evmerix.niusibao.bean.ToAnswerBean;
import cn.evmerix.niusibao.bean.WrongBean;
import cn.evmerix.niusibao.helper.QuestionHelper;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.niubicenter.adapter.AnswerAdapter;
import cn.evmerix.niusibao.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.DeviceUtil;
import me.dalrovex.tools.util.MeasureViewUtil;

/**
 * Page changes feed onPageSelected to update the header text, and the activity itself is passed as
 * the callback for every request it sends.
 */
public class AnswerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, IHttpResponListener {
	/**
	 * Intent key for the exam id; a start without it gives id 0.
	 */
	public static final String EXTRA_EID = "EXTRA_EID";
	@InjectView(R.id.content)
	TextView mContent;
	/**
	 * Bundle key for the question list handed to CheckAnswerActivity; AnswerListActivity uses the
	 * same key, so both screens hand the list over the same way.
	 */
	public static String WRONGLIST = "WRONGLIST";
	@InjectView(R.id.tv_left)
	TextView mTvLeft;
	@InjectView(R.id.tv_right)
	TextView mTvRight;
	public List<ToAnswerBean> listab;
	@InjectView(R.id.viewP_msg)
	ViewPager mViewPMsg;
	private ArrayList<Fragment> fragments;
	private FragmentManager fm;
	private AnswerAdapter adapter;
	@InjectView(R.id.textView_answered)
	TextView mTextView;
	@InjectView(R.id.tv_title)
	TextView mTvTitle;
	@InjectView(R.id.submit)
	Button mSubmit;
	QuestDataBean mQuestDataBean;
	private int mEid;
	Button mCheck;
	Button mOk;
	TextView mRight;
	TextView mWrong;
	TextView mPoint;
	List<AnswerBean> name;
	public boolean lastIndex = false;
	AlertDialog dialog;
	Dialog mProcessDialog;
	ComeAnswerBean comeAnswerBean;
	@InjectView(R.id.loading)
	RelativeLayout loading;
	@InjectView(R.id.failButton)
	Button failButton;
	@InjectView(R.id.fail)
	RelativeLayout fail;
	public String toAnswerBeans;
	@InjectView(R.id.loading_layout)
	View layoutLoading;
	/**
	 * Prefix for the request tag and for both action keys; it must stay declared above
	 * action_getAnswer and action_getExam, which are built from it during construction.
	 */
	String claz = getClass().getName();

	/**
	 * Hides the soft keyboard before closing, so it does not stay up over the screen below.
	 */
	public void doBack(View v) {
		DeviceUtil.hideSoftInput(this);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the lines below, which read mTvTitle and mSubmit; these
		// fields are null until then.
		ButterKnife.inject(this);
		mTvTitle.setVisibility(View.VISIBLE);
		mTvTitle.setText("答题赚纽币");
		// Falls back to 0 when the extra is absent.
		mEid = getIntent().getIntExtra(EXTRA_EID, 0);
		// Only starts the fetch; the questions arrive later in handleGetExam.
		requestGetExam();
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting is allowed only on the last page: with 5 questions the current index
				// must be 4, and any other page shows the toast instead.
				int index = mViewPMsg.getCurrentItem();
				if (index == mQuestDataBean.getList().size() - 1) {
					DebugLog.i("quest:-----" + QuestionHelper.getAnswerString());
					requestGetAnswer(QuestionHelper.getAnswerString());
				} else {
					Toast.makeText(mContext, "请做完之后再提交!", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_answer;
	}

	/**
	 * The annotation value names the method that receives the reply for this action key.
	 */
	@HttpRespon("handleGetAnswer")
	String action_getAnswer = claz + "/Exam/getAnswer";
	@HttpRespon("handleGetExam")
	String action_getExam = claz + "/Exam/getExam";

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both action keys registered above are passed to cancelRequest when the screen is destroyed.
		cancelRequest(action_getAnswer);
		cancelRequest(action_getExam);
		// Closes the progress and result dialogs along with the activity, so neither stays
		// attached to a window that is gone.
		hideProcess();
		if (dialog != null) dialog.dismiss();
	}

	/**
	 * Clearing the field makes a second call, such as the one in onDestroy after a reply, do
	 * nothing.
	 */
	private void hideProcess() {
		if (mProcessDialog != null) {
			mProcessDialog.dismiss();
			mProcessDialog = null;
		}
	}

	private void requestGetExam() {
		// The request is tagged with claz and reports back to this activity.
		HttpRequestController.getIntance().getExam(String.valueOf(mEid), claz, this);
	}

	private void requestGetAnswer(String answer) {
		// The progress dialog stays up until handleGetAnswer or onDestroy calls hideProcess.
		mProcessDialog = NiusibaoApplication.dialog.showProgressDialog(this);
		// Sends the id of the exam that was loaded, taken from mQuestDataBean rather than mEid.
		HttpRequestController.getIntance().getAnswer(mQuestDataBean.getEid(), answer, "/Exam/getAnswer", claz, this);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	/**
	 * Keeps the header in step with swipes and arrow taps; handleGetExam calls
	 * setQuestionDetail(0) itself for the first page.
	 */
	@Override
	public void onPageSelected(int position) {
		setQuestionDetail(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * pos must be a valid index of the list. Type 2 is shown as
	 * multiple choice, and any other type as single. For example, pos 0 of 5 gives
	 * "当前第(1)题,单选,共5题".
	 */
	private void setQuestionDetail(int pos) {
		WrongBean bean = mQuestDataBean.getList().get(pos);
		int size = mQuestDataBean.getList().size();
		mContent.setText(bean.getContent());
		String tips = "单选";
		switch (bean.getType()) {
			case 2:
				tips = "多选";
				break;
			default:
				break;
		}
		mTextView.setText("当前第(" + (pos + 1) + ")题," + tips + ",共" + size + "题");
	}


	/**
	 * The result dialog opens only when the ComeAnswerBean model is non-null, and it reads its
	 * numbers from it. The exam being answered is kept.
	 */
	private void handleGetAnswer(String data) {
		// The progress dialog is hidden before parsing, so it closes even when no model comes
		// back.
		hideProcess();
		Response response = NetPreWork.preParse(data);
		comeAnswerBean = response.model(ComeAnswerBean.class);
		if (comeAnswerBean != null)
			showCheckAnswerDialog();
	}

	/**
	 * A new dialog is built on each call and kept in dialog so onDestroy can close it; mRight,
	 * mWrong, mPoint, mCheck and mOk are rebound to the new layout each time.
	 */
	private void showCheckAnswerDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_answer_check, null);
		mRight = (TextView) view.findViewById(R.id.right);
		mWrong = (TextView) view.findViewById(R.id.wrong);
		mPoint = (TextView) view.findViewById(R.id.point);
		mCheck = (Button) view.findViewById(R.id.check);
		mOk = (Button) view.findViewById(R.id.ok);
		//如果错题列表为空，则不显示查看错题按钮
		List<WrongBean> list = comeAnswerBean.getWrong_list();
		mCheck.setVisibility(list == null || list.size() == 0 ? View.GONE : View.VISIBLE);

		dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
		// Touching outside no longer closes the dialog; the back key still can, since
		// setCancelable is left as it is.
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The window size is set after show(), replacing the layout's size with 260 by 300 dp
		// converted to pixels for the screen's density.
		p.width = (int) MeasureViewUtil.dip2px(this, 260);
		p.height = (int) MeasureViewUtil.dip2px(this, 300);
		dialog.getWindow().setAttributes(p);

		mRight.setText(comeAnswerBean.getRight());
		mWrong.setText(comeAnswerBean.getWrong());
		mPoint.setText(comeAnswerBean.getPoint());

		mOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ok closes the exam screen as well as the dialog.
				finish();
				dialog.dismiss();
			}
		});

		mCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the wrong-answer review, passing the wrong list under WRONGLIST, and
				// closes this screen.
				Intent intent = new Intent(AnswerActivity.this, CheckAnswerActivity.class);
				Bundle ansbudle = new Bundle();
				ansbudle.putSerializable(WRONGLIST, comeAnswerBean.getWrong_list());
				intent.putExtras(ansbudle);
				startActivity(intent);
				finish();
				dialog.dismiss();
			}
		});

	}

	private void handleGetExam(String data) {
		// The spinner goes away whatever the outcome; a status other than 0 or 200, such as 500,
		// counts as failure.
		loading.setVisibility(View.GONE);
		Response response = NetPreWork.preParse(data);
		if (response.getStatus() != 0 && response.getStatus() != 200) {
			fail.setVisibility(View.VISIBLE);
			// Each failure installs a new retry listener; a tap shows the spinner again, hides the
			// fail view and asks for the same exam.
			failButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					loading.setVisibility(View.VISIBLE);
					fail.setVisibility(View.GONE);
					requestGetExam();
				}
			});
		} else {
			//成功
			layoutLoading.setVisibility(View.GONE);
			mQuestDataBean = response.model(QuestDataBean.class);
			// A finished exam goes straight to the review screen with its full question list, and
			// this screen closes.
			if (mQuestDataBean.isFinished()) {
				Intent intent = new Intent(this, CheckAnswerActivity.class);
				Bundle ansbudle = new Bundle();
				ansbudle.putSerializable(WRONGLIST, mQuestDataBean.getList());
				intent.putExtras(ansbudle);
				startActivity(intent);
				finish();
			} else if (mQuestDataBean.getList() != null) {
				initFragMent(mQuestDataBean);
				setQuestionDetail(0);
			}
		}
	}

	/**
	 * Clears the stored answers before building the pages, so answers from an earlier exam are not
	 * submitted with this one, then wires the pager and the arrow buttons to the given exam.
	 */
	public void initFragMent(final QuestDataBean bean) {
		QuestionHelper.clearAnswer();
		fm = getSupportFragmentManager();
		adapter = new AnswerAdapter(fm, bean);
		mViewPMsg.setAdapter(adapter);
		mViewPMsg.setOnPageChangeListener(this);
		mTvLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The left arrow stops at index 0 and shows a toast there.
				if (mViewPMsg.getCurrentItem() > 0) {
					mViewPMsg.setCurrentItem(mViewPMsg.getCurrentItem() - 1);
				} else {
					Toast.makeText(getApplicationContext(), "这是第一题", Toast.LENGTH_SHORT).show();
				}
			}
		});
		mTvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (name != null) {
					Toast.makeText(getApplicationContext(), "name" + name, Toast.LENGTH_SHORT).show();
				}
				// With 5 questions the right arrow moves while the index is below 4; on the last
				// page it points the user to submit.
				if (mViewPMsg.getCurrentItem() < bean.getList().size() - 1)
					mViewPMsg.setCurrentItem(mViewPMsg.getCurrentItem() + 1);
				else
					Toast.makeText(getApplicationContext(), "这是最后一题,请提交", Toast.LENGTH_SHORT).show();


			}
		});
	}


}
