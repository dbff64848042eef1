/*
 * Keeps the local province, city and district table in step with the server. Building the object
 * sends a version request with the stored client_version; if the server reports a newer
 * update_time, or the table is missing, the table is cleared and every city is downloaded,
 * inserted on a background thread, and update_time saved as the new client version. Paths that
 * finish, including request failures and the no-update case, broadcast Action_OpenAreaDialog when
 * AreaDialog.readArea(0, 0, 0) returns true and then stop AreaService. areaBean links the two
 * steps: the version handler fills it and the city handler reads its update_time.
 */
package cn.evmerix.niusibao.thread;

import android.content.Intent;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.bean.AreaBean;
import cn.evmerix.niusibao.bean.UpdateAreaBean;
import cn.evmerix.niusibao.dao.AreaDao;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.dialog.AreaDialog;
import cn.evmerix.niusibao.http.AsyncHttp;
import cn.evmerix.niusibao.http.Response;
import cn.evmerix.niusibao.service.AreaService;
import cn.evmerix.niusibao.util.StringUtil;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省市区的
 * 
 */
public class AreaThread {

	String claz = getClass().getName();
	String action_getPcaVersion = claz + "/User/getPcaVersion";
	String action_getAllCities = claz + "/User/getAllCitiesForAndroid";

	private boolean isNew = false;
	private AreaDao dao = new AreaDao();
	private UpdateAreaBean areaBean;
	
	public static final String Action_OpenAreaDialog = "cn.evmerix.niusibao.thread.AreaBroadcaset";
	
	/**
	 * Network work starts as soon as the object is built; there is no separate start call.
	 */
	public AreaThread(){
		requestGetPacVersion();
	}

	/**
	 * 请求获取当前地址版本
	 */
	private void requestGetPacVersion() {
		RequestParams params = new RequestParams();
		params.put("client_version", String.valueOf(SettingDao.getInstance().getClient_version()));
		AsyncHttp.get("http://api.example/index.php/Api/User/getPcaVersion", params, new JsonHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// A null JSON body is passed on as an empty string.
				onSuccess(statusCode, headers, response == null ? "" : response.toString());
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				handleGetPacVersion(responseString);
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONArray errorResponse) {
				// Failure ends the same way as the no-update case: broadcast if readArea succeeds,
				// then stop the service.
				if (AreaDialog.readArea(0, 0, 0)) {
					sendBroadCast();
				}
				AreaService.stopAreaService(NiusibaoApplication.mContext);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				// Every failure overload funnels into the JSONArray one.
				onFailure(statusCode, headers, throwable, (JSONArray) null);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				onFailure(statusCode, headers, throwable, (JSONArray) null);
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
			};

		});
	}

	/**
	 * 请求全部城市信息
	 */
	private void requestGetAllCities() {
		AsyncHttp.get("http://api.example/index.php/Api/User/getAllCitiesForAndroid", new RequestParams(), new JsonHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				onSuccess(statusCode, headers, response == null ? "" : response.toString());
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				handleGetAllCities(responseString);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				onFailure(statusCode, headers, (String) null, throwable);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				if (AreaDialog.readArea(0, 0, 0)) {
					sendBroadCast();
				}
				AreaService.stopAreaService(NiusibaoApplication.mContext);
			}

			@Override
			public void onFinish() {
				super.onFinish();
			};
			
		});

	}
	
	private void handleGetAllCities(String object){
		Response response = new Response(object);
		// Only status 0 or 200 is handled; any other status ends without a broadcast or stopping
		// the service.
		if (response.getStatus() == 0 || response.getStatus() == 200) {
			// 保存
			String json = response.getData();
			if (!StringUtil.isBlank(json)) {
				// The broadcast, service stop and version save run only after every bean has been
				// inserted.
				Thread t1 = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							for (AreaBean bean : response.listFromNetFastJson(AreaBean.class)) {
								dao.insertBean(bean);
							}
							if (AreaDialog.readArea(0, 0, 0)) {
								sendBroadCast();
							}
							AreaService.stopAreaService(NiusibaoApplication.mContext);
							// The version is saved last, so if an insert throws it stays old and
							// the next run downloads the cities again.
							SettingDao.getInstance().setClient_version(Long.parseLong(areaBean.getUpdate_time()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				t1.start();
			}
		}
	}
	
	
	/**
	 * 处理获取更新时间
	 * 
	 * @param object
	 */
	private void handleGetPacVersion(String object) {
		Response response = new Response(object);
		if (response.getStatus() == 0 ||response.getStatus() == 200) {
			areaBean = response.model(UpdateAreaBean.class);
			
			// A model without update_time makes the version request repeat, and keeps repeating
			// until the server supplies one.
			if(areaBean != null && areaBean.getUpdate_time() == null){
				requestGetPacVersion();
				return;
			}
			// 判断是否更新
			long update_time = areaBean == null ? 0 : Long.parseLong(areaBean.getUpdate_time());
			if (areaBean == null) {
				isNew = false;

			} else {

				if (SettingDao.getInstance().getClient_version() < update_time) {// 需要更新
					isNew = true;
				} else {
					isNew = false;
				}

			}
			// A missing table forces a download even when the versions match.
			boolean isContain = dao.existTable();
			if (isNew || !isContain) {
				// Only an existing table is deleted; a delete failure is logged and the download
				// still goes ahead.
				if(isContain){
					try {
						dao.deleteAllTable();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				requestGetAllCities();
			} else {
				if(AreaDialog.readArea(0, 0, 0)){
					sendBroadCast();
				}
				AreaService.stopAreaService(NiusibaoApplication.mContext);
			}

		}
	}
	
	/**
	 * Sent through the application instance, so it needs no activity context.
	 */
	private void sendBroadCast(){
		Intent intent= new Intent(Action_OpenAreaDialog);
		NiusibaoApplication.getSingleInstance().sendBroadcast(intent);
	}
}
