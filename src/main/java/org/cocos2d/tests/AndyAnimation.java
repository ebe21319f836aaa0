/*
 * Holds one parsed animation: its name, its delay, and its sprite-frame names in the order
 * addSpriteFrame received them.
 */
package org.cocos2d.tests;

import java.util.ArrayList;

public class AndyAnimation {
	private String aniName;
	private float aniDelay;
	private ArrayList<String> aniSpriteFrames = new ArrayList<String>();
	
	public String getAniName() {
		return aniName;
	}
	public void setAniName(String aniName) {
		this.aniName = aniName;
	}
	public float getAniDelay() {
		return aniDelay;
	}
	public void setAniDelay(float aniDelay) {
		this.aniDelay = aniDelay;
	}
	public void addSpriteFrame(String frameName){
		this.aniSpriteFrames.add(frameName);
	}
	/**
	 * Returns the list itself, so callers' changes show here.
	 */
	public ArrayList<String> getAniSpriteFrames() {
		return aniSpriteFrames;
	}
	public void setAniSpriteFrames(ArrayList<String> aniSpriteFrames) {
		this.aniSpriteFrames = aniSpriteFrames;
	}
	
}
