package com.daldavan.levelhelper;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads an XML plist from the assets into LHObjects: dict, array, string, integer, real,
 * true and false (any other element is kept as its text).
 */
public class LHPlistParser {

	/**
	 * The root value of the plist, or null when the file is missing or unreadable.
	 */
	public static LHObject parse(String assetFile) {
		InputStream in = null;
		try {
			in = CCDirector.sharedDirector().getActivity().getAssets().open(assetFile);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			// the first element inside <plist> is the root value
			for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The XML declaration and DOCTYPE are no start tags, so the first start tag other
				// than plist is the root value.
				if (event == XmlPullParser.START_TAG && !"plist".equals(parser.getName())) {
					return readValue(parser);
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			// Runs on every path, including the returns above.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The "GeneralProperties" dictionary of every "SPRITES_INFO" entry of a level file (.plhs),
	 * in file order; empty when the file is missing, unreadable or has no such entries.
	 */
	public static ArrayList<HashMap<String, LHObject>> spritesInfo(String levelFile) {
		ArrayList<HashMap<String, LHObject>> list = new ArrayList<HashMap<String, LHObject>>();
		LHObject root = parse(levelFile);
		// The root has to be a dictionary that holds SPRITES_INFO; anything else yields an empty
		// list.
		if (root == null || root.dictValue() == null || root.dictValue().get("SPRITES_INFO") == null) {
			return list;
		}
		ArrayList<LHObject> entries = root.dictValue().get("SPRITES_INFO").arrayValue();
		if (entries != null) {
			for (LHObject entry : entries) {
				// Entries that are not dictionaries, or that lack GeneralProperties, are skipped
				// silently.
				LHObject properties = entry.dictValue() == null ? null
						: entry.dictValue().get("GeneralProperties");
				if (properties != null && properties.dictValue() != null) {
					list.add(properties.dictValue());
				}
			}
		}
		return list;
	}

	/**
	 * Called on the start tag of a value; returns on its end tag.
	 */
	private static LHObject readValue(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		String name = parser.getName();
		if ("dict".equals(name)) {
			HashMap<String, LHObject> dict = new HashMap<String, LHObject>();
			String key = null;
			// nextTag skips whitespace and stops at the dict's end tag; text between elements
			// throws.
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				if ("key".equals(parser.getName())) {
					// nextText leaves the parser on </key>, so the next nextTag reaches the value.
					// A value without a key before it is stored under null, and a repeated key
					// overwrites the earlier value.
					key = parser.nextText();
				} else {
					// readValue returns on the value's end tag, which keeps this loop in step.
					dict.put(key, readValue(parser));
				}
			}
			return new LHObject(LHObject.TYPE_DICT, dict);
		} else if ("array".equals(name)) {
			ArrayList<LHObject> array = new ArrayList<LHObject>();
			while (parser.nextTag() == XmlPullParser.START_TAG) {
				array.add(readValue(parser));
			}
			return new LHObject(LHObject.TYPE_ARRAY, array);
		} else if ("true".equals(name) || "false".equals(name)) {
			// <true/> and <false/> are empty, so moving to their end tag keeps the caller in step.
			parser.nextTag();
			return new LHObject(LHObject.TYPE_BOOL, Boolean.valueOf("true".equals(name)));
		} else if ("integer".equals(name)) {
			// Non-numeric text throws, and parse then returns null for the whole file.
			return new LHObject(LHObject.TYPE_INT, Integer.valueOf(parser.nextText().trim()));
		} else if ("real".equals(name)) {
			return new LHObject(LHObject.TYPE_REAL, Float.valueOf(parser.nextText().trim()));
		}
		// Other elements, such as date or data, are read as text; nextText throws if they hold
		// child elements.
		return new LHObject(LHObject.TYPE_STRING, parser.nextText());
	}
}
