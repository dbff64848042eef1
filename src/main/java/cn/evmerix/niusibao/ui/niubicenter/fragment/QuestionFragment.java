/*
 * Shows the answer options of one question and records the user's choice. getIntance packs the
 * question id, a mode (1 single choice, 2 multiple choice) and the option list into the arguments;
 * onCreate reads them and builds the adapter, and onCreateView binds mList and attaches the
 * adapter and click listener. Each row click changes the options' right flags through the adapter,
 * then hands the whole list to QuestionHelper.saveAnswer under the question id.
 */
package cn.evmerix.niusibao.ui.niubicenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.base.BaseFrag;
import cn.evmerix.niusibao.bean.WrongAnswerBean;
import cn.evmerix.niusibao.helper.QuestionHelper;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class QuestionFragment extends BaseFrag implements
		AdapterView.OnItemClickListener {
	@InjectView(R.id.list)
	ListView mList;

	private AnswerAdapter answerAdapter;
	public static final String QUE_ID = "QUE_ID";
	public static final String TYPE_QUES = "TYPE_QUES";
	public static final String LIST_ANSWER = "LIST_ANSWER";

	public static final int TYPE_QUES_SIGLE_1 = 1;
	public static final int TYPE_QUES_MUTLI_2 = 2;

	private int mQuesType;
	private String mQuesId;
	private Context mContext;

	/**
	 * The list travels as a Serializable argument, so its element beans must be serializable too.
	 */
	public static QuestionFragment getIntance(String questid, int type,
			ArrayList<WrongAnswerBean> list) {
		QuestionFragment fragment = new QuestionFragment();
		Bundle dbundle = new Bundle();
		dbundle.putInt(TYPE_QUES, type);
		dbundle.putString(QUE_ID, questid);
		dbundle.putSerializable(LIST_ANSWER, list);
		fragment.setArguments(dbundle);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		mContext = getActivity();
		Bundle bundle = getArguments();
		// Without arguments no adapter is built and the mode stays 0, which matches neither branch
		// in onItemClick.
		if (bundle != null) {
			// A missing mode falls back to single choice.
			mQuesType = bundle.getInt(TYPE_QUES, TYPE_QUES_SIGLE_1);
			mQuesId = bundle.getString(QUE_ID);
			List<WrongAnswerBean> answer = (ArrayList<WrongAnswerBean>) bundle
					.getSerializable(LIST_ANSWER);
			answerAdapter = new AnswerAdapter(answer, mContext,
					R.layout.list_frag_quest);

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container,
				savedInstanceState);
		ButterKnife.inject(this, rootView);
		initView();
		return rootView;
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_ques;
	}

	@Override
	protected void update(boolean isShowLoading) {

	}

	protected void initView() {
		 mList.setDividerHeight(0);
		 mList.setAdapter(answerAdapter);
		 mList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Any other mode leaves the flags unchanged but still saves the list.
		switch (mQuesType) {
		case TYPE_QUES_SIGLE_1:
			answerAdapter.setSelectIdex(position);
			break;

		case TYPE_QUES_MUTLI_2:
			answerAdapter.setItemsCheck(position);
			break;
		}

		 // Saving after every click keeps the stored answer in step with each change, deselections
		 // included.
		 QuestionHelper.saveAnswer(mQuesId,(ArrayList<WrongAnswerBean>)
		 answerAdapter.getItems());
	}

	class AnswerAdapter extends CommonAdapter<WrongAnswerBean> {
		/**
		 * Index of the chosen row in single-choice mode; 0 until first set.
		 */
		private int selectIdex;

		public AnswerAdapter(List<WrongAnswerBean> items, Context context,
				int layoutId) {
			super(items, context, layoutId);
		}

		public void setSelectIdex(int selectIdex) {
			this.selectIdex = selectIdex;
			clearOtherCheck();
		}

		/**
		 * Example with four options and selectIdex 2: items 0, 1 and 3 get right=false and item 2
		 * gets true, then a single notify redraws the list.
		 */
		public void clearOtherCheck() {
			for (int i = 0; i < getCount(); i++) {
				WrongAnswerBean bean = getItem(i);
				bean.setRight(selectIdex == i);
				setItems(i, bean);
			}
			notifyDataSetChanged();
		}

		/**
		 * Flips only the clicked option: false becomes true, and a second click on the same row
		 * makes it false again.
		 */
		public void setItemsCheck(int pos) {
			WrongAnswerBean bean = getItem(pos);
			bean.setRight(!bean.isRight());
			setItems(pos, bean);
			notifyDataSetChanged();
		}

		@Override
		public void convert(View convertView, final WrongAnswerBean item,
				final int position) {
			ViewHolder.setText(convertView, R.id.content, item.getContent());
			CheckBox check = (CheckBox) ViewHolder.get(convertView, R.id.check);
			// Set on every bind, false included, so a reused row view never shows a previous
			// item's check.
			check.setChecked(item.isRight());

		}
	}

}
