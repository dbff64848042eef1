/*
 * Screen with two tabs, a list of case categories and a paged list of quizzes, both shown in one
 * pull-to-refresh XListView. The RadioGroup listener chooses the mode: it sets mActState, swaps
 * the adapter and sends the matching request. Replies reach handleGetCaseCategory or handleGetQuiz
 * through the @HttpRespon fields; these stop the list's indicators, then either fill the adapter
 * or show a retry panel. mPage tracks the quiz page: refresh and any return from a child screen
 * reset it to 1, and load-more raises it. The starting tab, and an optional child screen to open
 * at once, come from the ACT_STATE extra.
 */
package cn.evmerix.niusibao.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.annotations.HttpRespon;
import cn.evmerix.niusibao.base.BaseActivityWithTitle;
import cn.evmerix.niusibao.bean.CaseCategoryBean;
import cn.evmerix.niusibao.bean.QuizsBean;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.http.net.NetPreWork;
import cn.evmerix.niusibao.ui.login.LoginActivity;

import java.util.List;

import me.dalrovex.tools.util.MeasureHelper;
import me.dalrovex.tools.util.ViewHolder;
import me.dalrovex.tools.widget.xlistview.XListView;

public class LearnCenterActivity extends BaseActivityWithTitle implements XListView.IXListViewListener,
		AdapterView.OnItemClickListener {
	/**
	 * Intent or bundle key whose values are the REQUEST_ codes below, which serve both as screen
	 * modes and as request codes for child activities.
	 */
	public static final String ACT_STATE = "ACT_STATE";
	public static final int REQUEST_EXAM = 21;
	public static final int REQUEST_QUE = 31;
	public static final int REQUEST_QUE_TOANS = 41;
	public static final int REQUEST_QUE_TOEDIT = 51;
	String claz = getClass().getName();
	@InjectView(R.id.xlistview)
	XListView xlistview;
	@InjectView(R.id.iv_back_icon)
	ImageView ivBackIcon;
	@InjectView(R.id.rb_exam)
	RadioButton rbExam;
	@InjectView(R.id.rb_question)
	RadioButton rbQuestion;
	@InjectView(R.id.iv_edit)
	ImageView ivEdit;
	@InjectView(R.id.tv_edit)
	TextView tvEdit;
	@InjectView(R.id.rg_title)
	RadioGroup rgTitle;

	@InjectView(R.id.loading)
	RelativeLayout loading;
	@InjectView(R.id.failButton)
	Button failButton;
	@InjectView(R.id.fail)
	RelativeLayout fail;
	@InjectView(R.id.loading_layout)
	View layoutLoading;

	private CommonAdapter<CaseCategoryBean> mCaseCategoryAdapter;
	private QuestionAdapter mQuesAdapter;
	/**
	 * One-based quiz page number sent to getQuiz.
	 */
	private int mPage = 1;
	public int mActState;

	/**
	 * The annotation names the handler method for this action string, which starts with claz.
	 */
	@HttpRespon("handleGetCaseCategory")
	String action_getCaseCategory = claz
		+ "/Case/getCaseCategory";
	@HttpRespon("handleGetQuiz")
	String action_getQuiz = claz + "/Case/getQuiz";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before init, which uses xlistview.
		ButterKnife.inject(this);
		init();
		// Runs after init because checking a tab installs the adapters that init creates.
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_learn_center;
	}

	@Override
	protected void update(boolean isShowLoading) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every return from a child screen restarts quiz paging at page 1.
		mPage = 1;
		switch (requestCode) {
			case REQUEST_EXAM:
				// RadioGroup notifies only on a change, so if the exam tab is already checked
				// nothing reloads here.
				rbExam.setChecked(true);
				break;
			case REQUEST_QUE:
			case REQUEST_QUE_TOANS:
				layoutLoading.setVisibility(View.VISIBLE);
				loading.setVisibility(View.VISIBLE);
				requestGetQuiz();
				break;
			case REQUEST_QUE_TOEDIT:
				// For the edit screen opened on entry, a result other than OK closes this screen
				// as well.
				if (resultCode == Activity.RESULT_OK) {
					layoutLoading.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					requestGetQuiz();
				} else
					finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void init() {
		// Load-more starts off; updateQuizList turns it on once a full page arrives.
		xlistview.setPullLoadEnable(false);
		xlistview.setPullRefreshEnable(true);
		xlistview.setXListViewListener(this);
		xlistview.setOnItemClickListener(this);

		mCaseCategoryAdapter = new CommonAdapter<CaseCategoryBean>(null, mContext, R.layout.list_case) {
			@Override
			public void convert(View convertView, CaseCategoryBean item, int position) {
				// Rows are numbered from 1, so position 0 shows "1".
				ViewHolder.setText(convertView, R.id.tv_num, position + 1 + "");
				ViewHolder.setText(convertView, R.id.desc, item.getName());
			}
		};

		mQuesAdapter = new QuestionAdapter(this, null, R.layout.item_learn_example);
		// Thumbnails take a quarter of the screen minus 20 px, e.g. 1080 px wide gives 250.
		mQuesAdapter.setWidth(MeasureHelper.getInstance(this).getScreenWidth() / 4 - 20);
	}

	@Override
	protected void initData() {
		// Installed before the setChecked calls below, so those calls load the first tab.
		rgTitle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_exam) {
					mActState = REQUEST_EXAM;
					layoutLoading.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					requestGetCaseCategory();
					rbExam.setTextColor(getResources().getColor(R.color.theme_purple));
					rbQuestion.setTextColor(getResources().getColor(R.color.white));
					xlistview.setAdapter(mCaseCategoryAdapter);
				} else {
					rbExam.setTextColor(getResources().getColor(R.color.white));
					rbQuestion.setTextColor(getResources().getColor(R.color.theme_purple));
					mActState = REQUEST_QUE;
					layoutLoading.setVisibility(View.VISIBLE);
					loading.setVisibility(View.VISIBLE);
					requestGetQuiz();
					xlistview.setAdapter(mQuesAdapter);
				}
				ivEdit.setVisibility(View.GONE);
				// The edit entry is shown only on the quiz tab.
				tvEdit.setVisibility(mActState != REQUEST_EXAM ? View.VISIBLE : View.GONE);
			}
		});
		// 从不同入口进入的显示
		mActState = getIntent().getIntExtra(ACT_STATE, REQUEST_EXAM);
		switch (mActState) {
			case REQUEST_QUE:
				rbQuestion.setChecked(true);
				break;
			case REQUEST_EXAM:
				rbExam.setChecked(true);
				break;
			case REQUEST_QUE_TOANS:
				rbQuestion.setChecked(true);
				// The DEATIL_ID extra is passed on to the reply screen as QUES_ID, defaulting to
				// 0.
				int pos = getIntent().getIntExtra("DEATIL_ID", 0);
				Intent toQue = new Intent(this, QuesReplyActivity.class);
				toQue.putExtra("QUES_ID", pos);
				startActivityForResult(toQue, mActState);
				break;
			case REQUEST_QUE_TOEDIT:
				rbQuestion.setChecked(true);
				toEditQuestionActivity(REQUEST_QUE_TOEDIT);
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.iv_back_icon)
	void clickBack(View v) {
		finish();
	}

	@OnClick(R.id.tv_edit)
	void clickEditToQuestion(View v) {
		// A user who is not logged in gets the login screen instead of the editor.
		if (SettingDao.getInstance().getIsLogin()) {
			toEditQuestionActivity(REQUEST_QUE);
		} else {
			overlay(LoginActivity.class);
		}
	}

	private void toEditQuestionActivity(int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putInt(LearnCenterActivity.ACT_STATE, mActState);
		// The bundle carries the current mode to the edit screen.
		overlayForResult(EditActivity.class, requestCode, bundle);
	}

	public void requestGetQuiz() {
		HttpRequestController.getIntance().getQuiz(claz, this, mPage + "");
	}

	public void handleGetQuiz(String data) {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		loading.setVisibility(View.GONE);
		Response response = NetPreWork.preParse(data);
		// Status 0 and status 200 are both treated as success.
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			layoutLoading.setVisibility(View.GONE);
			List<QuizsBean> list = response.listFromNet(QuizsBean.class);
			updateQuizList(list);
		} else {
			// A failed load-more gives its page back, so the next one asks for it again.
			if (mPage > 1) mPage--;
			// The retry panel appears only while the loading layer covers the list; once content
			// is showing, a failed refresh or load-more just stops the indicators.
			if (layoutLoading.getVisibility() == View.VISIBLE) {
				fail.setVisibility(View.VISIBLE);
				// The listener is replaced on each failure and retries the current mPage.
				failButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loading.setVisibility(View.VISIBLE);
						fail.setVisibility(View.GONE);
						requestGetQuiz();
					}
				});
			}
		}
	}

	public void requestGetCaseCategory() {
		HttpRequestController.getIntance().getCaseCategory(claz, this);
	}

	public void handleGetCaseCategory(String data) {
		xlistview.stopLoadMore();
		xlistview.stopRefresh();
		loading.setVisibility(View.GONE);
		Response response = NetPreWork.preParse(data);
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			layoutLoading.setVisibility(View.GONE);
			List<CaseCategoryBean> list = response.listFromNet(CaseCategoryBean.class);
			updateCaseCategory(list);
		} else {
			// Categories are not paged, so unlike the quiz handler there is no page to give back.
			if (layoutLoading.getVisibility() == View.VISIBLE) {
				fail.setVisibility(View.VISIBLE);
				failButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loading.setVisibility(View.VISIBLE);
						fail.setVisibility(View.GONE);
						requestGetCaseCategory();
					}
				});
			}
		}
	}

	private void updateCaseCategory(List<CaseCategoryBean> list) {
		xlistview.setPullLoadEnable(false);
		// A null or empty reply keeps the categories already shown.
		if (list == null || list.size() == 0)
			return;
		mCaseCategoryAdapter.setItems(list);
	}

	private void updateQuizList(List<QuizsBean> list) {
		// Load-more stays enabled only while a page brings a full 10 quizzes.
		xlistview.setPullLoadEnable(list.size() >= 10);
		// Page 1 replaces the list, and later pages append to it.
		if (mPage == 1)
			mQuesAdapter.removeAllItem();
		mQuesAdapter.addItems(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on quiz rows are not handled here.
		if (mActState != REQUEST_QUE) {
			Bundle bundle = new Bundle();
			// 传递案例id ， bundle 形式
			CaseCategoryBean bean = mCaseCategoryAdapter.getItem(position - 1);
			bundle.putInt("EXTRA_CASE_ID", bean.getId());
			bundle.putString("EXTRA_CASE_NAME", bean.getName());
			// The request code is mActState, so onActivityResult rechecks the exam tab on return.
			overlayForResult(CaseListActivity.class, mActState, bundle);
		}
	}

	@Override
	public void onRefresh() {
		mPage = 1;
		// Modes other than the two tabs do nothing on refresh.
		switch (mActState) {
			case REQUEST_EXAM:
				requestGetCaseCategory();
				break;
			case REQUEST_QUE:
				requestGetQuiz();
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoadMore() {
		// In exam mode the raised page is not sent, since getCaseCategory takes no page.
		mPage++;
		switch (mActState) {
			case REQUEST_EXAM:
				requestGetCaseCategory();
				break;
			case REQUEST_QUE:
				requestGetQuiz();
				break;
			default:
				break;
		}
	}
}
