package com.daldavan.fighterwar.helper;

import com.daldavan.levelhelper.LHObject;
import com.daldavan.levelhelper.LHPlistParser;
import com.daldavan.levelhelper.nodes.LHSprite;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

/**
 * Loads the background decor of a stage (Game.LEVELS[s][0]) into its sprite sheet: one LHSprite
 * per entry, cut from the sheet image by the entry's UV "{{x, y}, {w, h}}" and placed by its
 * Position, Rotation and Scale. Entries without UV are skipped; Tags are not used.
 */
public class LevelHelperHelper {

	private ArrayList<LHSprite> sprites = new ArrayList<LHSprite>();

	public LevelHelperHelper() {
	}

	public void load(String levelFile, CCSpriteSheet sheet, String sheetImage) {
		// The texture comes through the shared cache, so loading the same image again reuses it.
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(sheetImage);
		ArrayList<HashMap<String, LHObject>> entries = LHPlistParser.spritesInfo(levelFile);
		for (HashMap<String, LHObject> properties : entries) {
			LHObject uv = properties.get("UV");
			// An entry without UV is skipped, since without it no rect can be cut from the sheet.
			if (uv == null) {
				continue;
			}
			LHSprite sprite = new LHSprite(texture, rectFromString(uv.stringValue()));
			sprite.loadProperties(properties);
			// A CCSpriteSheet draws its children with its own texture, so sheetImage has to be the
			// sheet's image.
			sheet.addChild(sprite);
			sprites.add(sprite);
		}
	}

	/**
	 * "{{x, y}, {w, h}}" to a rect.
	 */
	private CGRect rectFromString(String str) {
		// "{{10, 20}, {30, 40}}" becomes "10, 20, 30, 40", giving x 10, y 20, w 30, h 40. Fewer
		// than four parts, or a part that is not a number, throws.
		String[] v = str.replace("{", "").replace("}", "").split(",");
		return CGRect.make(Float.parseFloat(v[0].trim()), Float.parseFloat(v[1].trim()),
				Float.parseFloat(v[2].trim()), Float.parseFloat(v[3].trim()));
	}

	/**
	 * Removes the sprites from the sheet.
	 */
	public void dispose() {
		for (LHSprite sprite : sprites) {
			// The cleanup flag also stops the sprites' actions and scheduled work.
			sprite.removeFromParentAndCleanup(true);
		}
		sprites.clear();
	}
}
