/*
 * Shows a non-cancelable bottom dialog with one wheel of strings and a confirm button, and reports
 * the chosen index to a listener. The static show method must call init before setButtonOnClickLis
 * and setContent, because both use the fields init assigns. Layout parameters are applied before
 * show, and the content view is set after show. The confirm button passes the wheel's current
 * index to the listener and then dismisses the dialog.
 */
package cn.evmerix.niusibao.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.evmerix.niusibao.R;

import com.selnerix.wheel.WheelView;
import com.selnerix.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleWheelDialog extends AlertDialog{
	private WheelView mWheelView;
	private WheelAdapter mWheelAdapter;
	private Button mButton;
	private Context mContext;
	
	public  static SingleWheelDialog show(Context context,List<String> content,ISingleWheelOnclickListener iSingleWheelOnclickListener){
		SingleWheelDialog singleWheelDialog = new SingleWheelDialog(context, R.style.Dialog_Fullscreen_AreaDialog);
		// Back and outside taps do not close it; only the confirm button does.
		singleWheelDialog.setCancelable(false);
		DialogHelper.setDialogLayoutParams(singleWheelDialog,Gravity.BOTTOM);
		singleWheelDialog.show();
		singleWheelDialog.setContentView(singleWheelDialog.init());
		singleWheelDialog.setButtonOnClickLis(iSingleWheelOnclickListener);
		singleWheelDialog.setContent(content);	
		return singleWheelDialog;
	}
	
	public SingleWheelDialog(Context context) {
		super(context);
		mContext=context;
	}
	public SingleWheelDialog(Context context,int theme) {
		super(context,theme);
		mContext=context;
	}
	private View init(){
		View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_sex_choose, null);
		mWheelView =(WheelView) v.findViewById(R.id.sex);
		mWheelAdapter = new WheelAdapter(mContext);
		mWheelView.setViewAdapter(mWheelAdapter);
		mButton=(Button) v.findViewById(R.id.ok);
		return v;
	}
	private void setButtonOnClickLis(final ISingleWheelOnclickListener iSingleWheelOnclickListener) {
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is a position in the list given to show, so the caller maps it back to
				// its own list.
				iSingleWheelOnclickListener.onClick(v, mWheelView.getCurrentItem());
				dismiss();
			}
		});
	}
	private void setContent(List<String> list){
		mWheelAdapter.setList(list);
		// Setting the adapter again makes the wheel show the new items.
		mWheelView.setViewAdapter(mWheelAdapter);
	}
	
	class WheelAdapter extends AbstractWheelTextAdapter {
		 /**
		  * Holds the strings the wheel shows; setList may replace it with the caller's own list.
		  */
		 public List<String> items = new ArrayList<String>();
		 public WheelAdapter(Context context) {
				// Each row uses the country_layout layout, and its text goes into country_name.
				super(context, R.layout.country_layout, NO_RESOURCE);
				setItemTextResource(R.id.country_name);
		 }
		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			final View view = super.getItem(index, cachedView, parent);
			return view;
		}
		public String getObj(int pos) {
			return items.get(pos);
		}

		/**
		 * Clears the current list, then keeps the caller's list by reference when it has items, so
		 * later changes by the caller show in the wheel; null or empty leaves zero items.
		 */
		public void setList(List<String> list) {
			items.clear();
			if(list != null && !list.isEmpty()){
				this.items = list;
			}
			// Tells the wheel the item count and texts changed.
			notifyDataChangedEvent();
		}

		@Override
		public int getItemsCount() {
			 return items.size();
		 }

		@Override
		public CharSequence getItemText(int index) {
			return items.get(index);
		}
	}
	
	public interface ISingleWheelOnclickListener{
		public void onClick(View view,int item);
	}
}
