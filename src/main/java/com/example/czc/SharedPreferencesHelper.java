/*
 * Wraps one private SharedPreferences file, picked by name, as a string store where an absent key
 * reads as "" and each write is committed before returning.
 */
package com.example.czc;

import android.content.Context;
import android.content.SharedPreferences;

/* 保存设置和注册码 */
public class SharedPreferencesHelper {
	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		return sp.getString(key, "");
	}

	public void putValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
