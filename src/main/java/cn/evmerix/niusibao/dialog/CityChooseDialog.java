/*
 * Shows a bottom-anchored dialog with three linked wheels (province, city, dsting) filled from the
 * static lists and maps on NiusibaoApplication. On confirm it saves the chosen ids through
 * SettingDao and writes the joined names into the given TextView. All state is static, so each
 * showAreaDialog call replaces the dialog, views and indices of any earlier one. Scrolling the
 * province wheel reloads city_temp and resets both lower wheels, while scrolling the city wheel
 * reloads only the dsting wheel. currentCityIndex and currentCountryIndex follow the lower wheels
 * and are what the confirm button reads.
 */
package cn.evmerix.niusibao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.R;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.CityInfo;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.util.ProvinceMapHelper;

import com.selnerix.wheel.OnWheelScrollListener;
import com.selnerix.wheel.WheelView;
import com.selnerix.wheel.adapters.ArrayWheelAdapter;

import java.util.List;

public class CityChooseDialog {
	private static Dialog dialog;
	private static WheelView province;
	private static WheelView city;
	private static WheelView dsting;
	private static Button mOk;
	/** 当前市的位置 */
	private static int currentCityIndex = 0;
	/** 当前区的位置 */
	private static int currentCountryIndex = 0;
	private static Context context;
	private static boolean isReadLocal =false;
	/**
	 *  显示当前对话框 
	 *  width ：dialog的宽度
	 */
	public static Dialog showAreaDialog(Context mContext,TextView mResultTextView,int countryId,int cityId,int dstingId,double width) {
		Log.i("AlertDialog", "CheckDB");
		// Fills the static province, city and country data before initData reads it, unless newer
		// data has already been downloaded.
		checkDB();
		context = mContext;
		View view = LayoutInflater.from(context).inflate(R.layout.public_city_choose, null);
		// init must run before initData and before the listener setup, because both use the wheel
		// and button fields that init finds in the view.
		init(view);
		initData();
		dialog = new Dialog(context, R.style.user_define_dialog);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, layoutParams);
		dialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = dialog.getWindow();// 获得当前窗口
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		 // The width is in pixels, and the cast truncates it, so 719.6 becomes 719.
		 p.width=(int) width;
		p.gravity = Gravity.BOTTOM;//bottom
		// With bottom gravity, y is an offset up from the bottom edge, so the dialog sits 10
		// pixels above the bottom.
		p.y = 10;// 设置y坐标
		dialogWindow.setAttributes(p);
		okOnClick(mResultTextView);
		provinceListner(mResultTextView);
		cityListener(mResultTextView);
		dstingListener(mResultTextView);
		return dialog;
	}
	
	private static void checkDB(){
		if (NiusibaoApplication.isNewDataDownloaded==false) {
			// Without this load the maps read by initData and the listeners would be empty.
			ProvinceMapHelper.getInstance().queryLocalDatabase();//从本地数据库加载数据
		}
	}	
	
	/**
	 * Names of the cities for the selected province; updateZoom indexes it with currentCityIndex,
	 * so it must match what the city wheel shows.
	 */
	private static String[] city_temp;
	private static List<AreaBean> listcountry;
	
		/**
		 * Rebuilds the city wheel from city_temp and goes back to its first row, so a following
		 * updateZoom reads city_temp[0].
		 */
		private static void updateCity() {
			city.setViewAdapter(new ArrayWheelAdapter<String>(context, city_temp));
			city.setCurrentItem(0);
			currentCityIndex = 0;
		}

		/**
		 * The city name at currentCityIndex is the key into country_map; for example, with the
		 * city wheel on row 2 the dsting wheel gets the list stored under city_temp[2], and its
		 * index resets to 0.
		 */
		private static void updateZoom() {
			String city_s = city_temp[currentCityIndex];
			String[] country_temp = NiusibaoApplication.country_map.get(city_s);
			dsting.setViewAdapter(new ArrayWheelAdapter<String>(context, country_temp));
			dsting.setCurrentItem(0);
			currentCountryIndex = 0;
		}
		private static void okOnClick(final TextView mResultTextView) {
			mOk.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The dialog is dismissed before the values are read; the wheels and
							// indices are static fields, so they still hold the choice.
							dialog.dismiss();
							setResultValue();
						}
						
						private  void setResultValue(){
							String addr_country = "";
							String addr_city = "";
							String addr_dsting = "";
							// The province comes from the wheel's current row, but the city and
							// dsting come from the stored indices, which change only when a scroll
							// finishes.
							CityInfo province=NiusibaoApplication.province_list.get(CityChooseDialog.province.getCurrentItem());
							if (province != null) {
								addr_country = province.getCity_name();
								// Ids are stored as strings and parsed here; a non-numeric id
								// throws NumberFormatException.
								SettingDao.getInstance().setProvince(Integer.parseInt(province.getId()));
								}
							// city_list is keyed by the province id string and then indexed by the
							// city wheel position.
							CityInfo city = NiusibaoApplication.city_list.get(province.getId()).get(currentCityIndex);
							if (city != null) {
								addr_city = city.getCity_name();
								SettingDao.getInstance().setCity(Integer.parseInt(city.getId()));
								}
							// A city with an empty dsting array leaves addr_dsting empty and
							// stores no area.
							int length=NiusibaoApplication.country_map.get(city.getCity_name()).length;
							if (length!=0) {
								CityInfo beanDis=NiusibaoApplication.country_list.get(city.getCity_name()).get(currentCountryIndex);
								if (beanDis!=null) {
									addr_dsting = beanDis.getCity_name();
									SettingDao.getInstance().setArea(Integer.parseInt(beanDis.getId()));
									}else{
										SettingDao.getInstance().setArea(0);
									}
							}
							
							// Names are joined with no separator, so "A", "B" and "" give "AB".
							String sAddress =addr_country+addr_city+addr_dsting;
							mResultTextView.setText(sAddress);
						}
						// Returns null for a null list or an index out of range, instead of
						// throwing.
						private CityInfo checkBean(List<CityInfo> list,int pos){
							CityInfo bean =null;
							if (list==null)  return null;
							try {
							   bean = list.get(pos);
							}catch(Exception e){
							}
							return bean;
						}
					});
		}
		private static void provinceListner(final TextView mResultTextView) {
			province.addScrollingListener(new OnWheelScrollListener() {
						public void onScrollingStarted(WheelView wheel) {
						}

						public void onScrollingFinished(WheelView wheel) {
							int prosition = wheel.getCurrentItem();
							String pid;
							// The id of the province at the wheel position is the key for that
							// province's city names.
							pid = NiusibaoApplication.province_list.get(prosition).getId();
								city_temp = NiusibaoApplication.city_map.get(pid);
							// updateCity must run first so updateZoom reads the first city of the
							// new province, not an index from the old one.
							updateCity();
							updateZoom();
						}
					});
		}
		private static void cityListener(final TextView mResultTextView) {
			city.addScrollingListener(new OnWheelScrollListener() {
						public void onScrollingStarted(WheelView wheel) {
						}

						public void onScrollingFinished(WheelView wheel) {
							// Saves the position first, because updateZoom reads currentCityIndex
							// to pick the dsting list.
							currentCityIndex = wheel.getCurrentItem();
							updateZoom();
						}
					});
		}
		private static void dstingListener(final TextView mResultTextView) {
			dsting.addScrollingListener(new OnWheelScrollListener() {
						public void onScrollingStarted(WheelView wheel) {
						}

						public void onScrollingFinished(WheelView wheel) {
							// Only records the position; the confirm button reads it later.
							currentCountryIndex = wheel.getCurrentItem();
						}
					});
		}
		private static void initData(){
			String[] province_temp = getCityPairs(NiusibaoApplication.province_list);
			province.setViewAdapter(new ArrayWheelAdapter<String>(context, province_temp));
			province.setCurrentItem(0);
			// Both lower wheels start from fixed keys ("1" and "北京市"), not from province_list
			// entry 0. city_temp holds the shown city names, which the city listener reads.
			city_temp = NiusibaoApplication.city_map.get("1");
			city.setViewAdapter(new ArrayWheelAdapter<String>(context, city_temp));//北京的ID传入“1”
			city.setCurrentItem(0);
			dsting.setViewAdapter(new ArrayWheelAdapter<String>(context, NiusibaoApplication.country_map.get("北京市")));//北京市
			dsting.setCurrentItem(0);
			// Resets both indices so a dialog opened after an earlier one starts at the first
			// entries.
			currentCityIndex = currentCountryIndex = 0;
		}
		private static void init(View view) {
			province = (WheelView) view.findViewById(R.id.province);
			city = (WheelView) view.findViewById(R.id.city);
			dsting = (WheelView) view.findViewById(R.id.dsting);
			mOk = (Button) view.findViewById(R.id.submit);
		}
		
	/**
	 * Turns a CityInfo list into its names in the same order; a null or empty list gives one blank
	 * entry, so the wheel still has a row.
	 */
	private static String[] getCityPairs(List<CityInfo> infos){
		String []strArrays;
		if (infos==null||infos.size()==0) {
			strArrays =new String[1];
			strArrays[0]="";
			}else{
				strArrays =new String[infos.size()];
				for (int i = 0; i < infos.size(); i++) {
					strArrays[i] = infos.get(i).getCity_name();
				}
			}
	return strArrays;
	}
	
	
	public static Dialog showAreaDialog(Context mContext,TextView mResultTextView,double width){
		// Passes zeros for the three ids.
		return showAreaDialog(mContext, mResultTextView, 0, 0, 0, width);
	}
}
