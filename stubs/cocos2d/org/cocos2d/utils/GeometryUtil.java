/*
 * Stand-in for the cocos2d-android engine (not the real engine): parses "{x, y}" strings.
 */
package org.cocos2d.utils;

import org.cocos2d.types.CGPoint;

public class GeometryUtil {
    public static CGPoint CGPointFromString(String s) {
        String[] parts = s.replace("{", "").replace("}", "").split(",");
        return CGPoint.ccp(Float.parseFloat(parts[0].trim()), Float.parseFloat(parts[1].trim()));
    }
}
