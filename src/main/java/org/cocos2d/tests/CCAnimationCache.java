/*
 * Shared, lazily created map from a name to a CCAnimation. Adding under an existing name replaces
 * that entry, and a lookup of an unknown name returns null.
 */
package org.cocos2d.tests;

import java.util.HashMap;

import org.cocos2d.nodes.CCAnimation;

public class CCAnimationCache {
	
	private static CCAnimationCache sharedAnimationCache = null;
	private HashMap<String,CCAnimation> animations_ = new HashMap<String,CCAnimation>();
	
	public static CCAnimationCache sharedAnimationCache(){
		if(sharedAnimationCache == null){
			sharedAnimationCache = new CCAnimationCache();
		}
		return sharedAnimationCache;
	}
	
	private CCAnimationCache(){
	}
	
	public void addAnimation(CCAnimation animation, String name){
		animations_.put(name, animation);
	}
	
	public CCAnimation animationByName(String name){
		return animations_.get(name);
	}

}
