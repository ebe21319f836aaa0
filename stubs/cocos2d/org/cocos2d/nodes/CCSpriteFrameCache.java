/*
 * Stand-in for the cocos2d-android engine (not the real engine): sprite frames by name, read from XML plists
 * in the assets ("frames" dict: name -> dict with "frame" or "textureRect" = "{{x,y},{w,h}}"). The texture
 * of X.plist is X.png. removePlistFrame removes only the frames the plist put in the cache that are still
 * cached under their names, once every addSpriteFrames of that plist has had its removePlistFrame.
 */
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import android.util.Xml;

public class CCSpriteFrameCache {
    private static CCSpriteFrameCache instance;
    private static final Pattern NUMBER = Pattern.compile("-?[0-9.]+");

    private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();
    /** plist -> the frames it last put in the cache */
    private final HashMap<String, Map<String, CCSpriteFrame>> plistFrames = new HashMap<String, Map<String, CCSpriteFrame>>();
    /** plist -> addSpriteFrames calls not yet matched by removePlistFrame */
    private final HashMap<String, Integer> plistLoads = new HashMap<String, Integer>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (instance == null)
            instance = new CCSpriteFrameCache();
        return instance;
    }

    public void addSpriteFrames(String plist) {
        Map<?, ?> root;
        try {
            InputStream in = CCTextureCache.openAsset(plist);
            try {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, null);
                p.nextTag(); // <plist>
                p.nextTag(); // <dict>
                root = (Map<?, ?>) readValue(p);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read plist asset " + plist, e);
        } catch (XmlPullParserException e) {
            throw new RuntimeException("bad plist asset " + plist, e);
        }
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(plist.replaceAll("\\.plist$", "") + ".png");
        Map<String, CCSpriteFrame> added = new LinkedHashMap<String, CCSpriteFrame>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) root.get("frames")).entrySet()) {
            Map<?, ?> dict = (Map<?, ?>) e.getValue();
            // A "rotated" flag, offsets and source sizes are not read, so rotated or trimmed
            // frames get only their raw rectangle, unlike cocos2d.
            Object r = dict.containsKey("frame") ? dict.get("frame") : dict.get("textureRect");
            Matcher m = NUMBER.matcher((String) r);
            float[] v = new float[4];
            for (int i = 0; i < 4 && m.find(); i++)
                v[i] = Float.parseFloat(m.group());
            CCSpriteFrame frame = new CCSpriteFrame(texture, CGRect.make(v[0], v[1], v[2], v[3]));
            added.put((String) e.getKey(), frame);
            frames.put((String) e.getKey(), frame);
        }
        plistFrames.put(plist, added);
        Integer n = plistLoads.get(plist);
        plistLoads.put(plist, n == null ? 1 : n + 1);
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }

    public void removePlistFrame(String plist) {
        Integer n = plistLoads.get(plist);
        if (n != null && n > 1) {
            plistLoads.put(plist, n - 1);
            return;
        }
        plistLoads.remove(plist);
        Map<String, CCSpriteFrame> added = plistFrames.remove(plist);
        if (added == null)
            return;
        for (Map.Entry<String, CCSpriteFrame> e : added.entrySet())
            if (frames.get(e.getKey()) == e.getValue())
                frames.remove(e.getKey());
    }

    /** Reads the plist value whose start tag is current: dict -> Map, array -> List, true/false -> Boolean, else its text. */
    private static Object readValue(XmlPullParser p) throws IOException, XmlPullParserException {
        String tag = p.getName();
        if (tag.equals("dict")) {
            Map<String, Object> map = new LinkedHashMap<String, Object>();
            while (p.nextTag() == XmlPullParser.START_TAG) {
                String key = p.nextText();
                p.nextTag();
                map.put(key, readValue(p));
            }
            return map;
        }
        if (tag.equals("array")) {
            List<Object> list = new ArrayList<Object>();
            while (p.nextTag() == XmlPullParser.START_TAG)
                list.add(readValue(p));
            return list;
        }
        if (tag.equals("true") || tag.equals("false")) {
            p.nextTag();
            return Boolean.valueOf(tag.equals("true"));
        }
        return p.nextText();
    }
}
