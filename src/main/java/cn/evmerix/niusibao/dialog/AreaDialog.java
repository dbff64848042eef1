/*
 * Shows a dialog with three linked NumberPickers for choosing a province, city and district from
 * AreaBean lists, and writes the running choice into a caller's TextView. All state is static and
 * shared across dialogs. showAreaDialog fills listcountry through checkDB, binds the pickers in
 * init, fills them in initData, shows the window, and then attaches the OK and per-picker
 * listeners. Changing an upper picker refills the pickers below it from the chosen item's
 * sub-lists and resets them to row 0. OK saves the chosen ids through SettingDao.
 */
package cn.evmerix.niusibao.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.adapter.CountryAdapter;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.dao.AreaDao;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.util.NumberPickerUtils;

import java.util.List;

public class AreaDialog {
	/**
	 * The OK handler dismisses this field, and readArea's thread checks it so that it does not
	 * reload while a dialog is showing.
	 */
	private static AlertDialog dialog;
	private static NumberPicker dsting;
	private static NumberPicker country;
	private static NumberPicker city;
	private static Button mOk;
	private static CountryAdapter mCityAdapter;
	private static CountryAdapter mDstingAdapter;
	/**
	 * Top-level list that the province picker indexes. Both readArea forms write it, one of them
	 * from a background thread, and every listener reads it at event time.
	 */
	private static List<AreaBean> listcountry;
	private static boolean isScrolling = true;
	/**
	 * True when the area list was loaded by the synchronous findLocalSubList fallback in checkDB.
	 */
	private static boolean isReadLocal ;
	/**
	 * Running selection text. initData does not reset these fields, so a new dialog shows the
	 * previous session's names until an upper picker changes.
	 */
	private static String addrProvice = "北京";
	private static String addrCity = "北京市";
	private static String addrDisting = "东城区";
	private static int currentIndex = 0;

	public static AlertDialog showAreaDialog(Context mContext, TextView mResultTextView) {
		return showAreaDialog(mContext, mResultTextView, 0, 0, 0);
	}
	
	/**
	 * Order matters: checkDB must fill listcountry before initData reads its first entry, and init
	 * must bind the pickers before initData and the listeners use them.
	 */
	public static AlertDialog showAreaDialog(Context mContext, TextView mResultTextView,
			int countryId, int cityId, int dstingId) {
		Log.i("AlertDialog", "CheckDB");
		checkDB();
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Dialog_Fullscreen_AreaDialog);
		View view = View.inflate(mContext, R.layout.dialog_city_choose, null);
		init(view);

		initData();

		showDialogSetting(builder, view);

		okOnClick(mResultTextView);

		countryListener(mResultTextView);

		cityListener(mResultTextView);

		dstingListener(mResultTextView);

		return dialog;
	}

	private static void dstingListener(final TextView mResultTextView) {
		dsting
				.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

					@Override
					public void onValueChange(NumberPicker picker, int oldVal,
							int newVal) {

						// Province and city are looked up by their current picker positions, so
						// those positions must still index the lists the pickers were filled from.
						AreaBean beanCountry = listcountry.get(country.getValue());
						AreaBean bean;
						// The source rule is shared by every listener: isReadLocal forces
						// findLocalSubList, otherwise the database status picks findSubList or
						// findLocalSubList. A listener using another rule would index a different list
						// than the pickers show.
						if(isReadLocal){
							AreaBean beanCity =
									beanCountry.findLocalSubList().get(
											city.getValue());
							bean = beanCity.findLocalSubList().get(newVal);
						}else{
							if(NiusibaoApplication.getDatabaseStatus()){
								AreaBean beanCity =
										beanCountry.findSubList().get(
												city.getValue());
								bean = beanCity.findSubList().get(newVal);
							}else{
								AreaBean beanCity =
										beanCountry.findLocalSubList().get(
												city.getValue());
								bean = beanCity.findLocalSubList().get(newVal);
							}
						}

						addrDisting = bean.getName();

						mResultTextView.setText(addrProvice + addrCity
								+ addrDisting);
						Log.i("dsting", addrProvice + addrCity + addrDisting);

					}
				});
		dsting.setOnScrollListener(new NumberPicker.OnScrollListener() {

			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
			}
		});

	}

	private static void cityListener(final TextView mResultTextView) {
		city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {

				AreaBean beanCountry = listcountry.get(country.getValue());
				List<AreaBean> listdist;
				AreaBean bean;
				AreaBean beandis = null;
				if(isReadLocal){
					bean  = beanCountry.findLocalSubList().get(newVal);
					listdist = bean.findLocalSubList();
				}else{
					if(NiusibaoApplication.getDatabaseStatus()){
						bean  = beanCountry.findSubList().get(newVal);
						listdist = bean.findSubList();
					}else{
						bean = beanCountry.findLocalSubList().get(newVal);
						listdist = bean.findLocalSubList();
					}
				}

				// With no districts, the picker shows a single blank row, and beandis stays null
				// so the district text becomes empty.
				if (listdist == null || listdist.size() == 0) {
					dsting.setMaxValue(0);
					dsting.setDisplayedValues(getAreaList(null));
				} else {
					// Max is dropped to 0 before the new names are set, because NumberPicker
					// rejects a displayed-values array shorter than its current range. For
					// example, going from 15 districts (max 14) to a 3-entry array would throw.
					dsting.setMaxValue(0);
					dsting.setDisplayedValues(getAreaList(listdist));
					dsting.setMaxValue(listdist.size() - 1);
					dsting.setValue(0);
					beandis = listdist.get(0);
				}

				// Also runs in the empty case, so the district picker always lands on its first
				// row.
				dsting.setValue(0);
				addrCity = bean.getName();
				addrDisting = beandis == null ? "" : beandis.getName();
				mResultTextView.setText(addrProvice + addrCity + addrDisting);
				Log.i("city", addrProvice + addrCity + addrDisting);
			}
		});
		city.setOnScrollListener(new NumberPicker.OnScrollListener() {

			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
			}
		});

	}

	private static void countryListener(final TextView mResultTextView) {
		country.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

			@Override
			public void onValueChange(NumberPicker picker, int oldVal,int newVal) {
				// The province list is indexed by newVal, and the first city and its first
				// district become the default selection.
				currentIndex = newVal;
				AreaBean bean = listcountry.get(newVal);
				AreaBean beanCity = null;
				AreaBean beandis = null;
				Log.i("TAG", bean.getName());
				List<AreaBean> listcity;
				if(isReadLocal){
					listcity = bean.findLocalSubList();
				}else{
					if(NiusibaoApplication.getDatabaseStatus()){
						listcity = bean.findSubList();
					}else{
						listcity = bean.findLocalSubList();
					}
				}

				Log.i("ListCity", "" + listcity.size());
				// With no cities, both lower pickers collapse to one blank row, and the city and
				// district text both become empty.
				if (listcity.size() == 0) {
					city.setMaxValue(0);
					city.setDisplayedValues(getAreaList(null));
					dsting.setMaxValue(0);
					dsting.setDisplayedValues(getAreaList(null));
				} else {
					city.setMaxValue(0);
					city.setDisplayedValues(getAreaList(listcity));
					// The value is set to 0 before the max changes, so the picker is never left
					// past the end of the new range.
					city.setValue(0);
					city.setMaxValue(listcity.size() - 1);
					beanCity = listcity.get(0);

					Log.i("beanCity", beanCity.getName());
					List<AreaBean> listdist;
					if(isReadLocal){
						listdist= beanCity.findLocalSubList();
					}else{
						if(NiusibaoApplication.getDatabaseStatus()){
							listdist = beanCity.findSubList();
						}else{
							listdist = beanCity.findLocalSubList();
						}
					}

					Log.i("dialog", "pass : " + listcity.size());
					if (listdist.size() == 0) {
						dsting.setMaxValue(0);
						dsting.setDisplayedValues(getAreaList(null));
					} else {
						dsting.setMaxValue(0);
						dsting.setDisplayedValues(getAreaList(listdist));
						dsting.setMaxValue(listdist.size() - 1);
						dsting.setValue(0);
						beandis = listdist.get(0);
					}
				}
				addrProvice = bean.getName();
				addrCity = beanCity == null ? "" : beanCity.getName();
				addrDisting = beandis == null ? "" : beandis.getName();

				mResultTextView.setText(addrProvice + addrCity + addrDisting);
			}
		});

		// isScrolling is set while the province picker is being touched or flung, and cleared when
		// it comes to rest.
		country.setOnScrollListener(new NumberPicker.OnScrollListener() {

			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {

					isScrolling = false;
				}
				if (scrollState == SCROLL_STATE_FLING) {
					Log.i("TAG", "SCROLL_STATE_FLING");
					isScrolling = true;
				}
				if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
					Log.i("TAG", "SCROLL_STATE_TOUCH_SCROLL");
					isScrolling = true;
				}
			}
		});
	}

	/**
	 * The thread started by readArea(0, 0, 0) may not have set listcountry yet, and then the
	 * synchronous local load fills it and isReadLocal becomes true. On a later call with
	 * isReadLocal already true, readArea returns at once, and the non-empty list from before turns
	 * isReadLocal back to false.
	 */
	private static void checkDB() {
		readArea(0, 0, 0);
		if(listcountry == null || listcountry.size() == 0){
			readArea();
			isReadLocal = true;
		}else {
			isReadLocal = false;
		}
	}

	private static void okOnClick(final TextView mResultTextView) {
		mOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResultValue();
				dialog.dismiss();
			}

			// Each level is read through checkBean, so a missing list or an out-of-range position
			// gives null instead of throwing. Each level that is found saves its id to SettingDao.
			// A missing district saves area 0, while a missing province or city leaves the stored
			// value as it was.
			private void setResultValue() {
				AreaBean bean;
				String addr_country = "";
				String addr_city = "";
				String addr_dsting = "";

				bean = checkBean(listcountry, country.getValue());
				if (bean != null) {
					addr_country = bean.getName();
					SettingDao.getInstance().setProvince(bean.getId());
				}
				AreaBean beanCity;
				if(isReadLocal){
					beanCity = checkBean(bean.findLocalSubList(),
							city.getValue());
				}else{
					if(NiusibaoApplication.getDatabaseStatus()){
						beanCity = checkBean(bean.findSubList(),
								city.getValue());
					}else{
						beanCity = checkBean(bean.findLocalSubList(),
								city.getValue());
					}
				}
				if (beanCity != null) {
					Log.i("size of beanCity is : ", "" + beanCity.getName());
					addr_city = beanCity.getName();
					SettingDao.getInstance().setCity(beanCity.getId());
				}
				AreaBean beanDis;
				if (beanCity == null) {
					beanDis = null;
				} else if(isReadLocal){
					beanDis= checkBean(beanCity.findLocalSubList(),
							dsting.getValue());
				}else{
					if(NiusibaoApplication.getDatabaseStatus()){
						beanDis = checkBean(beanCity.findSubList(),
								dsting.getValue());
					}else{
						beanDis = checkBean(beanCity.findLocalSubList(),
								dsting.getValue());
					}
				}
				if (beanDis != null) {
					addr_dsting = beanDis.getName();
					SettingDao.getInstance().setArea(beanDis.getId());
				} else {
					// For example, a city with no districts shows the blank row at position 0, and
					// checkBean gets pos 0 on an empty list, catches the failure and returns null,
					// so area 0 is stored.
					SettingDao.getInstance().setArea(0);
				}

				// The text is rebuilt from the names just read, replacing whatever the picker
				// listeners wrote.
				mResultTextView.setText(addr_country + addr_city
						+ addr_dsting);
			}

			// Returns null for a null list or for any failure of get, such as an index past the
			// end of the list.
			private AreaBean checkBean(List<AreaBean> list,int pos) {
				AreaBean bean = null;
				try {

					if (list == null) {
						bean = null;
					} else {

						bean = list.get(pos);
					}

				} catch (Exception e) {

				}
				return bean;
			}
		});

	}

	/**
	 * Gravity.BOTTOM is passed to DialogHelper before showing. setContentView follows show()
	 * because AlertDialog installs its own layout when first shown, which would replace a view set
	 * earlier.
	 */
	private static void showDialogSetting(
			android.app.AlertDialog.Builder builder, View view) {
		dialog = builder.create();

		DialogHelper.setDialogLayoutParams(dialog, Gravity.BOTTOM);
		dialog.show();
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 1.0f;
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Fills each picker starting at row 0 with the first province, that province's cities, and the
	 * first city's districts. This assumes the first province has at least one city. Names are set
	 * before the max, so for 34 provinces the array has 34 entries when the range becomes 0..33.
	 */
	private static void initData() {
		AreaBean beanCountry = listcountry.get(0);
		List<AreaBean> listCity;
		List<AreaBean> listdistin;
		if(isReadLocal){
			listCity = beanCountry.findLocalSubList();
			listdistin = listCity.get(0).findLocalSubList();
		}else{
			if(NiusibaoApplication.getDatabaseStatus()){
				listCity = beanCountry.findSubList();
				listdistin = listCity.get(0).findSubList();
			}else{
				listCity = beanCountry.findLocalSubList();
				listdistin = listCity.get(0).findLocalSubList();
			}
		}

		country.setMinValue(0);
		country.setDisplayedValues(getAreaList(listcountry));
		country.setMaxValue(listcountry.size() - 1);
		country.setValue(0);

		city.setMinValue(0);
		city.setDisplayedValues(getAreaList(listCity));
		city.setMaxValue(listCity.size() - 1);
		city.setValue(0);

		dsting.setMinValue(0);
		dsting.setDisplayedValues(getAreaList(listdistin));
		dsting.setMaxValue(listdistin.size() - 1);
		dsting.setValue(0);
	}

	/**
	 * Rebinds the static picker fields to the newly inflated view, replacing those of any earlier
	 * dialog. The inner input fields are made unfocusable so the values cannot be typed.
	 */
	private static void init(View view) {
		city = (NumberPicker) view.findViewById(R.id.city);
		country = (NumberPicker) view.findViewById(R.id.country);
		dsting = (NumberPicker) view.findViewById(R.id.dsting);
		mOk = (Button) view.findViewById(R.id.ok);

		NumberPickerUtils.setNumberPickerTextColor(country, NiusibaoApplication.mContext.getResources().getColor(R.color.dark));
		NumberPickerUtils.setNumberPickerTextColor(dsting, NiusibaoApplication.mContext.getResources().getColor(R.color.dark));
		NumberPickerUtils.setNumberPickerTextColor(city, NiusibaoApplication.mContext.getResources().getColor(R.color.dark));
		NumberPickerUtils.getInputText(country).setFocusable(false);
		NumberPickerUtils.getInputText(dsting).setFocusable(false);
		NumberPickerUtils.getInputText(city).setFocusable(false);
	}

	/**
	 * Names come out in list order. A null or empty list gives a one-element array with a blank
	 * entry, so a picker always has a row to display.
	 */
	private static String[] getAreaList(List<AreaBean> list) {
		String[] strArrays;
		if (list == null || list.size() == 0) {
			strArrays = new String[] { "" };
		} else {
			strArrays = new String[list.size()];

			for (int i = 0; i < list.size(); i++) {
				strArrays[i] = list.get(i).getName();
			}
		}

		return strArrays;
	}

	/**
	 * With isReadLocal set, this does nothing and returns false. Otherwise a new thread refills
	 * listcountry, unless a dialog is showing by then, and this returns hasData() without waiting
	 * for that thread.
	 */
	public static boolean readArea(final int coutryId, final int cityId, final int dstingId) {
		// A new AreaBean's sub-list becomes the province list.
		final AreaBean bean = new AreaBean();
		if(isReadLocal){
			return false;
		}else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// An open dialog keeps the list its pickers show.
					if (dialog != null && dialog.isShowing()) {
						return;
					}
					if (NiusibaoApplication.getDatabaseStatus()) {
						listcountry = bean.findSubList();
					} else {
						listcountry = bean.findLocalSubList();
					}
				}
			}).start();
		  // The value returned comes from AreaDao, not from the thread's load, and checkDB does
		  // not use it.
		  AreaDao dao = new AreaDao();
		  return dao.hasData();
		}
	}

	/**
	 * Synchronous load from findLocalSubList, used when the background load left no areas.
	 */
	public static void readArea() {
		// Unlike the three-argument form, this call returns only after listcountry has been set.
		AreaBean bean = new AreaBean();
		listcountry = bean.findLocalSubList();
	}
}
