/*
 * Builds cocos2d movement actions for enemy planes. The small helpers return fixed relative moves
 * for callers to combine. Each get...Path method works out its targets from the plane's current
 * position and the window size, then runs the finished action on the plane. Several of them end by
 * calling the plane's "actionDone" by name through CCCallFuncN, so the plane must already be
 * positioned when they are called.
 */
package com.daldavan.fighterwar.helper;

import com.daldavan.fighterwar.plant.EnemyBasicPlane;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseIn;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCBezierTo;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class EnemyPath {
	
	//向下运动，时长由参数指定
	public static CCMoveBy moveDown(float time){
		// Moves 300 units down whatever the screen size; a time of 2 gives 150 units per second.
		return CCMoveBy.action_4(time, CGPoint.ccp(0, -300));
	}
	
	//向上运动，2秒
	public static CCMoveBy moveUp(){
		return CCMoveBy.action_4(2.f, CGPoint.ccp(0, 300));
	}
	
	//向左再返回运动，1.5秒
	public static CCSequence moveLeftAndBack(){
		CCMoveBy move = CCMoveBy.action_4(1.5f, CGPoint.ccp(-200, 0));
		// The reverse of the same move brings the plane back to its start after 3 seconds in
		// total; moveRightAndBack mirrors this.
		return CCSequence.actions(move, move.reverse());
	}
	
	//向右再返回运动，1.5秒
	public static CCSequence moveRightAndBack(){
		CCMoveBy move = CCMoveBy.action_4(1.5f, CGPoint.ccp(200, 0));
		return CCSequence.actions(move, move.reverse());
	}
	
	//颤抖，0.2秒/次
	public static CCRepeat stayShack(int times){
		CCMoveBy moveRight = CCMoveBy.action_4(0.2f, CGPoint.ccp(20, 0));
		CCSequence moveRightAndBack = CCSequence.actions(moveRight, moveRight.reverse());
		// Each repetition lasts 0.4 seconds, so times 5 shakes for 2 seconds and ends at the
		// starting x.
		return CCRepeat.action(moveRightAndBack, times);
	}
	
	//敌机直升机路径：下降定点，横移并转向，再向上离开屏幕
	public static void getHelicopterPath(boolean left,final EnemyBasicPlane enemyPlane){
		
		
		// With left true the stay point is a sixth of the width to the right, otherwise a sixth to
		// the left; width 480, x 100 and left true give stayX 180.
		float stayX = 0;
		if (left) {
			stayX = enemyPlane.getPosition().x + CCDirector.sharedDirector().winSize().width / 6;
		} else {
			stayX = enemyPlane.getPosition().x - CCDirector.sharedDirector().winSize().width / 6;
		}
		CCMoveTo moveToStayPoint = CCMoveTo.action(2.6f, CGPoint.ccp(stayX, CCDirector.sharedDirector().winSize().height / 5));
		
		// The second leg goes a further quarter width in the same direction at the same height,
		// for example from 180 to 300 at width 480.
		CCMoveTo rotateAndMove = CCMoveTo.action(2, CGPoint.ccp(stayX + (left ? CCDirector.sharedDirector().winSize().width / 4 : -CCDirector.sharedDirector().winSize().width / 4),
				CCDirector.sharedDirector().winSize().height / 5));
		// The 1-second turn runs alongside the 2-second move, so the spawn lasts 2 seconds and the
		// plane ends up turned 180 degrees.
		CCRotateTo rotate = CCRotateTo.action(1, left ? -180 : 180);
		CCSequence rotateAndMoveAction = CCSequence.actions(CCSpawn.actions(rotateAndMove, rotate));
		
		// This moves the helicopter up until it is off the top of the screen, back at the x of its
		// stay point.
		CCMoveTo moveOffTop = CCMoveTo.action(3.5f, CGPoint.ccp(stayX, CCDirector.sharedDirector().winSize().height + enemyPlane.getBoundingBox().size.height/2));
		
		
		// The whole run takes 2.6 + 2 + 3.5 = 8.1 seconds before actionDone is called with the
		// plane as its node.
		CCSequence action = CCSequence.actions(moveToStayPoint, rotateAndMoveAction, moveOffTop, CCCallFuncN.action_2(enemyPlane, "actionDone"));
		enemyPlane.runAction(action);
	}
	
	//撞击路径
	public static void getCrashPath(final EnemyBasicPlane enemyPlane){
		//坠机动画
		CCMoveBy moveDown = CCMoveBy.action_4(4, CGPoint.ccp(0, -CCDirector.sharedDirector().winSize().height - enemyPlane.getBoundingBox().size.height * 2));
		// Ease-in with rate 3 starts slow and speeds up; a drop of the screen height plus two
		// plane heights takes the plane below the bottom from any on-screen y.
		CCEaseIn easeMove = CCEaseIn.action_2(moveDown, 3.0f);
		CCSequence action = CCSequence.actions(easeMove, CCCallFuncN.action_2(enemyPlane, "actionDone"));
		
		
		
		enemyPlane.runAction(action);
	}
	
	//支援Boss
	public static void getSupplyPath(final EnemyBasicPlane enemyPlane, final CCSprite shadow){
		CCMoveBy moveLeft = CCMoveBy.action_4(2, CGPoint.ccp(-CCDirector.sharedDirector().winSize().width / 4, 0));
		CCMoveBy moveRight = CCMoveBy.action_4(2, CGPoint.ccp(CCDirector.sharedDirector().winSize().width / 4, 0));
		
		CCAnimate rightaw = CCAnimate.action(enemyPlane.animationByName("right"));
		CCAnimate rightaw_re = CCAnimate.action(enemyPlane.animationByName("right")).reverse();
		CCAnimate leftaw = CCAnimate.action(enemyPlane.animationByName("left"));
		CCAnimate leftaw_re = CCAnimate.action(enemyPlane.animationByName("left")).reverse();
		// Four 2-second legs (right a quarter width, back, left, back), each paired with its turn
		// animation, bring the plane back to its start every 8 seconds and repeat with no end
		// callback.
		CCSequence move = CCSequence.actions(CCSpawn.actions(moveRight, rightaw), CCSpawn.actions(moveRight.reverse(), rightaw_re), CCSpawn.actions(moveLeft, leftaw), CCSpawn.actions(moveLeft.reverse(), leftaw_re));
		CCRepeatForever action = CCRepeatForever.action(move);
		enemyPlane.runAction(action);
		
		
		
		// The shadow gets its own move actions with the same offsets and timing, so it follows the
		// plane sideways without the animations.
		CCMoveBy moveLeftS = CCMoveBy.action_4(2, CGPoint.ccp(-CCDirector.sharedDirector().winSize().width / 4, 0));
		CCMoveBy moveRightS = CCMoveBy.action_4(2, CGPoint.ccp(CCDirector.sharedDirector().winSize().width / 4, 0));
		CCRepeatForever move_shadow = CCRepeatForever.action(CCSequence.actions(moveRightS, moveRightS.reverse(), moveLeftS, moveLeftS.reverse()));
		shadow.runAction(move_shadow);
	}
	
	public static void getAplanePath(final EnemyBasicPlane enemyPlane){
		
		CCMoveBy moveDown = CCMoveBy.action_4(10.f, CGPoint.ccp(0, -CCDirector.sharedDirector().winSize().height - enemyPlane.getBoundingBox().size.height));
		CCRotateBy rotateAroundZ = CCRotateBy.action(0.1f, 180.f);
		CCRotateBy rotateAroundZ_2 = CCRotateBy.action(0.1f, 180.f);
		
		// One cycle drops a screen height plus the plane's height over 10 seconds, flips 180
		// degrees, climbs back, flips again and calls actionDone; because it repeats, actionDone
		// fires every 20.2 seconds while the plane keeps moving.
		CCSequence seq = CCSequence.actions(moveDown, rotateAroundZ, moveDown.reverse(), rotateAroundZ_2, CCCallFuncN.action_2(enemyPlane, "actionDone"));
		CCRepeatForever ac = CCRepeatForever.action(seq);
		enemyPlane.runAction(ac);
		
	}

	public static void getHorizontalPath(EnemyBasicPlane planet) {
		int totalWidth = 600;
		CCMoveBy move = null;
		// A plane at or left of x 0 faces -90 and moves right; any other plane faces 90 and moves
		// left. With a plane width of 40 the travel is 680 units in 5 seconds.
		if (planet.getPosition().x <= 0) {
			planet.setRotation(-90);
			move = CCMoveBy.action_4(5f, CGPoint.ccp(totalWidth + planet.getBoundingBox().size.width*2, 0));
		} else {
			planet.setRotation(90);
			move = CCMoveBy.action_4(5f, CGPoint.ccp(-totalWidth - planet.getBoundingBox().size.width*2, 0));
		}
		CCSequence action = CCSequence.actions(move, CCCallFuncN.action_2(planet, "actionDone"));
		planet.runAction(action);
	}
	
	public static void getCirclePath(EnemyBasicPlane planet, CCCallFunc bullet, boolean createInLeft) {
		CCBezierConfig bezierConfig = new CCBezierConfig();
		float startx = planet.getPosition().x;
		// With width 480, height 800 and a left start at (0, 700), the end is (180, about 566.7)
		// and both control points sit at y 300, at x 0 and x 180, so the curve dips below its end
		// point.
		bezierConfig.endPosition = CGPoint.ccp(startx + (createInLeft ? CCDirector.sharedDirector().winSize().width * 3/8 : - CCDirector.sharedDirector().winSize().width * 3/8), (planet.getPosition().y - CCDirector.sharedDirector().winSize().height/6));
		bezierConfig.controlPoint_1 = CGPoint.ccp(createInLeft ? 0 : CCDirector.sharedDirector().winSize().width, (planet.getPosition().y - CCDirector.sharedDirector().winSize().height/2));
		bezierConfig.controlPoint_2 = CGPoint.ccp(bezierConfig.endPosition.x, (planet.getPosition().y - CCDirector.sharedDirector().winSize().height/2));
		CCBezierTo moveOnCurve = CCBezierTo.action_2(3.0f, bezierConfig);
		
		// 740 degrees is just over two turns, spread over the same 3 seconds as the curve; after
		// that the bullet callback fires, then a 0.5-second pause, then the plane's
		// collisionToPlayer is called by name.
		CCRotateBy rotate = CCRotateBy.action(3.0f, createInLeft ? -740 :740);
		CCSequence action = CCSequence.actions(CCSpawn.actions(moveOnCurve, rotate), bullet, CCDelayTime.action_2(0.5f), CCCallFunc.action(planet, "collisionToPlayer"));
		planet.runAction(action);
		
		
	}
	
	//闪现路径，目前不执行任何动作
	public static void getBlinkPath(final EnemyBasicPlane planet, CCCallFuncND bullet, CCCallFuncND collision,
			CCCallFunc reInit2Normal) {
		
	}

}
