/*
 * Builds the main-menu layer: a title, a vertical column of start, load, score, sound-toggle and
 * more buttons, and a bottom bar with rate and share buttons. Each button names its callback in
 * this class by string, and cocos2d looks the method up by that name, so renaming a callback
 * silently disconnects its button. Start and load both read the "first" preference. Start resets
 * the global Game arrays to their defaults on a first run, load copies saved values into them from
 * preferences, and both then switch to the load scene. Dialogs and toasts are posted to the
 * activity with runOnUiThread.
 */
package com.daldavan.fighterwar.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.daldavan.fighterwar.GameMainActivity;
import com.daldavan.fighterwar.gamelayer.GameMenuLayer;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;

public class StartItems extends CCLayer {
	private CCSprite soundOn;
	private CCSprite soundOff;

	public StartItems() {
		CCSprite title = CCSprite.sprite("title.png",true);
		title.setAnchorPoint(0.5f, 1f);
		// With the anchor at the top centre, the title's top edge sits one third of its own height
		// below the layer top; for example, a layer 800 tall and a title 120 tall put the top edge
		// at y 760.
		title.setPosition(this.getContentSize().width/2, this.getContentSize().height-title.getBoundingBox().size.height/3);
		this.addChild(title);
		
		CCSprite spriteStart1 = CCSprite.sprite("start.png",true);
		CCSprite spriteStart2 = CCSprite.sprite("startchoose.png",true);
		// The string "startF" must match the method name below; the same holds for every other
		// item callback in this layer.
		CCMenuItemSprite start = CCMenuItemImage.item(spriteStart1, spriteStart2, this, "startF");
		// The column is spaced in multiples of the start button height h around the layer centre:
		// start at +2h, load at 0, score at -2h, sound at -4h and more at -6h. With centre 400 and
		// h 60 that gives 520, 400, 280, 160 and 40.
		start.setPosition(this.getContentSize().width/2
				, this.getContentSize().height/2+spriteStart1.getContentSizeRef().height*2);
		
		//load game
		CCSprite loadspriteStart1 = CCSprite.sprite("button_load01.png",true);
		CCSprite loadspriteStart2 = CCSprite.sprite("button_load02.png",true);
		CCMenuItemSprite load = CCMenuItemImage.item(loadspriteStart1, loadspriteStart2, this, "resumeF");
		load.setPosition(this.getContentSize().width/2
				, this.getContentSize().height/2);
		
		CCSprite spriteScore1 = CCSprite.sprite("score.png",true);
		CCSprite spriteScore2 = CCSprite.sprite("scorechoose.png",true);
		CCMenuItemSprite score = CCMenuItemImage.item(spriteScore1, spriteScore2, this, "scoreF");
		score.setPosition(this.getContentSize().width/2
				, this.getContentSize().height/2-start.getBoundingBox().size.height*2);
		
		//sound on off
		soundOn = CCSprite.sprite("psoundon.png", true);
		CCSprite on2 = CCSprite.sprite("psoundon02.png", true);
		soundOff = CCSprite.sprite("psoundoff.png", true);
		CCSprite off2 = CCSprite.sprite("psoundoff02.png", true);
		CCMenuItemSprite item_on = CCMenuItemSprite.item(soundOn, on2);
		CCMenuItemSprite item_off = CCMenuItemSprite.item(soundOff, off2);
		CCMenuItemToggle soundToggle;
		// The toggle first shows the first item passed. So with sound enabled it starts on the off
		// image, and otherwise on the on image. Each tap switches to the other item and calls
		// ccssound.
		if (SoundManager.isHaveSound) {
			soundToggle = CCMenuItemToggle.item(this, "ccssound", item_off,
					item_on);
		} else {
			soundToggle = CCMenuItemToggle.item(this, "ccssound", item_on,
					item_off);
		}
		soundToggle.setPosition(this.getContentSize().width/2
				, this.getContentSize().height/2	- 2*start.getBoundingBox().size.height*2);
		
		//more
		CCSprite moreSp = CCSprite.sprite("more.png",true);
		CCSprite moreChooseSp = CCSprite.sprite("morechoose.png",true);
		CCMenuItemSprite more = CCMenuItemImage.item(moreSp, moreChooseSp, this, "moreF");
		more.setPosition(this.getContentSize().width/2
				, this.getContentSize().height/2	- 2*start.getBoundingBox().size.height*3);
		
		CCMenu menu = CCMenu.menu(start, load,score,more,soundToggle);
		// The menu is at the origin so that the item positions set above read as layer
		// coordinates.
		menu.setPosition(0, 0);
		this.addChild(menu);
		
		
		CCSprite bottom = CCSprite.sprite("bottom.png",true);
		bottom.setPosition(this.getContentSize().width/2,this.getContentSize().height/7);
		this.addChild(bottom);
		
		CCMenuItemSprite rate = CCMenuItemImage.item(CCSprite.sprite("rate.png",true),CCSprite.sprite("ratechoose.png",true),
				this,"rateF");
		rate.setAnchorPoint(1, 0.5f);
		// Rate is anchored by its right edge at 14/15 of the bar width, and share by its left edge
		// at 1/15, so both keep the same margin from their side.
		rate.setPosition(bottom.getContentSize().width*14/15,bottom.getContentSize().height/2);
		CCMenuItemSprite share = CCMenuItemImage.item(CCSprite.sprite("share.png",true),CCSprite.sprite("sharechoose.png",true),
				this,"shareF");
		share.setAnchorPoint(0, 0.5f);
		share.setPosition(bottom.getContentSize().width/15,bottom.getContentSize().height/2);
		CCMenu menuB = CCMenu.menu(rate,share);
		// menuB is a child of the bottom sprite, so the rate and share positions are measured
		// within that sprite, not the layer.
		bottom.addChild(menuB);
		menuB.setPosition(0, 0);
		
		
	}
	
	/**
	 * Plays the click before SoundManager flips the sound state, so the click is still heard when
	 * sound is being turned off.
	 */
	public void ccssound(Object obj) {
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);

		SoundManager.sharedSoundEngine().changeSoundState();
	}
	/**
	 * When "first" is missing or true there is no save. The global stage, score and bomb arrays
	 * are then reset from the Game defaults before the load scene is shown. Otherwise control
	 * passes to the parent's start(), and the cast throws if the parent is not a GameMenuLayer.
	 */
	public void startF(Object obj){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		boolean isfirst = (Boolean) LocalDateManager.shareLocalDateManger().readFromPre("first", true);
		if(isfirst){
			// The loops run over the current arrays' lengths, so the default arrays must be at
			// least that long.
			for (int i = 0; i < Game.currentGAMESTAGEINT.length; i++) {
				Game.currentGAMESTAGEINT[i] = Game.GAMESTAGEINT[i];
			}
			for (int i = 0; i < Game.currentLevelScore.length; i++) {
				Game.currentLevelScore[i] = 0;
			}
			for (int i = 0; i < Game.currentboomTag.length; i++) {
				Game.currentboomTag[i] = Game.BOOMTAG[i];
			}
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
			return;
		}
		((GameMenuLayer)getParent()).start();
		
	}
	
	/**
	 * Before switching to the score scene, sends a broadcast with the ads action and isShow set to
	 * 1 through the director's activity.
	 */
	public void scoreF(Object t){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		Intent intent = new Intent();
		intent.setAction("com.daldavan.fighterwar.ads");
		intent.putExtra("isShow", 1);
		CCDirector.sharedDirector().getActivity().sendBroadcast(intent);
		SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Score);

		
	}
	
	public void resumeF(Object t) {
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		// Loading works only once a save exists, meaning "first" was stored as false. Each slot is
		// read from its own preference key in GAMESTAGESAVE, LEVELSPEIZHI or boomString, and a key
		// with no stored value gives 0.
		boolean isfirst = (Boolean) LocalDateManager.shareLocalDateManger().readFromPre("first", true);
		if (!isfirst) {
			for (int i = 0; i < Game.currentGAMESTAGEINT.length; i++) {
				Game.currentGAMESTAGEINT[i] = (Integer) LocalDateManager
						.shareLocalDateManger().readFromPre(
								Game.GAMESTAGESAVE[i], 0);
			}
			for (int i = 0; i < Game.currentLevelScore.length; i++) {
				Game.currentLevelScore[i] = (Integer) LocalDateManager
						.shareLocalDateManger().readFromPre(
								Game.LEVELSPEIZHI[i], 0);
			}
			for (int i = 0; i < Game.currentboomTag.length; i++) {
				Game.currentboomTag[i] = (Integer) LocalDateManager
						.shareLocalDateManger().readFromPre(
								Game.boomString[i], 0);
			}
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Load);
		} else{
			// With no save, a long toast is shown, and it is posted to the UI thread so the game
			// loop is not touched.
			CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){

				@Override
				public void run() {
					Toast.makeText(CCDirector.sharedDirector().getActivity().getApplicationContext(), "NO SAVED NOTES", Toast.LENGTH_LONG).show();
				}});
		}
	}
	public void moreF(Object obj){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);

		// Opens a store search with ACTION_VIEW, and only when the director has an activity to
		// start it from.
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
		if(CCDirector.sharedDirector().getActivity() != null){
			CCDirector.sharedDirector().getActivity().startActivity(it);
		}
	}
	public void rateF(Object object){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
		// The confirm dialog is built on the UI thread. "Rate" opens the store details page, and
		// "Later" only cancels the dialog.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable(){

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						(CCDirector.sharedDirector().getActivity()));
				builder.setTitle("RATE ME")
						.setMessage("Do you like this game? I'm sure, you like Galaxy Fighter War very much! \n Please, rate for us on Google Play. Thank you ^^")
						.setPositiveButton("Rate",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

										// The store id is taken from the Java package of
										// GameMainActivity, not read from the application context.
										Intent it = new Intent(
												Intent.ACTION_VIEW,
												Uri.parse("market://details?id="
														+ GameMainActivity.class
																.getPackage()
																.getName()));
										if (CCDirector.sharedDirector()
												.getActivity() != null) {
											CCDirector.sharedDirector()
													.getActivity()
													.startActivity(it);
										}
									}
								})
						.setNegativeButton("Later",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {

										dialog.cancel();
									}
								}).show();
			}});
		
	}
	public void shareF(Object t){
		SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);

		// Sends a plain-text ACTION_SEND through a chooser titled with the activity title, so the
		// user picks which app shares the message.
		if(CCDirector.sharedDirector().getActivity()!= null){
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, "thunder fighter");
			intent.putExtra(Intent.EXTRA_TEXT,
					" Hey! I found a AWSOME GAME \"Galaxy Fighter War\", It is very funny and interesting. You can install it on android market link  \"https://market.android.com/details?id=com.daldavan.fighterwar\"");
			CCDirector.sharedDirector().getActivity()
				.startActivity(Intent.createChooser(intent, CCDirector.sharedDirector().getActivity().getTitle()));
		}
	}
	
	

}
