/*
 * Builds cocos2d animations from an XML asset. loadAnimation parses the file with AndyXmlHandler
 * into AndyAnimation records. It then looks up each named frame in the shared sprite-frame cache
 * and registers a CCAnimation under the animation's name in CCAnimationCache. The frames must
 * already be in the sprite-frame cache before a load.
 */
package org.cocos2d.tests;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * 存放自定义的动画
 *
 */
public class AndyAnimaSigleton {
	
	private static AndyAnimaSigleton sigleton=null;
	/**
	 * One handler serves every call, and it resets its list when an animations element starts, so
	 * the list holds the file parsed most recently.
	 */
	private AndyXmlHandler xmlHandler = new AndyXmlHandler();
	
	public static AndyAnimaSigleton shareAndyAnimaSigle(){
		if(sigleton == null){
			sigleton = new AndyAnimaSigleton();
		}
		return sigleton;
	}
	private AndyAnimaSigleton() {
		
	}
	
	/**
	 * 将XML里面的动画写入到CCAnimation类中
	 * @param animationName
	 */
	public void loadAnimation(String animationName){
		try {
			XMLReader xr = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// the handler matches localName, which a parser fills in only with namespaces on
			xr.setFeature("http://xml.org/sax/features/namespaces", true);
            // do not resolve external entities; ignored if the parser lacks these features
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
            }
            xr.setContentHandler(xmlHandler);
            // The name is opened as an asset path through the director's activity, so the director
            // must already hold an activity.
            InputStream is = CCDirector.sharedDirector().getActivity().getAssets().open(animationName);
            InputSource inputSource = new InputSource(is);
            // Tells the parser that the asset bytes are UTF-8.
            inputSource.setEncoding("UTF-8");
            try {
                xr.parse(inputSource);
            } finally {
                // Closed in finally, so the asset stream is released even when parsing throws.
                is.close();
            }
            
		} catch (IOException e) {
			// Each load failure prints its trace and returns before any animation is registered.
			e.printStackTrace();
			return;
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			return;
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
			return;
		}
		
		// A failed parse returns above, so this list holds this file's animations; it is null if
		// no animations element was ever seen.
		ArrayList<AndyAnimation> andyAnimations = xmlHandler.getAnis();
		int aniCount = andyAnimations.size();
		for(int i=0;i<aniCount;i++){
			ArrayList<CCSpriteFrame> spriteFrames = new ArrayList<CCSpriteFrame>();
			AndyAnimation andyAnimation = andyAnimations.get(i);
			ArrayList<String> frameName = andyAnimation.getAniSpriteFrames();
			String andyAniName = andyAnimation.getAniName();
			float delay = andyAnimation.getAniDelay();
			Log.e("#######","delay"+delay);
			
			int frameCount = frameName.size();
			// Frames are added in the order the XML listed them, which sets the playback order.
			for(int j=0;j<frameCount;j++){
				String name = frameName.get(j);
				// Looked up by name in the shared cache, so the sheet that defines these frames
				// must be loaded first.
				CCSpriteFrame spriteFrame = CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(name);
				spriteFrames.add(spriteFrame);
			}
			// Keyed by the XML name, so a later animation with the same name replaces this one.
			CCAnimationCache.sharedAnimationCache().addAnimation(
					CCAnimation.animation(andyAniName, delay, spriteFrames), andyAniName);
		}
	}
	
	
}
