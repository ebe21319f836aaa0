/*
 * Stand-in for the cocos2d-android engine (not the real engine): a text label in a BMFont. It reads the
 * text .fnt from the assets (lineHeight and each char's xadvance) to size itself: width = widest line in
 * advances, height = lineHeight x lines. No glyph is drawn.
 */
package org.cocos2d.opengl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCBitmapFontAtlas extends CCNode {
    /** A parsed .fnt: line height and char id -> xadvance. */
    private static class Font {
        int lineHeight;
        final HashMap<Integer, Integer> advances = new HashMap<Integer, Integer>();
    }

    private static final HashMap<String, Font> fonts = new HashMap<String, Font>();

    private final Font font;
    private String string = "";
    private ccColor3B color = ccColor3B.ccWHITE;

    public static CCBitmapFontAtlas bitmapFontAtlas(CharSequence text, String fntFile) {
        return new CCBitmapFontAtlas(text, fntFile);
    }

    protected CCBitmapFontAtlas(CharSequence text, String fntFile) {
        font = load(fntFile);
        setAnchorPoint(0.5f, 0.5f);
        setString(text);
    }

    public void setString(CharSequence text) {
        string = text.toString();
        String[] lines = string.split("\n", -1);
        float width = 0;
        for (String line : lines) {
            float w = 0;
            for (int i = 0; i < line.length(); i = line.offsetByCodePoints(i, 1)) {
                Integer a = font.advances.get(line.codePointAt(i));
                if (a != null)
                    w += a;
            }
            width = Math.max(width, w);
        }
        setContentSize(CGSize.make(width, font.lineHeight * lines.length));
    }

    public String getString() {
        return string;
    }

    /**
     * This stub only stores the color, unlike the engine's label, which also tints each of its
     * glyph sprites with it.
     */
    public void setColor(ccColor3B c) {
        color = c;
    }

    public ccColor3B getColor() {
        return color;
    }

    private static Font load(String fntFile) {
        Font font = fonts.get(fntFile);
        if (font != null)
            return font;
        font = new Font();
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    CCDirector.sharedDirector().getActivity().getAssets().open(fntFile), "UTF-8"));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    HashMap<String, String> v = new HashMap<String, String>();
                    for (String part : line.trim().split("\\s+")) {
                        int eq = part.indexOf('=');
                        if (eq > 0)
                            v.put(part.substring(0, eq), part.substring(eq + 1));
                    }
                    // Only the common and char lines are read here, so kerning entries in the .fnt
                    // never change the width, unlike the engine, which adds kerning between letter
                    // pairs.
                    if (line.startsWith("common "))
                        font.lineHeight = Integer.parseInt(v.get("lineHeight"));
                    else if (line.startsWith("char "))
                        font.advances.put(Integer.parseInt(v.get("id")), Integer.parseInt(v.get("xadvance")));
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new RuntimeException("cannot read font asset " + fntFile, e);
        }
        fonts.put(fntFile, font);
        return font;
    }
}
