/*
 * Handles JPush broadcasts. A received notification whose extra JSON has type 1 raises the stored
 * unread count and broadcasts a message-count intent, plus a refresh intent while the message
 * activity is alive. An opened notification starts MainActivity; registration and custom-message
 * actions are ignored, and any other action is logged.
 */
package cn.evmerix.niusibao.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.dao.SettingDao;
import cn.evmerix.niusibao.ui.MainActivity;
import cn.evmerix.niusibao.util.StringUtil;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONObject;

public class JReceiver  extends BroadcastReceiver {

	String TAG = "push";
	
	public static final String ACTION_REQUEST_HANDLE_CANCLE = "cn.evmerix.niusibao.http.jsonhttphandler.handle.cancel";
	public static final String ACTION_MSG_NUM = "cn.evmerix.niusibao.push.msgnum";
	public static final String ACTION_MSG_REFLASH = "cn.evmerix.niusibao.push.reflashMsg";
	public static final String CATEGORY_NIUSIBAO = "cn.evmerix.niusibao";

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.getExtras();

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()) || JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			intent.getExtras();
			String msg = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			// A null or blank extra returns before any JSON parsing.
			if(msg == null || StringUtil.isBlank(msg)){
				return;
			}
			// Stays 0 when the extra is not JSON or lacks an integer "type", so such notifications
			// change no counts.
			int type = 0;
			try {
				JSONObject object = new JSONObject(msg);
				type = object.getInt("type");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.d("jpush",msg);
			if(type == 1){
				int unread = SettingDao.getInstance().getUnread();
				unread++;
				SettingDao.getInstance().setUnread(unread);
				
				Intent msgNumIntent = new Intent(ACTION_MSG_NUM);
				// Both broadcasts carry CATEGORY_NIUSIBAO, so only receivers whose filters include
				// that category match them.
				msgNumIntent.addCategory(CATEGORY_NIUSIBAO);
				context.sendBroadcast(msgNumIntent);
				
				if (NiusibaoApplication.isMsgActivityLives) {
					Intent reflashIntent = new Intent(ACTION_MSG_REFLASH);
					reflashIntent.addCategory(CATEGORY_NIUSIBAO);
					context.sendBroadcast(reflashIntent);
				}
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			System.out.println("用户点击打开了通知");
			Intent i = new Intent(context, MainActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because the context here is a receiver's, not an
			// activity's, and has no task to start into.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}
	
}
