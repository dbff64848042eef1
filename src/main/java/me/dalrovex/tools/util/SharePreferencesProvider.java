/*
 * Keeps a search-keyword history in the app's private preference file as one comma-joined string.
 * addkeyWord reads the list through getKeyWords, puts the new keyword first and writes back at
 * most five entries.
 */
package me.dalrovex.tools.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import me.dalrovex.tools.config.BaseC;

public class SharePreferencesProvider {

	/** 应用私有的配置文件 config */
	public static SharedPreferences getMyPreferences(Context context) {
		return context.getSharedPreferences(BaseC.Config.NAME, Context.MODE_PRIVATE);
	}

	private static final String KEY_WORDS="KEY_WORDS";
	private static final int KEYWORD_HISTORY_SIZE=5;
	public static void addkeyWord(Context context, String keyword){
		List<String> keywordset = getKeyWords(context);
		for (int i = 0; i < keywordset.size(); i++) {
			String key = keywordset.get(i);
			if (keyword.equals(key)) {
				keywordset.remove(i);
			}
		}
		// Index 0 keeps the list newest first, so the oldest entries are the ones past the fifth
		// that the write below drops.
		keywordset.add(0, keyword);
		StringBuilder sb=new StringBuilder();
		for (int i = 0; i < keywordset.size(); i++) {
			if (i<KEYWORD_HISTORY_SIZE) {
				String key = keywordset.get(i);
				sb.append(key);
				// A comma goes only between entries: for seven keywords a to g this writes
				// "a,b,c,d,e".
				if (i!=(keywordset.size()-1)&&i!=(KEYWORD_HISTORY_SIZE-1)) {
					sb.append(",");
				}
			}
		}
		getMyPreferences(context).edit().putString(KEY_WORDS, sb.toString()).commit();
	}
	public static List<String> getKeyWords(Context context){
		String[] ks=getMyPreferences(context).getString(KEY_WORDS, "").split(",");
		ArrayList<String> keywordset = new ArrayList<String>();
		for (String key : ks) {
			if (!StringUtil.isBlank(key)) {
				keywordset.add(key);
			}
		}
		return keywordset;
	}
}
