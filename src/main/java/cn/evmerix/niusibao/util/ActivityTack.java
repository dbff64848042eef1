/*
 * Process-wide registry of live activities, held in one shared instance. Adding an activity that
 * is already listed is ignored, so a single removal takes it out.
 */
package cn.evmerix.niusibao.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前存在的 Activity 栈，同一个 Activity 只记一次
 */
public class ActivityTack {

	private static final ActivityTack INSTANCE = new ActivityTack();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityTack getInstanse() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
