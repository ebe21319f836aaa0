/*
 * Shows the online leaderboard: the player's name, score and rank at the top, and a scrollable
 * list of up to 50 entries held by a GolbalScoreNode. On entry it points the shared SocketClient
 * at the score server. It then either sends the stored name at once or asks the activity for a
 * name and polls every 0.1 s until the static hasReName flag turns true. Each request is sent as
 * "<MD5 of info>;<info>", and the reply arrives in ccsshowGolbalScore, which enables touch,
 * expands the list to 50 rows and fills it. Dragging inside the middle background strip scrolls
 * the list and moves a small progress marker to match.
 */
package com.daldavan.fighterwar.other;

import android.view.MotionEvent;

import com.daldavan.fighterwar.GameMainActivity;
import com.daldavan.fighterwar.R;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.gameutil.HelperUtil;
import com.daldavan.fighterwar.manager.LocalDateManager;
import com.daldavan.fighterwar.manager.SceneManager;
import com.daldavan.fighterwar.manager.SoundManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.network.SocketClient;
import org.cocos2d.network.UtilMD5;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/*类        名： GlobalScore
 * 功能描述：全球分数排行榜
 *
 */

public class GlobalScore extends CCLayer {

	private CCMenu backMenu;
	private CCSprite background_1;
	private CCSprite progressBig;
	private CCSprite progressSmall;
	/**
	 * Drag state: began_y is the y of the last touch event, dis_y is the distance moved since
	 * then, and now_y is the clamped new list offset.
	 */
	private float began_y;
	private float dis_y;
	private float now_y;
	/**
	 * True only while a drag that started inside background_1 is in progress.
	 */
	private boolean ismove=false;
	private CCSprite waiting;
	private GolbalScoreNode scorenode;
	private CCBitmapFontAtlas scoreName;
	private CCBitmapFontAtlas scoreScore;
	private CCBitmapFontAtlas scoreRank;
	private int userScore;
	private int userRank;
	private int userscore;
	private String username;
	/**
	 * Shared flag polled by ccsCheckInputName; this class only ever resets it to false, when
	 * prompting and after reading the new name.
	 */
	public static boolean hasReName;
	/**
	 * Maps the list offset to the marker's y: offset 0 gives 504, and offset 1068 gives 504 -
	 * 0.335206*1068 ≈ 146.
	 */
	private float bili=0.335206f;
	/**
	 * initData runs first so the name label is built from an empty string rather than null; the
	 * score and rank labels start at 0 until a reply arrives.
	 */
	public GlobalScore() {
		initData();
		initBG();
		initMenu();
		intiUserScore();
		initTotalScore();

	}

	

	

	private void initData() {
		this.username = "";
		hasReName = false;
	}

	private void intiUserScore() {
		scoreName=CCBitmapFontAtlas.bitmapFontAtlas(username, "bitmapFontTest4.fnt");
		scoreName.setAnchorPoint(0, 0);
		scoreName.setPosition(165, 670);
		addChild(scoreName);
		scoreScore=CCBitmapFontAtlas.bitmapFontAtlas(""+userscore, "bitmapFontTest4.fnt");
		scoreScore.setAnchorPoint(0, 0);
		scoreScore.setPosition(165, 633);
		addChild(scoreScore);
		scoreRank=CCBitmapFontAtlas.bitmapFontAtlas(""+userRank, "bitmapFontTest4.fnt");
		scoreRank.setAnchorPoint(0, 0);
		scoreRank.setPosition(165, 590);
		addChild(scoreRank);
	}

	private void initTotalScore() {
		
		// Added at z -1 after background_1, which also sits at z -1, so the list draws over the
		// middle strip but under the top and bottom strips at z 0.
		scorenode=new GolbalScoreNode();
		addChild(scorenode,-1);
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		// The socket endpoint must be set before initUserName, because that call may send a
		// request straight away.
		initSocket();
		initUserName();
		// Touch stays off until the first server reply calls checkTouchAndShow.
		initWaitAndSchedule();

	}
    
    private void initWaitAndSchedule() {
    	     setIsTouchEnabled(false);
		}

	

	private void initUserName() {
		username = (String) LocalDateManager.shareLocalDateManger().readFromPre(
				"username", "");
		// With no stored name, nothing is sent yet; the request goes out from ccsCheckInputName
		// once a name has been entered.
		if (username.length()<=0) {
			renamePlayer(0);
		}else{
			socketoServer();
		}
	}

	private void socketoServer() {
		String UUID= (String) LocalDateManager.shareLocalDateManger().readFromPre(
				"uniqueID", "");
		 userscore=Game.currentGAMESTAGEINT[Game.SCORE];
		// Comma-separated fields: the stored uniqueID, the URL-encoded name, a fixed identifier
		// string and the current score.
		String userInfo=UUID+","+HelperUtil.encodeUtf8(username)+","+"com.example.game.thunderfighter2048"+","+String.valueOf(userscore);
		requestServer(userInfo);
		scoreName.setString(username);
	}

	private void initSocket() {
		 SocketClient.ShareClient().setIpandPort(CCDirector.sharedDirector().getActivity()
				.getString(R.string.score_server_host), Game.PO);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Stops the name polling so that ccsCheckInputName cannot send a request after the layer
		// has left the screen.
		unscheduleAllSelectors();
		SocketClient.ShareClient().end();

	}

	/**
	 * Used after a "-3" reply has cleared the stored name. Polling starts first so that the next
	 * name entered is sent, and because the re-read name is now empty, the player is prompted
	 * again.
	 */
	private void initGolbal(int index) {
		
		schedule("ccsCheckInputName", 0.1f);
		username = (String) LocalDateManager.shareLocalDateManger().readFromPre(
				"username", "");
		
		if (username.length() <= 0) {

			GameMainActivity activity = (GameMainActivity) CCDirector
					.sharedDirector().getActivity();
			activity.tipNoName(activity.getString(R.string.noName));
			activity.inputName(index);
		}

		
	}

	/**
	 * 返回事件的统一响应方法实现
	 * 
	 * 
	 */
	public void ccsBack(Object sender) {
		// The tags are set in initMenu: 0 is back to the menu, 1 is the local score scene, 2 is
		// rename.
		CCMenuItemSprite itsp = (CCMenuItemSprite) sender;

		switch (itsp.getTag()) {
		case 0:
			// 跳转到初始屏幕
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Menu);
			break;
			
		case 1: //跳转到本地排行榜
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
			SceneManager.shareSceneManager().changeScene(SceneManager.Scene_Score);
			break;
		case 2:
			SoundManager.sharedSoundEngine().playEffect(SoundManager.BUTTON);
			renamePlayer(0);
			break;
		default:
			break;
		}
	}

	

	private void renamePlayer(int index) {
		// Polling is scheduled and the flag cleared before the prompt, so a stale true value
		// cannot resend the old name.
		schedule("ccsCheckInputName", 0.1f);
		 hasReName=false;
		GameMainActivity activity = (GameMainActivity) CCDirector
				.sharedDirector().getActivity();
		activity.tipNoName(activity.getString(R.string.noName));
		activity.inputName(index);
	}

	/**
	 * 初始化菜单
	 * 
	 */
	private void initMenu() {
		
		CCMenuItemSprite exit = CCMenuItemSprite.item(
				CCSprite.sprite("back.png", true),
				CCSprite.sprite("backchoose.png", true),
				this, "ccsBack");
		exit.setTag(0);
		exit.setPosition(100, 760);

		CCMenuItemSprite loacalscore=CCMenuItemSprite.item(
				CCSprite.sprite("scoreLocal.png"),
				CCSprite.sprite("scoreLocal2.png"),
				this, "ccsBack");
		loacalscore.setScale(1.5f);
		loacalscore.setTag(1);//设置Tag值
		loacalscore.setPosition(380,760);
		
		CCMenuItemSprite reName=CCMenuItemSprite.item(
				CCSprite.sprite("RENAME1.png"),
				CCSprite.sprite("RENAME2.png"),
				this, "ccsBack");
		reName.setScale(1.5f);
		reName.setTag(2);//设置Tag值
		reName.setPosition(380, 700);

		
		backMenu = CCMenu.menu(exit,loacalscore,reName);
		backMenu.setAnchorPoint(0, 0);
		backMenu.setPosition(0, 0);

		addChild(backMenu);

	}

	/*
	 * 初始化背景
	 */
	private void initBG() {

		// A single texture is cut into three horizontal strips: the top 256 rows, a middle 434
		// rows and a bottom 110 rows.
		CCTexture2D bgtexture = CCTextureCache.sharedTextureCache().addImage("golbalscorebg.jpg");
		CCSprite background = CCSprite.sprite(bgtexture,CGRect.make(0, 0, 480, 256));
		background.setAnchorPoint(0, 1);
		background.setPosition(0, 800);
		addChild(background, 0);
		// The middle strip sits behind the list, and its bounding box is also the only area where
		// a drag can start.
		background_1 = CCSprite.sprite(bgtexture,CGRect.make(0, 256, 480, 434));
		background_1.setAnchorPoint(0, 0);
		background_1.setPosition(0, 110);
		addChild(background_1, -1);
		CCSprite background_2 = CCSprite.sprite(bgtexture,CGRect.make(0, 690, 480, 110));
		background_2.setAnchorPoint(0, 0);
		background_2.setPosition(0, 0);
		addChild(background_2, 0);
		
		progressBig=CCSprite.sprite("progressBig.png");
		// The large bar and small marker share x 454; the marker's starting y of 504 matches a
		// list offset of 0.
		progressBig.setPosition(454, 325);
		addChild(progressBig,1);
	    progressSmall=CCSprite.sprite("progressSmall.png");
		progressSmall.setPosition(454, 504);
		addChild(progressSmall,1);
		
		//设置waitting 图片
		waiting = CCSprite.sprite("waiting.png");
		waiting.setPosition(240, 200);
		addChild(waiting,1);
		waiting.setVisible(false);
	}
	
	public void ccsCheckInputName(float dt) {
		if (hasReName) {
			// The method unschedules itself before sending, so each rename produces only one
			// request.
			unschedule("ccsCheckInputName");
			hasReName=false;
			username = (String) LocalDateManager.shareLocalDateManger()
					.readFromPre("username", "");
			socketoServer();
		}
	}
	
	/**
	 * 发送请求GolbalScore内容的方法
	 *
	 */
	private void requestServer(String userInfo) {
		waiting.setVisible(true);
		String MD5UserInfo=UtilMD5.EncoderByMd5(userInfo);
		// For example, info "a,b,c,5" is sent as its MD5 digest, then ";", then "a,b,c,5".
		String totalInfo=MD5UserInfo+";"+userInfo;
		
		// SocketClient calls ccsshowGolbalScore on this layer with the reply string as its data
		// argument.
		SocketClient.ShareClient().RequestServicer(totalInfo, this, "ccsshowGolbalScore");
		
	}
	/**
	 * 解析服务器返回的数据，调用updateDisplay来更新数据显示
	 * 
	 */

	public void ccsshowGolbalScore(Object Self, Object data){
		// Runs for every reply, including error codes, so touch is turned on and the waiting
		// sprite is hidden in all cases.
		checkTouchAndShow();
		String reply=(String)data;
		GameMainActivity ac = (GameMainActivity) CCDirector
				.sharedDirector().getActivity();
		// Reply codes: "-4" shows the MD5_FAILED message, "-3" shows USER_NAME_EXIST and starts a
		// new name prompt, and "-1" or a malformed reply shows TimeOut.
		if("-4".equals(reply.trim())){
			ac.tipNoName(ac.getString(R.string.MD5_FAILED));
		}else if("-3".equals(reply.trim())){
			LocalDateManager.shareLocalDateManger().writeToPre(
					"username", "");
			initGolbal(-1);
			ac.tipNoName(ac.getString(R.string.USER_NAME_EXIST));			
		}else if("-1".equals(reply.trim()) || reply.indexOf(":") < 0 || reply.indexOf(";") < reply.indexOf(":")){
			// A failed request, or a reply that is not "score:rank;list", such as another code
			ac.tipNoName(ac.getString(R.string.TimeOut));
			waiting.setVisible(false);
		}else{
			 //解析出用户分数及排名
		     int index1=reply.indexOf(":");
		     // For the reply "1200:7;<list>", score is "1200", rank is "7", and everything after
		     // the ";" becomes the list text. Integer.parseInt below throws NumberFormatException
		     // if either part is not a number, and nothing here catches it.
		     String score=reply.substring(0, index1);
		     int index2=reply.indexOf(";");
		     String rank=reply.substring(index1+1, index2);
		    //解析出玩家排名及分数
		     String listText=reply.substring(index2+1, reply.length());
			 ArrayList<User> palyList=HelperUtil.parseUsers(listText);
			userRank=0;
			userScore=0;
			if (rank!=null||rank!=null) {
				userRank=Integer.parseInt(rank);
			}
			if (score!=null) {
				userScore=Integer.parseInt(score);
			}
			 //数组转换为HashMap 
			ArrayList<HashMap<String, String>> mainList=changeHashList(palyList);
		     updateDisplay(mainList,userRank);
		     scoreRank.setString(userRank+"");
		     scoreScore.setString(userScore+"");
			}
	}
	
	private void checkTouchAndShow() {
		// showAll appends 35 rows on every call, so this guard keeps it to one call. It must run
		// before updataDisplay, which fails for any list longer than the rows it has.
		if (!scorenode.isShowAll()) {
			scorenode.showAll();
			
		}
		if (!isTouchEnabled()) {
			setIsTouchEnabled(true);
		}
		waiting.setVisible(false);
		
	}


	private void updateDisplay(ArrayList<HashMap<String, String>> mainList,int rank) {
		    scorenode.updataDisplay(mainList);
	}

	//将玩家列表转换为显示用的HashMap列表，列表为空时返回null
	private ArrayList<HashMap<String, String>> changeHashList(
			ArrayList<User> Users) {
		ArrayList<HashMap<String, String>> mainList=new ArrayList<HashMap<String, String>>();
		// A null result makes updataDisplay return without touching the existing rows.
		if(Users==null||Users.size()==0){
			mainList=null;
		}else{
		for (int i = 0; i < Users.size(); i++) {
			User user=Users.get(i);
            HashMap<String, String> localHashMap = new HashMap<String, String>();
            localHashMap.put("username", URLDecoder.decode(user.getUserName()));
            localHashMap.put("score", user.getScore()); 
            // The shown rank comes from the list position: the first entry shows "1.", the second
            // "2.", and so on.
            localHashMap.put("rank", (i+1)+"."); 
            mainList.add(localHashMap);
		}
		}
		return mainList;
}
	
	/**
	 * Returns null for null input; if the encoding fails, the stack trace is printed and null is
	 * returned.
	 */
	public static String encodeUtf8(String s){  
        String r=null;  
        if(s==null){  
            return r;  
        }  
        try {  
            r=URLEncoder.encode(s, "UTF-8");  
        } catch (UnsupportedEncodingException e) {  
            e.printStackTrace();  
        }  
        return r;  
    }

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
	    // Converts Android view coordinates (origin top-left) to OpenGL coordinates (origin
	    // bottom-left) so they match the sprite positions.
	    CGPoint touchG=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	    
		if (CGRect.containsPoint(background_1.getBoundingBox(), touchG)) {
			began_y=touchG.y;
			ismove=true;
		}
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		CGPoint touchG=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
	    if (ismove) {
			// began_y is moved to the current point so each move event adds only its own distance:
			// a finger moving from y 300 to 310 raises the list by 10.
			dis_y=touchG.y-began_y;
			began_y=touchG.y;
			now_y=scorenode.getPosition().y+dis_y;
			// Offsets are clamped to 0..1068. At 1068 the 50th row, which sits at node y -965, is
			// drawn at screen y 103.
			if (now_y<0) {
				now_y=0;
			}
			if (now_y>1068.0f) {
				now_y=1068.0f;
			}
			
			scorenode.setPosition(scorenode.getPosition().x, now_y);
			// The marker moves linearly from y 504 at offset 0 down to about 146 at offset 1068.
			float y=504.0f-bili*scorenode.getPosition().y;
			progressSmall.setPosition(progressSmall.getPosition().x, y);
		}
		return super.ccTouchesMoved(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		ismove=false;
		return super.ccTouchesEnded(event);
	}
}
