package com.daldavan.fighterwar.manager;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.nodes.CCDirector;

/**
 * 本地数据管理: keeps the game's settings, saves and scores in the SharedPreferences of the
 * current activity. Values are Integer, Boolean or String.
 */
public class LocalDateManager {

	private static final String PREFS_NAME = "fighterwar";

	private static LocalDateManager manager;

	/**
	 * One instance serves the whole process.
	 */
	public static LocalDateManager shareLocalDateManger() {
		if (manager == null) {
			manager = new LocalDateManager();
		}
		return manager;
	}

	private LocalDateManager() {}

	/**
	 * Taken from the director's activity on every call, so a new activity gets its own context.
	 */
	private SharedPreferences getPrefs() {
		return CCDirector.sharedDirector().getActivity()
				.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * The type of def (Integer, Boolean or String) decides the type of the value read.
	 */
	public Object readFromPre(String key, Object def) {
		SharedPreferences prefs = getPrefs();
		// The stored type must match def's type. For example, reading with an Integer default a
		// key that was stored as a String throws ClassCastException.
		if (def instanceof Integer) {
			return prefs.getInt(key, (Integer) def);
		} else if (def instanceof Boolean) {
			return prefs.getBoolean(key, (Boolean) def);
		}
		// Any other default type, Float for example, is read as a string. A null default gives
		// null when the key is absent.
		return prefs.getString(key, def == null ? null : def.toString());
	}

	/**
	 * Stores an Integer or a Boolean as such, anything else as its string.
	 */
	public void writeToPre(String key, Object value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// A null value removes the key.
			editor.putString(key, value == null ? null : value.toString());
		}
		// commit writes before returning, so the next readFromPre sees the value, but it blocks
		// the caller on disk.
		editor.commit();
	}
}
