/*
 * Runs the game world for one play session. A lazily created singleton holds lists of live
 * enemies, bosses, explosions and player and enemy bullets, plus the sprite sheets they draw into.
 * After attachLayer and initSprites, checkupdata takes a frame's delta time and first scans
 * explosions to set a shared kill flag and area. It then updates enemies, bosses, enemy bullets
 * and player bullets, resolves collisions and returns finished objects to their pool managers. The
 * scrolled distance, saved into Game state, drives background scrolling and boss spawning, and end
 * clears everything and drops the singleton.
 */
package com.daldavan.fighterwar.helper;

import com.daldavan.fighterwar.boom.BoomBasic;
import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.bullet.HomingMissle;
import com.daldavan.fighterwar.gamelayer.GameMainLayer;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.manager.BoomManager;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.manager.PlantManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.GameSprite;
import com.daldavan.fighterwar.plant.EnemyBasicBossPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.EnemyBossPathPlant;
import com.daldavan.fighterwar.plant.EnemyConst;
import com.daldavan.fighterwar.plant.MainPlayer;
import com.daldavan.fighterwar.plant.Supply;
import com.daldavan.fighterwar.weapon.PlayerLashWeapon;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class GameMainHelper
{
	/**
	 * Single instance; end sets it back to null, so the next shareGameHelper call builds a new
	 * helper with fresh lists.
	 */
	private static GameMainHelper	mainHelper		= null;
	private boolean					isPlayBossSound;
	/**
	 * Shared offset for the enemy and bullet sheets; initSheet sets it to 0 and -100 and
	 * checkChangeBg reapplies it, so changing it moves both sheets together.
	 */
	public static float				xdiff;
	public static float				ydiff;
	public GameSprite				lashBtn;
	public CCSpriteSheet			playerBulletSheet;
	public CCSpriteSheet			enemySheet;
	public ArrayList<EnemyBasicPlane> enemyList;
	public ArrayList<EnemyBasicBossPlant> bossList;
	public ArrayList<BoomBasic>		boomlist;
	private ArrayList<GameBasicBullet>	enemybulletList;
	public ArrayList<GameBasicBullet>	playerbulletlist;
	public ArrayList<GameBasicBullet>	playerlashlist1;
	public ArrayList<GameBasicBullet>	playerlashlist2;
	public ArrayList<GameBasicBullet>	playerlashlist3;

	public GameMainLayer				layer;
	private float						movedis;
	private LevelHelperHelper			bgtreeHelper;
	private CCSpriteSheet			bgtreeSheet;
	/**
	 * Region where bullets and enemies count as on screen, x from -70 to 550 and y from -110 to
	 * 910; isOutOFScreen tests points against it.
	 */
	public static final CGRect			bulletActiviRect	= CGRect.make(-70, -110,
																		620, 1020);
	private int							level;
	/**
	 * Set during checkBoomAni when a BOOM6 or BOOMKill explosion can destroy, and read later in
	 * the same frame by the enemy, boss and enemy-bullet checks, with boomRect holding that
	 * explosion's area.
	 */
	private boolean						isBoomKill;
	private boolean						isBossDestory;
	private CGRect boomRect;

	/**
	 * The flag is passed on only when the instance is first created; later calls return the
	 * existing helper unchanged.
	 */
	public static GameMainHelper shareGameHelper(boolean isre)
	{
		if (null == mainHelper)
			mainHelper = new GameMainHelper(isre);
		return mainHelper;
	}

	public static GameMainHelper shareGameHelper()
	{
		if (null == mainHelper)
		{
			mainHelper = new GameMainHelper(false);
		}
		return mainHelper;
	}

	private GameMainHelper(boolean isre)
	{
		init(isre);
	}

	private void init(boolean isre)
	{
		initData(isre);
		initList();
	}

	private void initData(boolean isre)
	{
		isPlayBossSound = false;
		isBossDestory = false;

		// The stored level number is one-based, so subtracting 1 gives the zero-based row into
		// Game.LEVELS; movedis restores the distance already scrolled.
		level = Game.currentGAMESTAGEINT[Game.LEVEL] - 1;
		movedis = Game.currentGAMESTAGEINT[Game.HASMOVEDINS];
		
		isBoomKill=false;
		boomRect=CGRect.zero();
	}

	public boolean isBossDestory()
	{
		return isBossDestory;
	}

	public int getLevel()
	{
		return level;
	}

	public void attachLayer(GameMainLayer mainLayer)
	{
		layer = mainLayer;
	}

	/**
	 * Adds children to layer, so attachLayer must be called first.
	 */
	public void initSprites()
	{
		initBgTree();
		initSheet();
	}

	private void initBgTree()
	{
		bgtreeSheet = CCSpriteSheet.spriteSheet(Game.LEVELS[level][1]);
		// Starts the background shifted down by the distance already scrolled, matching how
		// checkChangeBg moves it.
		bgtreeSheet.setPosition(0.0f, -movedis);
		layer.addChild(bgtreeSheet, 0);
		bgtreeHelper = new LevelHelperHelper();
		// Column 0 of the level row goes to the loader, and column 1 is the sheet image, the same
		// one the sheet was built from.
		bgtreeHelper.load(Game.LEVELS[level][0], bgtreeSheet,
				Game.LEVELS[level][1]);
	}

	private void initSheet()
	{
		xdiff = 0.0f;
		ydiff = -100.0f;

		playerBulletSheet = CCSpriteSheet.spriteSheet("bullettp.png");
		playerBulletSheet.setPosition(xdiff, ydiff);
		// Z order is background 0, enemies 2, player bullets 3, so bullets draw over planes.
		layer.addChild(playerBulletSheet, 3);

		enemySheet = CCSpriteSheet.spriteSheet("plane.png");
		enemySheet.setPosition(xdiff, ydiff);
		layer.addChild(enemySheet, 2);

	}

	private void initList()
	{
		enemyList = new ArrayList<EnemyBasicPlane>();
		enemybulletList = new ArrayList<GameBasicBullet>();
		playerbulletlist = new ArrayList<GameBasicBullet>();
		playerlashlist1 = new ArrayList<GameBasicBullet>();
		playerlashlist2 = new ArrayList<GameBasicBullet>();
		playerlashlist3 = new ArrayList<GameBasicBullet>();
		bossList = new ArrayList<EnemyBasicBossPlant>();
		boomlist = new ArrayList<BoomBasic>();
	}

	public void checkupdata(float deltaTime)
	{
		// Once the boss is destroyed only checkPlayerBulletList is reached, and it returns at once
		// on this same flag.
		if (isBossDestory)
		{
			checkPlayerBulletList(deltaTime);
		} else
		{
			// Runs first so the kill flag and area reflect this frame's explosions before the
			// other checks read them.
			checkBoomAni();
			checkEnemyList(deltaTime);
			checkBossList(deltaTime);
			checkEnemyBulletList(deltaTime);
			checkPlayerBulletList(deltaTime);
		}
	}

	private void checkBoomAni()
	{
		// Cleared every frame, so the kill effect lasts only while such an explosion stays in the
		// list and isCanDestory holds.
		isBoomKill=false;
		BoomBasic bb = null;
		// Walks backwards so remove(i) doesn't shift elements still to be visited.
		for (int i = boomlist.size() - 1; i >= 0; i--)
		{
			bb = boomlist.get(i);
			// full-screen bombs clear everything inside a 400x400 area around them
			if ((bb.getBoomTag() == BoomUtil.BOOM6||bb.getBoomTag() == BoomUtil.BOOMKill) && bb.isCanDestory())
			{
				CGPoint pt=bb.getPositionRef();
				isBoomKill=true;
				// Centres the square on the explosion: at (240, 400) it spans x 40 to 440 and y
				// 200 to 600. With several such explosions, the last one visited, the lowest
				// index, sets the area.
				boomRect.set(pt.x-200, pt.y-200, 400f, 400f);
			}
			if (!bb.isShow())
			{
				// Finished explosions go back to the pool rather than being dropped.
				BoomManager.shareBoomManager().pushBoom(bb);
				boomlist.remove(i);
			}

		}
	}

	private void checkPlayerBulletList(float deltaTime)
	{
		if (layer.getWin())
		{
			return;
		}
		if (isBossDestory)
		{
			return;
		}
		// Lash bullets live in playerlashlist1 and are checked by the weapon itself, not by the
		// loop below.
		if (MainPlayer.sharedMainPlayer().weapons[0] instanceof PlayerLashWeapon)
		{
			PlayerLashWeapon llw = (PlayerLashWeapon) MainPlayer
					.sharedMainPlayer().weapons[0];
			llw.checkBullet(this, playerlashlist1, enemyList, bossList,
					deltaTime);
		}

		GameBasicBullet gb = null;
		CGPoint playerBulletpoint = null;
		for (int i = playerbulletlist.size() - 1; i >= 0; i--)
		{
			boolean biscontact = false;
			gb = playerbulletlist.get(i);

			// homing missiles pick a target each frame
			if (gb.getBulletTag() == BulletUtil.HOMINGMISSLE)
			{
				// Past y 800 or with no enemies and no bosses, (0, 0) is passed. Otherwise the
				// first non-supply enemy's position is used, each supply enemy met before it
				// passing (0, 0); then the first boss, if any, replaces that target, so bosses
				// take priority.
				if (gb.getPositionWorld().y > 800
						|| (enemyList.isEmpty() && bossList.isEmpty()))
				{
					((HomingMissle) gb).attackEnemy(0, 0);
				} else
				{
					if (enemyList.size() != 0)
					{
						for (EnemyBasicPlane ep : enemyList)
						{
							if (!ep.enemyAttr.supply)
							{
								CGPoint enemyPoint = ep.getPositionWorld();
								((HomingMissle) gb).attackEnemy(enemyPoint.x, enemyPoint.y);
								break;
							} else
							{
								((HomingMissle) gb).attackEnemy(0, 0);
							}
						}
					}

					if (bossList.size() != 0)
					{
						for (EnemyBasicBossPlant boss : bossList)
						{
							CGPoint bossPoint = boss.getPositionWorld();
							((HomingMissle) gb).attackEnemy(bossPoint.x, bossPoint.y);
							break;
						}
					}
				}
			}

			// Position is read after the update, so collisions use this frame's new position.
			gb.updata(deltaTime);
			int tag = gb.getBulletHTag();
			playerBulletpoint = gb.getPositionWorld();

			if (isOutOFScreen(playerBulletpoint))
			{
				gb.bulletHide();
				removePlayerBullet(gb);
				continue;
			} else
			{
				EnemyBasicPlane enemy = null;
				for (int j = enemyList.size() - 1; j >= 0; j--)
				{
					enemy = enemyList.get(j);
					// Masks must share a bit: a bullet tag of 2 hits a plane tagged 3 (2 & 3 = 2)
					// but not one tagged 4.
					if ((enemy.getPlantHTag() & tag) > 0)
					{
						if (CGRect.containsPoint(enemy.getRectWorld(),
								playerBulletpoint)
								&& !enemy.enemyAttr.supply
								&& !isOutOFScreen(enemy.getPosition()))
						{
							enemy.contactBullet(gb);
							gb.contactEnemy();
							biscontact = true;
							// A bullet hits at most one enemy per frame, and bosses are tried only
							// if no enemy was hit.
							break;
						}
					}

				}
				if (!biscontact)
				{
					EnemyBasicBossPlant ebp = null;
					for (int j = bossList.size() - 1; j >= 0; j--)
					{
						ebp = bossList.get(j);
						// Bosses have no tag mask test; any player bullet inside the boss
						// rectangle hits it.
						if (CGRect.containsPoint(ebp.getRectWorld(),
								playerBulletpoint))
						{
							gb.contactEnemy();
							ebp.contactBullet(gb);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Nothing is shown when the pool returns null for that tag.
	 */
	public void initBoom(int boomTag, CGPoint position, float scale)
	{
		BoomBasic bb = BoomManager.shareBoomManager().pullBoom(boomTag);
		if (null != bb)
		{
			bb.boomShow(position, scale);
			showBoom(bb);
		}
	}

	private void checkEnemyBulletList(float deltaTime)
	{
		GameBasicBullet gb = null;
		CGPoint zdp = null;
		MainPlayer player = MainPlayer.sharedMainPlayer();
		int playertag = player.getPlantHTag();
		for (int i = enemybulletList.size() - 1; i >= 0; i--)
		{
			gb = enemybulletList.get(i);
			gb.updata(deltaTime);
			zdp = gb.getPositionWorld();
			boolean isOut = false;
			isOut = isOutOFScreen(zdp);
			// During a kill explosion every enemy bullet is hidden and pooled regardless of
			// position.
			if (isOut||isBoomKill)
			{
				gb.setVisible(false);
				removeEneymyBullet(gb);
				continue;
			} else
			{
				// Hits are skipped while the player is in its reduce-life state.
				if (!player.isReduceLife())
				{
					{
						if ((gb.getBulletHTag() & playertag) > 0)
						{
							if (CGRect.containsPoint(player.getRectWorld(),
								zdp))
							{
								player.contactBullet(gb);
								gb.contactPlayer();
							}
						}
					}
				}
			}
		}
	}

	private void checkBossList(float deltaTime)
	{
		if (bossList.size() == 0)
		{
			return;
		}
		EnemyBasicBossPlant bossPlant = null;
		for (int i = bossList.size() - 1; i >= 0; i--)
		{
			bossPlant = bossList.get(i);
			if (isBoomKill)
			{
				// During a kill explosion each boss loses 20 life every frame.
				bossPlant.reduceLife(20);
			}
			bossPlant.updata(deltaTime);
			if (bossPlant.isDestory())
			{
				// Guarded so hiding enemy bullets and stopping the fire sound happen once.
				if (!isPlayBossSound)
				{
					isPlayBossSound = true;
					for (GameBasicBullet lb : enemybulletList)
					{
						lb.setVisible(false);
					}
					SoundManager.sharedSoundEngine().stopFireSound();
				}
				MainPlayer mp = MainPlayer.sharedMainPlayer();
				// Both weapon slots are unequipped and cleared; slot 1 is unequipped only when
				// present.
				mp.weapons[0].unequipWeapon();
				if (null != mp.weapons[1])
					mp.weapons[1].unequipWeapon();
				mp.weapons[0] = null;
				mp.weapons[1] = null;

				for (GameBasicBullet zb : playerbulletlist)
				{
					zb.setVisible(false);
				}
				isBossDestory = true;
				layer.changeScore(bossPlant.getScore());

				MainPlayer.sharedMainPlayer().setWin(true);
				mp.setInitPosition();
				// After one second the layer calls ccsWin by name through CCCallFunc, so renaming
				// ccsWin breaks the win sequence.
				layer.runAction(CCSequence.actions(
						CCDelayTime.action_2(1.0f),
						CCCallFunc.action(this, "ccsWin")));
				// Ends the loop, so any remaining bosses are neither updated nor tested this
				// frame.
				break;
			}
			MainPlayer mp = MainPlayer.sharedMainPlayer();
			CGRect rect = mp.getRectWorld();
			if (!mp.isHideing())
			{
				if (CGRect.intersects(rect, bossPlant.getRectWorld()))
				{
					mp.contactBoss(bossPlant);
					bossPlant.contactplayer();
				}
			}

		}
	}

	/**
	 * Bosses are detached from the scene but stay in bossList; enemies are only hidden.
	 */
	public void ccsWin()
	{
		SoundManager.sharedSoundEngine().stopFireSound();
		for (int i = 0; i < bossList.size(); i++)
		{
			bossList.get(i).removeFromParentAndCleanup(true);
		}
		for (int i = 0; i < enemyList.size(); i++)
		{
			enemyList.get(i).setVisible(false);
		}
		layer.ccsgamewin();
	}

	private void checkEnemyList(float deltaTime)
	{
		EnemyBasicPlane bp = null;
		MainPlayer player = MainPlayer.sharedMainPlayer();
		// The player rectangle is taken once before the loop, so every enemy tests against the
		// same rectangle this frame.
		CGRect playerrect = player.getRectWorld();
		boolean isInBoom=false;
		for (int i = enemyList.size() - 1; i >= 0; i--)
		{
			bp = enemyList.get(i);
			bp.updata(deltaTime);
			// isInBoom is recomputed only while a kill explosion is active; otherwise it keeps its
			// initial false.
			if(isBoomKill)
			{
				if(isBoomin(bp.getPositionWorld()))
				{
					isInBoom=true;
				}else
				{
					isInBoom=false;
				}
			}
			if (!bp.isShowing||isOutOFScreen(bp.getPositionWorld())||isInBoom)
			{
				// Enemies with enemyAttr.supply set are never removed here, even when hidden or
				// off screen, but the continue still skips their player contact.
				if(!bp.enemyAttr.supply)
				{
					if(bp.enemyAttr.isSupply)
					{
						// Enemies flagged isSupply run enemyDesory before being hidden and pooled.
						bp.enemyDesory();
					}
					bp.setHide();
					removeEnemy(bp);
				}
				continue;
			} else
			{
				if (!player.isHideing())
				{
					if (CGRect.intersects(playerrect, bp.getRectWorld()))
					{
						player.contactEnemy(bp);
						bp.contactplayer();
					}
				}
			}
		}
	}
	private boolean isBoomin(CGPoint bpPosition)
	{
		return CGRect.containsPoint(boomRect, bpPosition);
	}

	private boolean isOutOFScreen(CGPoint positionW)
	{
		return !CGRect.containsPoint(bulletActiviRect, positionW);
	}

	// 显示英雄
	public void addPlayer(MainPlayer mp, int z)
	{
		layer.addChild(mp, z);
		layer.addChild(mp.getShadow());
	}

	// 显示敌机
	public void showPlant(EnemyBasicPlane eb)
	{

		eb.setVisible(true);
		eb.getShadow().setVisible(true);
		enemyList.add(eb);
	}

	public void showPlantTest(EnemyBasicPlane eb)
	{
		// isAddSheet makes the node attachment happen once per plane, even when the same plane is
		// shown again; middle planes go straight onto the layer at z 2, others are batched into
		// enemySheet.
		if(!eb.isAddSheet)
		{
			eb.isAddSheet=true;
			if(eb.isMiddlePlane())
			{
				layer.addChild(eb,2);
				layer.addChild(eb.getShadow(), 2);
			}else
			{
				enemySheet.addChild(eb);
				enemySheet.addChild(eb.getShadow());
			}
		}
	}

	// 显示子弹
	public void showHeroBulet(GameBasicBullet gb, CGPoint point, boolean isHero)
	{
		// Both player and enemy bullets are batched into playerBulletSheet, and isAddInSheet keeps
		// a bullet from being added twice; isHero only picks which list it joins.
		gb.bulletShow(point);
		if(!gb.isAddInSheet)
		{
			playerBulletSheet.addChild(gb);
			gb.isAddInSheet=true;
		}
		if (isHero)
		{
			playerbulletlist.add(gb);
		} else
			enemybulletList.add(gb);
	}

	public void checkChangeBg()
	{
		// Each call adds Game.velocityOfBgMove to the distance and moves the background down by
		// the same amount; x is then reset to xdiff.
		setMovedis(getMovedis() + Game.velocityOfBgMove);
		bgtreeSheet.setPosition(bgtreeSheet.getPositionRef().x, bgtreeSheet
				.getPositionRef().y
				- Game.velocityOfBgMove);
		bgtreeSheet.setPosition(xdiff, bgtreeSheet.getPositionRef().y);
		enemySheet.setPosition(xdiff, ydiff);
		playerBulletSheet.setPosition(xdiff, ydiff);
	}

	public float getXdiff()
	{
		return xdiff;
	}

	public float getMovedis()
	{
		return movedis;
	}

	public void setMovedis(float moved)
	{
		// Saved to Game state truncated to int: 123.7 is stored as 123 while movedis keeps 123.7.
		Game.currentGAMESTAGEINT[Game.HASMOVEDINS] = (int) moved;
		movedis = moved;
	}

	public void checkBossAppear()
	{
		// The size check keeps a new boss from spawning while one is held in bossList, and ccsWin
		// leaves bosses in the list.
		if (movedis > 8600.0f && bossList.size() == 0)
		{
			EnemyBossPathPlant boss = new EnemyBossPathPlant(EnemyConst
					.praseBoss(level));
			layer.addChild(boss, 2);
			bossList.add(boss);
		}
	}

	public void end()
	{
		enemyList.clear();
		bossList.clear();
		enemybulletList.clear();
		playerbulletlist.clear();
		playerlashlist1.clear();
		playerlashlist2.clear();
		playerlashlist3.clear();
		boomlist.clear();

		// Lists are cleared first; layer and mainHelper are dropped before the sheets are removed,
		// which needs only the sheet references.
		bgtreeHelper.dispose();

		layer = null;
		mainHelper = null;

		enemySheet.removeFromParentAndCleanup(true);
		enemySheet = null;
		playerBulletSheet.removeFromParentAndCleanup(true);
		playerBulletSheet = null;

		bgtreeHelper = null;
		bgtreeSheet.cleanup();
		bgtreeSheet = null;
	}

	public void showBoom(BoomBasic bb)
	{
		boomlist.add(bb);
	}

	/**
	 * True when no explosion is active.
	 */
	public boolean checkBoomCount()
	{
		return boomlist.size() == 0;
	}

	public void showBulletTest(GameBasicBullet gb)
	{
		if(!gb.isAddInSheet)
		{
			playerBulletSheet.addChild(gb);
			gb.isAddInSheet=true;
		}
	}

	public void drawRect(GL10 gl)
	{
	}

	public boolean reducePlayerLife()
	{
		return layer.checkPlayerLife();
	}

	/**
	 * Removal by object scans the list, and the plane then goes back to PlantManager's pool.
	 */
	public void removeEnemy(EnemyBasicPlane eb)
	{
		enemyList.remove(eb);
		PlantManager.sharePlantManager().pushPlant(eb);
	}

	public void removeEneymyBullet(GameBasicBullet gb)
	{
		enemybulletList.remove(gb);
		BulletManager.shareBulletManager().pushBullet(gb);
	}

	public void removePlayerBullet(GameBasicBullet gb)
	{
		playerbulletlist.remove(gb);
		BulletManager.shareBulletManager().pushBullet(gb);
	}

	public void changeScore(int score)
	{
		layer.changeScore(score);
	}

	/**
	 * Supplies join enemyList, so checkEnemyList updates them and tests player contact.
	 */
	public void addSupply(Supply supply)
	{
		supply.isShowing = true;
		supply.setVisible(true);
		enemySheet.addChild(supply);
		enemyList.add(supply);
	}
}
