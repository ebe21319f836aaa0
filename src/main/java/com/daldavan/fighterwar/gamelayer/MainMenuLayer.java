/*
 * Builds the in-game HUD shown over play: a score readout, a grid of life icons, one icon per
 * equipped bomb, a bomb button in the bottom-left and a pause button. The constructor builds all
 * of these from the shared Game arrays. Later changes come in through changeScores, changeLifes,
 * changBoom and readdBoom, and the bomb methods also write tags back into Game.currentboomTag. A
 * tap on the bomb button runs ccsboom, which passes the last equipped bomb's tag to the running
 * scene's GameMainLayer. The pause button asks the running GameMainScene to pause.
 */
package com.daldavan.fighterwar.gamelayer;

import android.view.MotionEvent;

import com.daldavan.fighterwar.gamescene.GameMainScene;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.plant.MainPlayer;
import com.daldavan.fighterwar.plant.ShowBoomSprite;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

// 游戏运行时主菜单
public class MainMenuLayer  extends CCLayer
{
	private CCMenuItemSprite pitem;
	
	private CCBitmapFontAtlas scoreText;	
	private ArrayList<CCSprite> lifeSprites;
	private ArrayList<ShowBoomSprite> boomSprites;
	/**
	 * Bomb button image; ccTouchesBegan hit-tests taps against its bounding box.
	 */
	private CCSprite boomsp;
	/**
	 * Set through setWin; while true, ccsboom does nothing.
	 */
	private boolean isWin;
	
	// 判断暂停
	public boolean isPause;
	
	// 判断英雄机飞行状态
	private boolean isCanStart;
	
	
	public MainMenuLayer()
	{
		initDate();
		
		initScore();
		
		initLifes();
		
		initMenu();
	}
	
	public CCSprite getBoomsp() {
		return boomsp;
	}
	
	private void initDate()
	{
		isWin=false;
		isCanStart=false;
	}
	 /**
	  * Gates ccsboom: no bomb fires until this has been set to true.
	  */
	 public void setCanStart(boolean isCanStart) {
			this.isCanStart = isCanStart;
	}
	 
	private void initMenu()
	{
		//初始添加Boom精灵
		boomSprites=new ArrayList<ShowBoomSprite>();
		// Only nonzero slots of Game.currentboomTag get a sprite, each placed by its slot index i,
		// so the list keeps slot order and its size counts the equipped bombs.
		for (int i = 0; i <Game.currentboomTag.length ; i++) 
		{
			if (Game.currentboomTag[i]!=0) {
				ShowBoomSprite boomsp=new ShowBoomSprite(i);
				addChild(boomsp, 4);
				boomsp.changeBoomTag(Game.currentboomTag[i]);
				boomSprites.add(boomsp);
			}
			
		}
		// Assigns the field; the loop above used a local of the same name.
		boomsp=CCSprite.sprite("boommenu.png", true);
		boomsp.setPosition(-4, 0);
		boomsp.setAnchorPoint(0, 0);
		addChild(boomsp);

		// add the menu of pause
		isPause = false;
		CCSprite pauseSprite1 = CCSprite.sprite("pause.png", true);
		CCSprite pauseSprite2 = CCSprite.sprite("pause.png", true);
		// add a menu
		pitem = CCMenuItemImage.item(pauseSprite1, pauseSprite2, this,"ccsPause");
		// Placed one item width in from the right edge and half its height above the bottom.
		pitem.setPosition(CCDirector.sharedDirector().winSize().width- pitem.getBoundingBox().size.width, pitem.getBoundingBox().size.height/2 );
		CCMenu menu = CCMenu.menu(pitem);	
		menu.setAnchorPoint(0, 0);
		menu.setPosition(0, 0);
		addChild(menu);	
		
		
	}
	
	public void setWin(boolean isWin) {
		this.isWin = isWin;
	}
	private void initScore()
	{
		//1 create Score and set position
		CCBitmapFontAtlas currentScore=CCBitmapFontAtlas.bitmapFontAtlas("score", "bitmapFontTest4.fnt");
		currentScore.setColor(ccColor3B.ccc3(255, 0, 0));
		currentScore.setPosition(CCDirector.sharedDirector().winSize().width-currentScore.getBoundingBox().size.width, 775);
		//2 create scoretext
		scoreText=CCBitmapFontAtlas.bitmapFontAtlas(String.valueOf(Game.currentGAMESTAGEINT[Game.SCORE]),"bitmapFontTest4.fnt");
		scoreText.setAnchorPoint(0, 0.5f);
		// The "score" label is pinned at y 775; the value sits one label height below it,
		// left-anchored at the label's horizontal centre.
		scoreText.setPosition(currentScore.getPosition().x-currentScore.getBoundingBox().size.width/2, currentScore.getPosition().y-currentScore.getBoundingBox().size.height);
		scoreText.setColor(ccColor3B.ccc3(255, 0, 0));
		
		addChild(currentScore);
		addChild(scoreText);
	}
	
	/**
	 * Creates Game.GAMESTAGEINT[Game.LIFE] icons, three per row. For example, i=4 goes to column
	 * 4%3=1 and row 4/3=1, one icon height plus 10 lower. Icons at or past
	 * Game.currentGAMESTAGEINT[Game.LIFE] start hidden.
	 */
	private void initLifes()
	{
		//初始添加Life精灵
		lifeSprites=new ArrayList<CCSprite>();
		for (int i = 0; i <Game.GAMESTAGEINT[Game.LIFE] ; i++) 
		{
			CCSprite lifeSprite=CCSprite.sprite("life.png", true);
			lifeSprite.setAnchorPoint(0,0.5f);
			lifeSprite.setPosition(lifeSprite.getBoundingBox().size.width*(i%3), 775-lifeSprite.getBoundingBox().size.height/2-(i/3)*(lifeSprite.getContentSize().height+10));
			addChild(lifeSprite,100);
			lifeSprites.add(lifeSprite);
			if (i>Game.currentGAMESTAGEINT[Game.LIFE]-1) {
				lifeSprite.setVisible(false);
			}
		}
		
	}
	
	public void changeLifes(int curlifecount)
	{
		int totallifes=lifeSprites.size();
		
		// A count above the number of icons changes nothing. Otherwise every icon is shown and
		// then hidden from the end: with 5 icons and a count of 3, the loop hides indices 4 and 3,
		// leaving 0-2; a count of 0 hides them all.
		if (curlifecount<=totallifes)
		{
			//显示
			for (CCSprite sprite : lifeSprites) {
				sprite.setVisible(true);
			}

			//隐藏
			for (int i = totallifes; i >curlifecount; i--) {
				lifeSprites.get(i-1).setVisible(false);
			}
		}
	
	}
	
public void changBoom(int curboomcount,int tag)
{
	int totalbooms=boomSprites.size();
	// Adds at most one sprite per call, at slot curboomcount-1, and stores its tag. A lower count
	// removes the sprite at index curboomcount and zeroes that slot: with 3 sprites and a count of
	// 2, index 2 goes. An equal count does nothing.
	if (curboomcount>totalbooms) {
		ShowBoomSprite boomsp=new ShowBoomSprite(curboomcount-1);
		boomsp.changeBoomTag(tag);
		Game.currentboomTag[curboomcount-1]=tag;
		addChild(boomsp, 4);
		boomSprites.add(boomsp);
	}else if (curboomcount<totalbooms) {
		boomSprites.get(curboomcount).removeFromParentAndCleanup(true);
		boomSprites.remove(curboomcount);
		Game.currentboomTag[curboomcount]=0;
	}
}
	
	public  void changeScores(int currentscore){
		
		scoreText.setString(String.valueOf(currentscore));
	}
	
	// when pause
	public void pauseGame() {
		// Hiding pitem keeps the pause button from being pressed again while paused.
		setIsTouchEnabled(false);
		isPause = true;
		pitem.setVisible(false);
	}

	//when menu resume
	public void resumeGame() {
		setIsTouchEnabled(true);
		isPause = false;
		pitem.setVisible(true);
	}
	
	@Override
	public void onEnter() 
	{
		super.onEnter();
		setIsTouchEnabled(true);
		
	}
	@Override
	public void onExit() 
	{
		super.onExit();
		// The lists are nulled here, so changeLifes, changBoom, ccsboom and readdBoom must not run
		// after the layer leaves the stage.
		lifeSprites.clear();
		lifeSprites=null;
		boomSprites.clear();
		boomSprites=null;
	}
	@Override
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		if (!MainPlayer.sharedMainPlayer().getHide()) {
			CGPoint eventP;
			
			// Walks every active pointer, last first, and converts screen to GL coordinates before
			// the hit test; the first pointer inside the bomb button consumes the event.
			for (int i=event.getPointerCount()-1;i>=0;i--) {
				eventP = CGPoint.ccp(event.getX(event.findPointerIndex(event.getPointerId(i))), event.getY(event.findPointerIndex(event
						.getPointerId(i))));
				eventP=CCDirector.sharedDirector().convertToGL(eventP);
				if (CGRect.containsPoint(boomsp.getBoundingBox(), eventP)) {
					ccsboom(); 
					// BoomUsed counts every hit on the button, even when ccsboom's guard stops the
					// bomb.
					Game.currentGAMESTAGEINT[Game.BoomUsed]+=1;
					return true;
				}
			}
			
			return super.ccTouchesBegan(event);
		}else {
			// While the player is hidden, every touch is swallowed without a hit test.
			return true ;
		}
	}
	public void ccsPause ( Object sender)
	{
		// Ignored when already paused or once the boss is destroyed; the running scene must be a
		// GameMainScene for the cast to hold.
		if (!isPause && !GameMainHelper.shareGameHelper().isBossDestory()) {
			SoundManager.sharedSoundEngine().playEffect(SoundManager.PAUSE);
			GameMainScene scene=(GameMainScene)CCDirector.sharedDirector().getRunningScene();
			scene.pauseGame();
		}
	}
	
	public void ccsboom(){
		if(!isPause && !isWin && isCanStart)  
		{	
			GameMainLayer layer=(GameMainLayer) CCDirector.sharedDirector().getRunningScene().getChildByTag(GameMainScene.gamemainlayer);
			int size=boomSprites.size();
			if (size!=0) {
				// Takes the last sprite and clears its Game.currentboomTag slot, but the sprite
				// itself stays in boomSprites here. An empty list fires nothing.
				ShowBoomSprite sp=boomSprites.get(size-1);
				Game.currentboomTag[size-1]=0;
				int tag=sp.getBoomtag();
				layer.checkheroBoomShow(tag);
			}
		}
	}
	
	/**
	 * Replaces every boom sprite with Game.currentGAMESTAGEINT[Game.BOOMCOUT] new ones and copies
	 * Game.BOOMTAG into Game.currentboomTag.
	 */
	public void readdBoom() {
		for (ShowBoomSprite sprite: boomSprites) {
			sprite.removeFromParentAndCleanup(true);
		}
		boomSprites.clear();
		
		for (int i = 0; i <Game.currentGAMESTAGEINT[Game.BOOMCOUT] ; i++) {
			// New sprites get no changeBoomTag call here, unlike in initMenu and changBoom.
			ShowBoomSprite boomsp=new ShowBoomSprite(i);
			addChild(boomsp, 4);
			boomSprites.add(boomsp);
		}
		// Copies Game.BOOMTAG.length entries, so Game.currentboomTag must be at least that long.
		for (int i = 0; i <Game.BOOMTAG.length ; i++) {
			Game.currentboomTag[i]=Game.BOOMTAG[i];
		}
	}
}
