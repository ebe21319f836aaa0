package com.daldavan.levelhelper.nodes;

import com.daldavan.levelhelper.LHObject;

import java.util.HashMap;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.GeometryUtil;

/**
 * A sprite placed by a level file: keeps its unique name and its scale as written in the file.
 */
public class LHSprite extends CCSprite {

	/**
	 * Stays "" when the file gives no UniqueName.
	 */
	private String uniqueName = "";
	/**
	 * width = x scale, height = y scale
	 */
	private CGSize realScale = CGSize.make(1, 1);

	/**
	 * A placement only, without texture.
	 */
	public LHSprite() {
		super();
	}

	public LHSprite(CCTexture2D texture, CGRect rect) {
		super(texture, rect);
	}

	/**
	 * Takes name, position, rotation and scale from a GeneralProperties dictionary:
	 * UniqueName, Position "{x, y}", Rotation (degrees, default 0), Scale "{sx, sy}" (default 1, 1).
	 */
	public void loadProperties(HashMap<String, LHObject> properties) {
		LHObject name = properties.get("UniqueName");
		if (name != null) {
			uniqueName = name.stringValue();
		}
		LHObject position = properties.get("Position");
		if (position != null) {
			// For example, "{240, 400}" places the sprite at x 240, y 400.
			setPosition(GeometryUtil.CGPointFromString(position.stringValue()));
		}
		LHObject rotation = properties.get("Rotation");
		if (rotation != null) {
			// A Rotation written as a string reads as 0 through floatValue.
			setRotation(rotation.floatValue());
		}
		LHObject scale = properties.get("Scale");
		if (scale != null) {
			// For example, "{0.5, 2}" gives x scale 0.5 and y scale 2.
			CGPoint s = GeometryUtil.CGPointFromString(scale.stringValue());
			realScale = CGSize.make(s.x, s.y);
		}
		// Applied even without Scale, so a later call without Scale keeps the earlier scale, not
		// 1, 1.
		setScaleX(realScale.width);
		setScaleY(realScale.height);
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public CGSize getRealScale() {
		return realScale;
	}
}
