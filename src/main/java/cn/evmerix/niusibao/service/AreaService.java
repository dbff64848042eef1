/*
 * Unbound service whose every start command constructs a new AreaThread; stopAreaService stops it
 * from any context.
 */
package cn.evmerix.niusibao.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.evmerix.niusibao.thread.AreaThread;

/**
 * 在后台检查并下载省市区数据，AreaThread 结束时调用 stopAreaService
 */
public class AreaService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new AreaThread();
		// Not sticky, so the system does not restart the service with a null intent after killing
		// the process.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public static void stopAreaService(Context context) {
		context.stopService(new Intent(context, AreaService.class));
	}
}
