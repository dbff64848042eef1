/*
 * Shows a read-only list of answer options passed in the "Answer" argument, one row per item with
 * its text and a checkbox that shows whether the item is marked right. onCreateView lets the base
 * class build the root view, binds mList through ButterKnife, then builds the adapter, so binding
 * has to come first. No row reacts to user input; the screen only displays state.
 */
package cn.evmerix.niusibao.ui.niubicenter.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.base.BaseFrag;
import cn.evmerix.niusibao.bean.GiftRecordBean;
import cn.evmerix.niusibao.bean.WrongAnswerBean;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class CheckQuestionFragment extends BaseFrag {
	private Context mContext;
	@InjectView(R.id.list)
	ListView mList;

	public static String type;
	private CommonAdapter<WrongAnswerBean> answerAdapter;
	private CommonAdapter<GiftRecordBean> giftRecordAdapter;
	List<GiftRecordBean> listGift;
	public List<WrongAnswerBean> answer;

	@Override
	public void onResume() {
		// Re-reads the argument list into the public field; the adapter created in initView is not
		// rebuilt here.
		super.onResume();
		answer = (List<WrongAnswerBean>) getArguments().getSerializable(
				"Answer");
	}

	protected void initView() {
		mContext = getActivity();
		mList.setDividerHeight(0);
		// The argument must be an ArrayList, since it is cast to one when the adapter is built.
		answer = (List<WrongAnswerBean>) getArguments().getSerializable(
				"Answer");
		answerAdapter = new CommonAdapter<WrongAnswerBean>(mContext,
				(ArrayList<WrongAnswerBean>) answer, R.layout.list_frag_quest) {
			@Override
			public void convert(View convertView, final WrongAnswerBean item,
					final int position) {
				CheckBox check = (CheckBox) ViewHolder.get(convertView, R.id.check);
				ViewHolder.setText(convertView, R.id.content, item.getContent());

				// Taps cannot toggle the box, so it only reflects the item's state.
				check.setClickable(false);
				if (item.isRight()) {
					check.setChecked(true);
				} else {
					check.setChecked(false);
				}
			}
		};
		mList.setAdapter(answerAdapter);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.fragment_ques;
	}

	@Override
	protected void update(boolean isShowLoading) {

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
}
