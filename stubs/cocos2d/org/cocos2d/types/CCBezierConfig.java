/*
 * Stand-in for the cocos2d-android engine (not the real engine): the points of a cubic Bezier curve
 * (the start is the node's position), for CCBezierBy / CCBezierTo.
 */
package org.cocos2d.types;

public class CCBezierConfig {
    public CGPoint endPosition = CGPoint.zero();
    public CGPoint controlPoint_1 = CGPoint.zero();
    public CGPoint controlPoint_2 = CGPoint.zero();
}
