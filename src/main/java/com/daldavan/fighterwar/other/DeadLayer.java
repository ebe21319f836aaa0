/*
 * Assembles the game-over scene. scene() caches the game-over sprite frames and then builds a
 * layer holding a stretched background, the DeadItems panel, the run's score and a bottom bar with
 * rate and share buttons. Sizes are given as fractions of a 320 by 480 layout and scaled to the
 * actual window. The rate and share handlers hand their work to the Android activity obtained from
 * the director, and onExit releases the frames and texture that scene() loaded.
 */
package com.daldavan.fighterwar.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.daldavan.fighterwar.GameMainActivity;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.ccColor4B;

public class DeadLayer extends CCColorLayer{
protected DeadLayer(ccColor4B color){
	super(color);
	CCSprite bg=CCSprite.sprite("bg.jpg");
	// Scales x and y separately so the background fills the window exactly, even if that changes
	// its aspect ratio.
	bg.setScaleX(CCDirector.sharedDirector().winSize().width
			/bg.getContentSize().width);
	bg.setScaleY(CCDirector.sharedDirector().winSize().height
	 		/bg.getContentSize().height);
	bg.setPosition(CCDirector.sharedDirector().winSize().width/2,
			CCDirector.sharedDirector().winSize().height/2);
	addChild(bg);
	DeadItems pdead=new DeadItems();
	// Makes the panel cover 287 of 320 width units and 263 of 480 height units; on a 480 by 800
	// window that is about 430 by 438 pixels, whatever the image size.
	pdead.setScaleX((CCDirector.sharedDirector().winSize().width
			*287f)/(pdead.getContentSize().width
					*320f));
	pdead.setScaleY((CCDirector.sharedDirector().winSize().height
			*263f)/(pdead.getContentSize().height
					*480f));
	pdead.setPosition(CCDirector.sharedDirector().winSize().width/2,
			CCDirector.sharedDirector().winSize().height/2);
	addChild(pdead);
	CCBitmapFontAtlas scoreLabel=CCBitmapFontAtlas.bitmapFontAtlas("your score",
			"bitmapFontTest4.fnt");
	addChild(scoreLabel);
	// The label sits at a quarter of the window width and half its height; the score value is
	// placed two label heights below it.
	scoreLabel.setPosition(CCDirector.sharedDirector().winSize().width/4,
			CCDirector.sharedDirector().winSize().height/2);
	CCBitmapFontAtlas yourscore=CCBitmapFontAtlas.bitmapFontAtlas(
			""+Game.currentGAMESTAGEINT[Game.SCORE], 
			"bitmapFontTest4.fnt");
	yourscore.setPosition(scoreLabel.getPosition().x, 
			scoreLabel.getPosition().y-2*scoreLabel.getBoundingBox().size.height);
	addChild(yourscore);
	CCSprite bottomBar=CCSprite.sprite("bottom.png",true);
	// Positioned from the layer's own content size rather than from the window size used
	// elsewhere.
	bottomBar.setPosition(getContentSize().width/2,getContentSize().height/7);
	addChild(bottomBar);
	// The 320 factors cancel, so the bar spans the full window width; its height is 21 of 480
	// units.
	bottomBar.setScaleX((CCDirector.sharedDirector().winSize().width
			*320f)/(bottomBar.getContentSize().width
					*320f));
	bottomBar.setScaleY((CCDirector.sharedDirector().winSize().height
			*21f)/(bottomBar.getContentSize().height
					*480f));
	CCMenuItemSprite menuItemRate=CCMenuItemImage.item(
			CCSprite.sprite("rate.png",true), 
			CCSprite.sprite("ratechoose.png",true),
			this, "rateF");
	menuItemRate.setAnchorPoint(0,0.5f);
	// The buttons are children of the bar, so their positions use the bar's unscaled size and the
	// bar's scale stretches them with it. Rate's left edge sits one fifteenth in from one end and
	// share's right edge one fifteenth in from the other, giving equal margins.
	menuItemRate.setPosition(bottomBar.getContentSize().width/15,
			bottomBar.getContentSize().height/2);
	CCMenuItemSprite menuItemShare=CCMenuItemImage.item(
			CCSprite.sprite("share.png",true), 
			CCSprite.sprite("sharechoose.png",true),
			this, "shareF");
	menuItemShare.setAnchorPoint(1,0.5f);
	menuItemShare.setPosition(
			bottomBar.getContentSize().width*14/15,
			bottomBar.getContentSize().height/2);
	CCMenu menuB=CCMenu.menu(menuItemRate,menuItemShare);
	bottomBar.addChild(menuB);
	menuB.setPosition(0,0);
	// Building this layer also switches interstitial ads on through the scene manager.
	SceneManager.shareSceneManager().setInterstitialAds(true);
}
public void rateF(Object obj){
	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
	// The dialog is built on the Android UI thread, since the cocos2d callback does not run there.
	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		@Override
		public void run() {
			new AlertDialog.Builder(CCDirector.sharedDirector().getActivity())  
	        .setTitle("RATE ME")
	        .setMessage("Do you like this game? I'm sure, you like Galaxy Fighter War very much! \n" +
	        		" Please, rate for us on Google Play. Thank you ^^")
	        .setPositiveButton("Rate",new DialogInterface.OnClickListener() {  
	     
	            public void onClick(DialogInterface dialog, int which) {
	               // Targets the store page named after the package that contains
	               // GameMainActivity.
	               Intent it = new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id="+GameMainActivity.class.getPackage().getName())); 
	            	// The activity can be gone by the time the button is pressed, so the launch is
	            	// skipped then.
	            	if(CCDirector.sharedDirector().getActivity() != null) {
	            		CCDirector.sharedDirector().getActivity().startActivity(it); 
	            	}
	            }  
	        }) 
	        .setNegativeButton("Later",new DialogInterface.OnClickListener() {  
	      
	            public void onClick(DialogInterface dialog, int which) {  
	            	dialog.cancel();
	            }  
	        })  
	        .show();
		}
	});
}
public void shareF(Object obj){
	SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
	if(CCDirector.sharedDirector().getActivity() != null) {
		Intent flurryIntent=new Intent(Intent.ACTION_SEND);
		flurryIntent.setType("text/plain");
		flurryIntent.putExtra(Intent.EXTRA_SUBJECT, "thunder fighter");
		flurryIntent.putExtra(Intent.EXTRA_TEXT, " Hey! I found a AWSOME GAME \"Galaxy Fighter War\", It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=com.daldavan.fighterwar\"");
		// Wrapping the intent in a chooser lets the user pick the app that sends the text; the
		// chooser is titled with the activity's title.
		CCDirector.sharedDirector().getActivity().startActivity(Intent.createChooser(flurryIntent, CCDirector.sharedDirector().getActivity().getTitle()));
	}
}
public static CCScene scene(){
	// The frames must be in the cache before the layer is built, because its children are created
	// from cached frames in the constructor.
	CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gameoverlayer.plist");
	CCScene scene=CCScene.node_2();
	// The colour has zero alpha, so the colour layer itself adds no visible tint over the
	// background.
	scene.addChild(new DeadLayer(ccColor4B.ccc4(255, 0, 0, 0)));
	return scene;
}
@Override
public void onExit() {
	super.onExit();
	/**
	 * 这里也释放资源
	 */
	CCSpriteFrameCache.sharedSpriteFrameCache().removePlistFrame("gameoverlayer.plist");
	CCTextureCache.sharedTextureCache().releaseTexture("gameoverlayer.png");
}
}
