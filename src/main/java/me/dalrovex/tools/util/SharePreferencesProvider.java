package me.dalrovex.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import me.dalrovex.tools.config.BaseC;

public class SharePreferencesProvider {

	/** 应用私有的配置文件 config */
	public static SharedPreferences getMyPreferences(Context context) {
		return context.getSharedPreferences(BaseC.Config.NAME, Context.MODE_PRIVATE);
	}
}
