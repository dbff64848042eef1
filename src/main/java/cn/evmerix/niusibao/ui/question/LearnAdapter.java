/*
 * Binds case items to list rows: title, time, text and head image, a delete control shown only on
 * the user's own items, a grid of thumbnails that opens the full-size pictures, and a praise
 * control. Each convert call fills one row and sets click listeners that capture that row's item
 * and position. Praise and delete requests go through HttpRequestController, with this adapter
 * passed as the response listener. setWidth must be called before rows with images are shown,
 * because each thumbnail cell is sized mWidth by mWidth.
 */
package cn.evmerix.niusibao.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CommonAdapter;
import cn.evmerix.niusibao.bean.CasesBean;
import cn.evmerix.niusibao.bean.ImageBean;
import cn.evmerix.niusibao.http.HttpRequestController;
import cn.evmerix.niusibao.http.IHttpResponListener;
import cn.evmerix.niusibao.ui.pic.PicExplorerActivity;

import java.util.List;

import me.dalrovex.tools.util.ViewHolder;

public class LearnAdapter<T extends CasesBean> extends CommonAdapter<T> implements IHttpResponListener {

	/**
	 * Runtime class name passed to delCase, so for a subclass it names the subclass, not
	 * LearnAdapter.
	 */
	private String claz = getClass().getName();
	/**
	 * Edge length in pixels of each square thumbnail cell; it stays 0 until setWidth is called.
	 */
	private int mWidth;
	private int postion;

	public LearnAdapter(Context context, List<T> items, int layout) {
		super(context, items, layout);
	}

	public LearnAdapter(List<T> items, Context context, int layout) {
		super(items, context, layout);
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public String getClaz() {
		return claz;
	}

	@Override
	public void convert(View convertView, final T item, int position) {
		// Final copy of the bound position so the delete listener can capture it; it is the
		// position at bind time, not at click time.
		final int pos = position;
		List<ImageBean> listImg = item.getImage();
		ViewHolder.setText(convertView, R.id.tv_title, item.getName());
		ViewHolder.setText(convertView, R.id.tv_niu_rmb, item.getTime());
		ViewHolder.setText(convertView, R.id.tv_learn_content, item.getText());
		ViewHolder.setHeadImage(convertView, R.id.iv_head, item.getThumb());

		TextView tvDel = ViewHolder.get(convertView, R.id.tv_del);
		// Visibility is set on every bind, so a recycled row from one of the user's own items does
		// not keep showing delete for someone else's.
		tvDel.setVisibility(item.isMyself() ? View.VISIBLE : View.GONE);
		if (item.isMyself())
			tvDel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ClickDel(v, pos);
				}
			});

		final GridView scrollGridView = ViewHolder.get(convertView, R.id.item_learn_sgv);
		// A null or empty image list hides the grid entirely.
		if (listImg != null && !listImg.isEmpty()) {
			// Built once per bind and captured by the click listener below; index i matches grid
			// position i, so tapping the third thumbnail opens the viewer at pos 2 with the master
			// images.
			final String[] imgs = getBigImages(listImg);
			scrollGridView.setVisibility(View.VISIBLE);
			scrollGridView.setAdapter(new CommonAdapter<ImageBean>(getContext(), item.getImage(),
					R.layout.item_learn_pic) {
				@Override
				public void convert(View convertView, ImageBean item, int position) {
					// Forces each cell square, e.g. mWidth 250 gives 250x250 cells.
					convertView.setLayoutParams(new AbsListView.LayoutParams(LearnAdapter.this.mWidth,
							LearnAdapter.this.mWidth));
					ViewHolder.setImage(convertView, R.id.iv_content, item.getBranch(), R.drawable.empty_pic);
				}
			});
			scrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getContext(), PicExplorerActivity.class);
					intent.putExtra("pics", imgs);
					intent.putExtra("pos", position);
					getContext().startActivity(intent);
				}
			});
		} else {
			scrollGridView.setVisibility(View.GONE);
		}

		final LinearLayout llzan = ViewHolder.get(convertView, R.id.ll_zan);
		llzan.setVisibility(View.VISIBLE);
		final TextView tvzan = ViewHolder.get(convertView, R.id.tv_zan);
		final TextView tvzanCount = ViewHolder.get(convertView, R.id.tv_zan_num);
		// A recycled row must not keep the praise listener of the item it showed before.
		llzan.setOnClickListener(null);
		// A status other than 1, 2 or 3 leaves tvzan as the previous bind left it, apart from the
		// count set after the switch.
		switch (item.getPraise_status()) {
			// not praised yet
			case 1:
				llzan.setEnabled(true);
				tvzan.setVisibility(View.VISIBLE);
				tvzan.setTextColor(Color.BLACK);
				tvzan.setText("赞");
				tvzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zan, 0, 0, 0);
				llzan.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The row switches to the praised look at once, without waiting for the
						// reply.
						HttpRequestController.getIntance().praise(item.getId() + "", "", LearnAdapter.this);

						llzan.setEnabled(false);
						tvzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zaned, 0, 0, 0);
						tvzan.setText("已赞");
						// Both branches show the sum plus one: a sum of 0 shows 1, and a sum of 4
						// shows 5. The text is set here because convert is not run again on click.
						tvzanCount.setText(item.getPraise_sum() == 0 ? getContext().getString(R.string.tips_zan, 1)
								: getContext().getString(R.string.tips_zan, item.getPraise_sum() + 1));
						// The item keeps the praise, so the row shows it again when it is rebound.
						item.setPraise_sum(item.getPraise_sum() + 1);
						item.setPraise_status(2);
					}
				});
				break;
			// already praised
			case 2:
				tvzan.setVisibility(View.VISIBLE);
				tvzan.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zaned, 0, 0, 0);
				tvzan.setText("已赞");
				break;
			// praise hidden
			case 3:
				tvzan.setVisibility(View.GONE);
				break;
		}
		// Runs on every bind after the switch; a zero sum leaves the count empty rather than
		// showing 0.
		tvzanCount.setText(item.getPraise_sum() == 0 ? "" : getContext().getString(R.string.tips_zan, item.getPraise_sum()));
	}

	/**
	 * Keeps list order so that array index and grid position stay aligned.
	 */
	private String[] getBigImages(List<ImageBean> imgs) {
		String[] images = new String[imgs.size()];
		int i = 0;
		for (ImageBean imageBean : imgs) {
			images[i++] = imageBean.getMaster();
		}
		return images;
	}

	/**
	 * Reads the item id before removeItemByPost, because after removal pos would point at a
	 * different item or past the end; the row disappears locally without waiting for the reply.
	 */
	protected void ClickDel(View v, int pos) {
		HttpRequestController.getIntance().delCase(claz, this, getItem(pos).getId() + "");
		removeItemByPost(pos);
	}

	/**
	 * Replies to praise and delete are not acted on; the UI has already changed.
	 */
	@Override
	public void onHttpRespon(String action, String object) {

	}
}
