package com.daldavan.levelhelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One value of a parsed plist. type() tells which kind:
 * 0 string, 1 integer, 2 real, 3 boolean, 4 dictionary, 5 array.
 */
public class LHObject {

	/**
	 * These are the values type() returns; LHPlistParser chooses one for each element it reads.
	 */
	public static final int TYPE_STRING = 0;
	public static final int TYPE_INT = 1;
	public static final int TYPE_REAL = 2;
	public static final int TYPE_BOOL = 3;
	public static final int TYPE_DICT = 4;
	public static final int TYPE_ARRAY = 5;

	private int type;
	private Object value;

	public LHObject(int type, Object value) {
		this.type = type;
		this.value = value;
	}

	public int type() {
		return type;
	}

	/**
	 * The map of a dictionary, null for any other type.
	 */
	@SuppressWarnings("unchecked")
	public HashMap<String, LHObject> dictValue() {
		return type == TYPE_DICT ? (HashMap<String, LHObject>) value : null;
	}

	/**
	 * The list of an array, null for any other type.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<LHObject> arrayValue() {
		return type == TYPE_ARRAY ? (ArrayList<LHObject>) value : null;
	}

	/**
	 * The text of a string, or a number or boolean written out.
	 */
	public String stringValue() {
		// A dictionary or an array gives its Java toString, not plist text.
		return value.toString();
	}

	/**
	 * An integer or a real (truncated); 0 for any other type.
	 */
	public int intValue() {
		// A string holding digits, such as "5", gives 0; it is not parsed.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/**
	 * A real or an integer; 0 for any other type.
	 */
	public float floatValue() {
		// As with intValue, a numeric string gives 0.
		return value instanceof Number ? ((Number) value).floatValue() : 0;
	}

	public boolean boolValue() {
		// Only a parsed true or false counts; the string "true" gives false.
		return value instanceof Boolean ? (Boolean) value : false;
	}
}
