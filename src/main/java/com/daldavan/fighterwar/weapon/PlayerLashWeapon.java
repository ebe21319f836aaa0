/*
 * Draws the player's laser as a cubic Bezier curve that runs from just above the player to a
 * target, by placing pooled bullet sprites from three shared lists along it each frame.
 * checkBullet picks the target: the first boss within 150 units horizontally of the player,
 * otherwise the first non-supply enemy within that range. It then calls laserAttackEnemy, which
 * sets tarPoint and the control points, or aims the curve off the top of the screen when nothing
 * qualifies. updata eases the static endPoint toward tarPoint, evaluates the curve through the
 * static coefficient fields and lookup tables, and shows or hides sprites. Every 0.2 seconds
 * checkBullet also deals destory damage to enemies whose rectangles contain a laser bullet.
 */
package com.daldavan.fighterwar.weapon;

import com.daldavan.fighterwar.boom.BoomUtil;
import com.daldavan.fighterwar.bullet.BulletUtil;
import com.daldavan.fighterwar.bullet.GameBasicBullet;
import com.daldavan.fighterwar.gameutil.Game;
import com.daldavan.fighterwar.gameutil.MapUtil;
import com.daldavan.fighterwar.helper.GameMainHelper;
import com.daldavan.fighterwar.manager.BulletManager;
import com.daldavan.fighterwar.manager.SoundManager;
import com.daldavan.fighterwar.other.GameSprite;
import com.daldavan.fighterwar.plant.Enemy;
import com.daldavan.fighterwar.plant.EnemyBasicBossPlant;
import com.daldavan.fighterwar.plant.EnemyBasicPlane;
import com.daldavan.fighterwar.plant.EnemyBossPathPlant;
import com.daldavan.fighterwar.plant.MainPlayer;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccBlendFunc;

public class PlayerLashWeapon extends GameBasicWeapon {
    //激光的贝塞尔曲线
    public CGPoint c1;
    /**
     * c1 and c2 are the curve's two control points; laserAttackEnemy sometimes replaces them with
     * new objects, so a reference taken earlier may go stale.
     */
    public CGPoint c2;
    /**
     * Scratch point that holds the eased end position before updata copies it into endPoint.
     */
    public CGPoint middlePositon;
    /**
     * Point the laser's end eases toward; (0,0) marks "no target" and turns the easing in updata
     * off.
     */
    private CGPoint tarPoint;
    public static float PlaneY = 30;//主角的坐标偏移，将这个偏移反映到炮弹的位置上
    /**
     * Accumulated by checkBullet; the damage pass runs once it passes 0.2 and then resets it to 0.
     */
    public float lashTime;//激光的射击时间 子弹间隔
    public float animTime;//动画时间
    BulletManager bulletManager;
    CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();
    public ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();//激光发射口的动画帧
    /**
     * Re-read from GameMainHelper at the start of each updata; slot i in every list is the sprite
     * for the i-th placed point of the curve, and currentFrame picks which list's sprite is
     * visible.
     */
    private ArrayList<GameBasicBullet> playerlashlist1;
    private ArrayList<GameBasicBullet> playerlashlist2;
    private ArrayList<GameBasicBullet> playerlashlist3;
    /**
     * Largest step per axis that endPoint moves toward tarPoint in one updata call.
     */
    private float velocityOfLaserRecover = (20);


    /**
     * Set by upgrade and consumed by the next updata, which restarts the muzzle animation and
     * swaps every laser sprite to the new level's images.
     */
    public boolean changeAnim = false;
    CGPoint lastPosition = CGPoint.ccp(0, 0);//画点专用的点
    CGPoint lastPosition2 = CGPoint.ccp(0, 0);//画点专用的点
    public boolean isFirst = false;
    /**
     * Cycles 2, 3, 1, 2... with one step per updata and selects which of the three pools is drawn,
     * which animates the beam.
     */
    int currentFrame = 1;
    float currentTime;
    public CGPoint position = CGPoint.ccp(0, 0);
    /**
     * Damage passed to reduceLife per hit; starts at 3, grows in upgrade, and is set to 0 by
     * unequipWeapon.
     */
    private int destory = 3;
    private final int dDestory = 1;

    public PlayerLashWeapon(int weaponTag) {
        super(weaponTag);
        lastRation = 0;
        // Fills the shared tables with i*t, its square and its cube, so getBezierPoint reads t, t²
        // and t³ instead of computing them; 179*t is about 1.0, so index 179 is the curve's end.
        for (int i = 0; i < ts.length; i++) {
            ts[i] = i * t;
        }
        for (int i = 0; i < tValueS.length; i++) {
            tValueS[i] = (float) Math.pow(ts[i], 2);
        }
        for (int i = 0; i < tValueC.length; i++) {
            tValueC[i] = (float) Math.pow(ts[i], 3);
        }

        // Fresh points so that later code can write into them in place with set.
        c1 = CGPoint.ccp(0, 0);
        c2 = CGPoint.ccp(0, 0);
        middlePositon = CGPoint.ccp(0, 0);
        tarPoint = CGPoint.ccp(0, 0);
    }

    public void playerShootLaser(float dt) {
    }

    //激光击中敌人后立即的贝塞尔曲线
    private void laserAttackEnemy(Enemy enemy) {
        // Sets tarPoint, c1 and c2 for a curve starting at readypoint; with no enemy it places
        // endPoint directly instead, because updata only eases toward a non-zero tarPoint.
        MainPlayer player = MainPlayer.sharedMainPlayer();
        CGPoint readypoint = CGPoint.ccp(0, 0);
        // Start point is the player's world position raised by PlaneY and moved into bullet-sheet
        // space, the same start updata uses.
        changeBulletSheetPosition(readypoint, player.getPositionWorld().x, player.getPositionWorld().y + PlaneY);

        if (enemy != null) {
            // Middle planes are aimed 150 above their position and other basic planes 100 above;
            // any other Enemy is aimed at its position.
            if(enemy instanceof EnemyBasicPlane){
                if(((EnemyBasicPlane)enemy).isMiddlePlane)
                {
                    tarPoint.set(enemy.getPositionWorld().x, enemy.getPositionWorld().y+150);
                }
                else
                {
                    tarPoint.set(enemy.getPositionWorld().x, enemy.getPositionWorld().y+100);
                }
            }
            else{
                tarPoint.set(enemy.getPositionWorld().x, enemy.getPositionWorld().y);
            }

            // Target is close above and well to one side, so the curve hooks: c1 rises past the
            // target and c2 swings to the far side. Example: start (300,100), target (200,250)
            // gives c2 (600,100) and c1 (300,500).
            if (tarPoint.y - readypoint.y < 200 && Math.abs(tarPoint.x - readypoint.x) > 50) {
                if (tarPoint.x < readypoint.x) {
                    float offsetx = readypoint.x - tarPoint.x;
                    c2.x = readypoint.x + offsetx + 200;
                } else {
                    float offsetx = tarPoint.x - readypoint.x;
                    c2.x = readypoint.x - (offsetx + 200);
                }
                c1.x = readypoint.x;
                c1.y = tarPoint.y + (tarPoint.y - readypoint.y) + 100;
                c2.y = readypoint.y;

            } else {
                // General case: c1 leans a third of the x gap away from the target and c2
                // overshoots it by half, both at mid height. Example: start (300,100), target
                // (180,700) gives c1 (340,400) and c2 (120,400).
                float xdis = Math.abs(tarPoint.x - readypoint.x);
                if (tarPoint.x < readypoint.x) //向左偏
                {
                    c1.x = readypoint.x + (xdis) / 3;
                    c2.x = tarPoint.x - (xdis) / 2;
                } else {
                    //向右偏
                    c1.x = readypoint.x - (xdis) / 3;
                    c2.x = tarPoint.x + (xdis) / 2;
                }
                c1.y = readypoint.y + (tarPoint.y - readypoint.y) / 2;
                c2.y = tarPoint.y - (tarPoint.y - readypoint.y) / 2;
            }
        } else {
            // Zero tarPoint turns easing off, so the endPoint set below takes effect at once.
            tarPoint.set(0-0, 0-0);
            // tempPoint is the player's getDes point in bullet-sheet space; comparing it with the
            // start decides which way the idle beam bends.
            CGPoint tempPoint = GameMainHelper.shareGameHelper().playerBulletSheet.convertToNodeSpace(player.getDes());
            if (readypoint.x > tempPoint.x) {//主角在右 准备贝塞尔
                // End goes 50 past tempPoint and 200 above the window; both control points sit a
                // third of the way up, with c2 50 to the right.
                endPoint = CGPoint.ccp(tempPoint.x - 50, CCDirector.sharedDirector().winSize().height + 200);
                c1.x = readypoint.x;
                c2.x = readypoint.x + 50;
                c1.y = (endPoint.y - readypoint.y) / 3 + readypoint.y;
                c2.y = (endPoint.y - readypoint.y) / 3 + readypoint.y;
            } else if (readypoint.x < tempPoint.x) {//主角在左 准备反向贝塞尔
                endPoint = CGPoint.ccp(tempPoint.x + 50, CCDirector.sharedDirector().winSize().height + 200);
                c1.x = readypoint.x;
                c2.x = readypoint.x - 50;
                c1.y = (endPoint.y - readypoint.y) / 3 + readypoint.y;
                c2.y = (endPoint.y - readypoint.y) / 3 + readypoint.y;
            } else {
                // Straight vertical beam: both control points lie on the start's x, two thirds of
                // the way up.
                endPoint = CGPoint.ccp(readypoint.x, CCDirector.sharedDirector().winSize().height + 200);
                c1 = CGPoint.ccp(readypoint.x, readypoint.y + ((endPoint.y - readypoint.y) * 2 / 3));
                c2 = CGPoint.ccp(readypoint.x, endPoint.y - ((endPoint.y - readypoint.y) / 3));
            }
        }
    }

    /**
     * Subtracts GameMainHelper.xdiff and ydiff from world coordinates and writes the result into
     * outputVector instead of allocating.
     */
    public void changeBulletSheetPosition(CGPoint outputVector, float x, float y) {
        outputVector.set(x - GameMainHelper.xdiff, y - GameMainHelper.ydiff);
    }

    @Override
    public boolean updata(float dt) {
        // maincgp becomes the curve start; iter counts the slots filled this frame.
        CGPoint maincgp = CGPoint.ccp(0, 0);
        int iter = 0;
        MainPlayer player = MainPlayer.sharedMainPlayer();
        playerlashlist1 = GameMainHelper.shareGameHelper().playerlashlist1;
        playerlashlist2 = GameMainHelper.shareGameHelper().playerlashlist2;
        playerlashlist3 = GameMainHelper.shareGameHelper().playerlashlist3;
        bulletManager = BulletManager.shareBulletManager();
        currentFrame++;
        if (currentFrame == 4) {
            currentFrame = 1;

        }
        CGPoint readypoint = player.getPositionWorld();

        // All three tracking points start at the curve start; lastPosition then follows the last
        // placed sprite.
        changeBulletSheetPosition(lastPosition, readypoint.x, readypoint.y + PlaneY);
        changeBulletSheetPosition(lastPosition2, readypoint.x, readypoint.y + PlaneY);
        changeBulletSheetPosition(maincgp, readypoint.x, readypoint.y + PlaneY);

        // Runs on the first call only: builds lashBtn with alpha blending, tags it, registers
        // looping animations lash0 to lash4 (frames 1 to 3 at 0.1 each) and plays the current
        // level's one.
        if (!isFirst) {
            isFirst = true;
            GameMainHelper.shareGameHelper().lashBtn = GameSprite.sprite_2("lashbtn" + bulletLevel + "_1.png");
            GameMainHelper.shareGameHelper().lashBtn.setBlendFunc(new ccBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_DST_ALPHA));


            GameMainHelper.shareGameHelper().lashBtn.setTag(MapUtil.gameLashBtn);
            GameMainHelper.shareGameHelper().layer.addChild(GameMainHelper.shareGameHelper().lashBtn, 3);
            for (int i = 0; i < 5; i++) {
                frames.clear();
                for (int j = 1; j < 4; j++) {
                    frames.add(cache.getSpriteFrame("lashbtn" + i + "_" + j + ".png"));
                }
                GameMainHelper.shareGameHelper().lashBtn.addAnimation("lash" + i, frames, 0.1f);
            }
            GameMainHelper.shareGameHelper().lashBtn.playeLoopAnimation("lash" + bulletLevel);
        }
        GameMainHelper.shareGameHelper().lashBtn.setPosition(player.getPositionWorld().x, player.getPositionWorld().y + 30);

        // Moves endPoint toward tarPoint by at most velocityOfLaserRecover per axis, snapping once
        // within it. Example: endPoint (360,1480), tarPoint (200,600) steps to (340,1460).
        if (!CGPoint.equalToPoint(tarPoint, CGPoint.zero())) {
            float offx = 0;
            float offy = 0;
            if (Math.abs(tarPoint.x - endPoint.x) < velocityOfLaserRecover) {
                offx = tarPoint.x - endPoint.x;
            } else {
                if (tarPoint.x - endPoint.x > 0) {
                    offx = velocityOfLaserRecover;
                } else if (tarPoint.x - endPoint.x < 0) {
                    offx = -velocityOfLaserRecover;
                }
            }
            if (Math.abs(tarPoint.y - endPoint.y) < velocityOfLaserRecover) {
                offy = tarPoint.y - endPoint.y;
            } else {
                if (tarPoint.y - endPoint.y > 0) {
                    offy = velocityOfLaserRecover;
                } else if (tarPoint.y - endPoint.y < 0) {
                    offy = -velocityOfLaserRecover;
                }
            }


            middlePositon.set(endPoint.x + offx, endPoint.y + offy);
            endPoint.set(middlePositon.x, middlePositon.y);
        }
        // Coefficients go into static fields, so this call must come before any getBezierPoint in
        // the loop below.
        initBezierAttr(maincgp, c1, c2, endPoint);
        {
            int cIndex = 0;
            // Samples curve parameters 1/179 to 179/179; a sprite is placed only when the sample
            // lies more than 6.5 from the previous sprite, which thins the points to a roughly
            // even spacing.
            for (cIndex = 1; cIndex < 180; cIndex++) {
                position = getBezierPoint(position, maincgp, cIndex);
                float gap = distance(lastPosition, position);
                if (gap > 6.5f) {

                    Float ration = BulletUtil.getAngle(lastPosition, position);


                    float disc = Math.abs(lastRation - ration);
                    // If the segment's angle differs from lastRation by more than 1, the sprite is
                    // placed as it is.
                    if (disc > 1) {

                        iter = show(iter);
                    } else {
                        // Otherwise a sprite is placed only past a gap of 13, with its y set to 13
                        // above the previous sprite.
                        if (gap > 13.0f) {
                            position.set(position.x, lastPosition.y + 13.0f);

                            lastPosition.set(position);
                            iter = show(iter);
                        }
                    }
                }
            }
        }

        //如果没激光轨迹运动 则加入的精灵需要被隐藏起来
        if (iter < playerlashlist1.size()) {
            for (int i = iter + 1; i < playerlashlist1.size(); i++) {
                playerlashlist1.get(i).setVisible(false);
            }
        }
        //如果没激光轨迹运动 则加入的精灵需要被隐藏起来
        if (iter < playerlashlist2.size()) {
            for (int i = iter + 1; i < playerlashlist2.size(); i++) {
                playerlashlist2.get(i).setVisible(false);
            }
        }
        //如果没激光轨迹运动 则加入的精灵需要被隐藏起来
        if (iter < playerlashlist3.size()) {
            for (int i = iter + 1; i < playerlashlist3.size(); i++) {
                playerlashlist3.get(i).setVisible(false);
            }
        }
        // Restarts the muzzle loop and swaps each pool to images laser{level}_1, _2 and _3.
        if (changeAnim) {
            changeAnim = false;
            GameMainHelper.shareGameHelper().lashBtn.stopAllActions();
            GameMainHelper.shareGameHelper().lashBtn.playeLoopAnimation("lash" + bulletLevel);
            for (GameBasicBullet bullet : playerlashlist1) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_1.png"));
            }
            for (GameBasicBullet bullet : playerlashlist2) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_2.png"));
            }
            for (GameBasicBullet bullet : playerlashlist3) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_3.png"));
            }
        }

        // The laser reports false on every frame.
        return false;
    }

    /**
     * Baseline angle that updata compares each segment's angle against; the constructor starts it
     * at 0.
     */
    private float lastRation;

    /**
     * Advances to the next slot, hides that slot in all three pools, then shows only the current
     * frame's sprite at position, rotated along the segment from lastPosition. The pools must hold
     * index iter+1, or get throws IndexOutOfBoundsException.
     */
    private int show(int iter) {
        CCSprite sprite = null;
        iter = iter + 1;
        playerlashlist1.get(iter).setVisible(false);
        playerlashlist2.get(iter).setVisible(false);
        playerlashlist3.get(iter).setVisible(false);

        Float ration = 0.0f;
        switch (currentFrame) {
            case 1:
                sprite = playerlashlist1.get(iter);
                break;
            case 2:
                sprite = playerlashlist2.get(iter);
                break;
            case 3:
                sprite = playerlashlist3.get(iter);
                break;
        }


        sprite.setPosition(position);
        //得到精灵的角度----------------------------------------
        //吧所有的精灵都换成激光角度
        ration = BulletUtil.getAngle(lastPosition, position);
        // getAngle can yield NaN; the rotation then falls back to 0.
        if ("NaN".equals(ration.toString())) {
            ration = 0.0f;
        }
        sprite.setRotation(ration);
        sprite.setVisible(true);


        // The placed point becomes the reference for the next gap and angle.
        lastPosition2.set(lastPosition);
        lastPosition.set(position);

        return iter;
    }

    /**
     * Euclidean distance between the two points.
     */
    float distance(CGPoint point, CGPoint point2) {
        return (float) Math.sqrt(Math.pow((point.x - point2.x), 2) + Math.pow((point.y - point2.y), 2));
    }

    @Override
    public void equipweapon(Enemy plane) {
        super.equipweapon(plane);
    }

    @Override
    public void unequipWeapon() {
        super.unequipWeapon();
        this.bulletLevel = 0;
        this.destory = 0;
        if (GameMainHelper.shareGameHelper().lashBtn != null) {
            GameMainHelper.shareGameHelper().lashBtn.stopAllActions();
            GameMainHelper.shareGameHelper().lashBtn.setVisible(false);
            // Only once updata has created lashBtn: stops and hides it, resets every laser sprite
            // to the level-0 images and hides them.
            for (GameBasicBullet bullet : GameMainHelper.shareGameHelper().playerlashlist1) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_1.png"));
                bullet.setVisible(false);
            }
            for (GameBasicBullet bullet : GameMainHelper.shareGameHelper().playerlashlist2) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_2.png"));
                bullet.setVisible(false);
            }
            for (GameBasicBullet bullet : GameMainHelper.shareGameHelper().playerlashlist3) {
                bullet.setDisplayFrame(cache.getSpriteFrame("laser" + bulletLevel + "_3.png"));
                bullet.setVisible(false);
            }
        }
    }

    @Override
    public void upgrade() {
        // Each level adds level+1 damage: from 3, levels 1 to 4 give 5, 8, 12 and 17.
        if (bulletLevel < 4) {
            changeAnim = true;
            bulletLevel++;
            destory += (bulletLevel + 1) * dDestory;
        } else {
            // At level 4 an upgrade counts toward the stage's SupplyEat tally instead.
            Game.currentGAMESTAGEINT[Game.SupplyEat]++;
        }


    }


    /**
     * Parameter step between samples; ts[179] = 179*t, which is about 1.0.
     */
    public static final float t = 0.005586592F;
    /**
     * Polynomial coefficients shared by all instances; written by initBezierAttr, read by
     * getBezierPoint.
     */
    static float ax = 0, ay = 0, bx = 0, by = 0, cx = 0, cy = 0;
    /**
     * Static end of the curve, starting at x 360 at the window's top; updata moves it in place and
     * laserAttackEnemy may replace it.
     */
    public static CGPoint endPoint = CGPoint.ccp(360, CCDirector.sharedDirector().winSize().height);
    public static float[] tValueS = new float[180];
    public static float[] tValueC = new float[180];
    public static float[] ts = new float[180];

    //该曲线的参数方程计算
    public static void initBezierAttr(CGPoint s, CGPoint c1, CGPoint c2, CGPoint e) {
        // Power form of the cubic Bezier, B(t) = a·t³ + b·t² + c·t + s, with c = 3(c1−s), b =
        // 3(c2−c1)−c and a = e−s−c−b.
        cx = 3 * (c1.x - s.x);
        bx = 3 * (c2.x - c1.x) - cx;
        ax = e.x - s.x - cx - bx;

        cy = 3 * (c1.y - s.y);
        by = 3 * (c2.y - c1.y) - cy;
        ay = e.y - s.y - cy - by;
    }

    //获取贝塞尔曲线任意时间t时候的X值和Y值
    public static CGPoint getBezierPoint(CGPoint position, CGPoint s, int i) {
        // Evaluates the polynomial at ts[i] from the lookup tables and writes the result into the
        // passed point, which is also returned.
        float x = ax * tValueC[i] + bx * tValueS[i] + cx * ts[i] + s.x;
        float y = ay * tValueC[i] + by * tValueS[i] + cy * ts[i] + s.y;
        position.set(x, y);
        return position;
    }

    /**
     * Retargets the laser on every call, and on ticks after 0.2 seconds updates the bullets in
     * mBullets and applies hits to enemies and bosses.
     */
    public void checkBullet(GameMainHelper game, ArrayList<GameBasicBullet> mBullets, ArrayList<EnemyBasicPlane> enemyList, ArrayList<EnemyBasicBossPlant> bossList, float dt) {
        MainPlayer mPlane = MainPlayer.sharedMainPlayer();
        lashTime += dt;
        CGPoint lashBoomPoint = null;
        float size = 1.0f;
        // While any boss exists, ordinary enemies are not considered as targets.
        if (bossList.isEmpty() == false) {
            int i = 0;
            Iterator<EnemyBasicBossPlant> it = bossList.iterator();
            while (it.hasNext()) {
                EnemyBasicBossPlant plant = it.next();
                if (Math.abs(plant.getPositionWorld().x - mPlane.getPositionWorld().x) < 150) {
                    laserAttackEnemy(plant);
                    break;
                }
                i++;
            }
            // The loop ran out without a boss in range, so the beam goes to its idle path.
            if (i == bossList.size() && bossList.size() != 0) {
                laserAttackEnemy(null);
            }
        } else {
            if (enemyList.isEmpty() == false) {
                //这里判断有没有适合发射baser的敌方飞机
                int i = 0;
                Iterator<EnemyBasicPlane> it = enemyList.iterator();
                while (it.hasNext()) {
                    EnemyBasicPlane plane = it.next();
                    // Supply planes are never targeted.
                    if (Math.abs(plane.getPositionWorld().x - mPlane.getPositionWorld().x) < 150 && !plane.enemyAttr.supply) {
                        laserAttackEnemy(plane);
                        break;
                    }
                    i++;
                }
                //如果没有敌方飞机 则坐标为贝塞尔出去
                if (i == enemyList.size() && enemyList.size() != 0) {
                    laserAttackEnemy(null);
                }
            } else if (enemyList.isEmpty() == true && bossList.isEmpty() == true) {
                laserAttackEnemy(null);
            }
        }

        if (lashTime > 0.2f) {
            lashTime = 0;
            for (GameBasicBullet bullet : mBullets) {
                bullet.updata(dt);
            }

            // Each bullet inside a non-supply enemy's rectangle deals destory damage, so one enemy
            // can be hit several times per tick; on death the enemy is destroyed, the beam is
            // released and the bullet loop ends.
            for (int j = enemyList.size() - 1; j >= 0; j--) {
                EnemyBasicPlane targetplant = enemyList.get(j);
                if (!targetplant.enemyAttr.supply) {
                    for (GameBasicBullet bullet : mBullets) {
                        CGPoint coverDes = bullet.getPositionWorld();
                        if (CGRect.containsPoint(targetplant.getRectWorld(), coverDes)) {

                            lashBoomPoint = targetplant.getPositionRef();
                            if (targetplant.isMiddlePlane) {
                                // Middle planes get an explosion three times larger.
                                size = 3.0f;
                            } else {
                                size = 1.0f;
                            }
                            boolean des = targetplant.reduceLife(destory);
                            if (des) {
                                targetplant.enemyDesory();
                                laserAttackEnemy(null);
                                break;
                            }
                        }
                    }
                }
            }
            for (int j = bossList.size() - 1; j >= 0; j--) {
                // Every boss in the list must be an EnemyBossPathPlant, or the cast throws
                // ClassCastException.
                EnemyBossPathPlant plant = (EnemyBossPathPlant) bossList.get(j);
                for (GameBasicBullet bullet : mBullets) {
                    CGPoint coverDes = bullet.getPositionWorld();
                    if (CGRect.containsPoint(plant.getRectWorld(), coverDes)) {
                        // Explosion goes at the boss's bottom edge: half its content height below
                        // its position, at size 4.
                        lashBoomPoint = CGPoint.ccp(plant.getPositionRef().x, plant.getPositionRef().y - plant.getContentSize().height / 2);
                        size = 4.0f;
                        boolean des = plant.reduceLife(destory);
                        if (des) {
                            laserAttackEnemy(null);
                            SoundManager.sharedSoundEngine().playEffect(SoundManager.BOSS1BOOM);
                            break;
                        }
                    }
                }
            }

            // At most one explosion per tick, at the last hit recorded; boss hits come after enemy
            // hits and so take precedence.
            if (lashBoomPoint != null) {
                game.initBoom(BoomUtil.BOOMBullet, lashBoomPoint, size);
            }
        }
    }

}
