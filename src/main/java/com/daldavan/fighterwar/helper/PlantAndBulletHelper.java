/*
 * Builds BulletDataHelper records for firing, holding tag, speed (4.0 unless given), fire
 * position, rotation in degrees and optionally a speed vector. The touch overload turns the vector
 * from center to touch into a clockwise angle in radians, converts it to degrees and adds 90.
 */
package com.daldavan.fighterwar.helper;

import org.cocos2d.types.CGPoint;

public class PlantAndBulletHelper
{
	public static BulletDataHelper getBulletData(int bulletTag, CGPoint center,
			CGPoint touch)
	{
		float adjustangle = getRotation(center, touch);
		adjustangle = getRotationAngle(adjustangle) + 90.0f;
		return getBulletData(bulletTag, adjustangle, center);
	}
	
	public static BulletDataHelper getBulletData(int bulletTag, float rotation,
			float bulletspeed, CGPoint center)
	{
		BulletDataHelper bh = new BulletDataHelper();
		bh.setBulletTag(bulletTag);
		bh.setBulletspeed(bulletspeed);
		bh.setFirePosition(center);
		bh.setRotation(rotation);
		return bh;
	}

	public static BulletDataHelper getBulletData(int bulletTag, float adjustangle,
			CGPoint center)
	{
		BulletDataHelper bh = new BulletDataHelper();
		bh.setBulletTag(bulletTag);
		bh.setBulletspeed(4.0f);
		bh.setFirePosition(center);
		bh.setRotation(adjustangle);
		return bh;
	}
	
	public static BulletDataHelper getBulletData(int bulletTag, float adjustangle,
			CGPoint center,CGPoint speed)
	{
		BulletDataHelper bh = new BulletDataHelper();
		bh.setBulletTag(bulletTag);
		bh.setBulletspeed(4.0f);
		bh.setFirePosition(center);
		bh.setRotation(adjustangle);
		bh.setBulletspeedVector(speed);
		return bh;
	}

	/**
	 * Touch above center (0, 10): atan2 gives 1.5708 and 6.283 minus that is 4.712, about 270
	 * degrees, 360 after the caller adds 90. Touch below (0, -10) gives 1.5708, 90 degrees, then
	 * 180. A touch exactly left, or at the center, takes the 3.1415 branch: 180, then 270.
	 */
	private static float getRotation(CGPoint center, CGPoint touch)
	{
		float diffx = touch.x - center.x;
		float diffy = touch.y - center.y;
		float adjustangle = 0;

		if ((diffy == 0.0f) && (diffx <= 0.0f))
		{
			adjustangle = 3.1415f;
		}
		else
		{
			float dutoangle = (float) Math.atan2(diffy, diffx);
			if ((diffy < 0.0f))
			{
				adjustangle = -dutoangle;
			}
			else
			{
				adjustangle = 6.283f - dutoangle;
			}
		}
		return adjustangle;
	}

	public static float getMathAngle(float mathangle)
	{
		return 6.283f - mathangle;
	}

	/**
	 * Degrees to radians with 3.14 as pi, so 180 gives 3.14.
	 */
	public static float getDutoAngle(float dutoangle)
	{
		return dutoangle / 180.0f * 3.14f;
	}

	public static float getRotationAngle(float rotationdu)
	{
		return rotationdu * 180.0f / 3.1415f;
	}
}
