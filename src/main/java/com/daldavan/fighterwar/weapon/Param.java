package com.daldavan.fighterwar.weapon;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Param{
    // points: number of firing points; distance: spacing between adjacent points; amount: bullets per shot;
    // interval: firing interval; bulletShootAngle: shooting direction offset; deltaT: start delay
    public int points;
    public float distance;
    public float deltaT;
    CCSprite plane;
    public int amount;
    public float interval;
    public float velocity;
    public CGPoint velocityVector;
    public int[] angle;
    public float recordInterval;
    public float recordDelta;
    public int bulletShootAngle;
    public int increament;
    CGPoint offset;

    /**
     * Parses the "-" format listed in AllParamWeaponParam; a malformed string throws a
     * NumberFormatException or ArrayIndexOutOfBoundsException.
     */
    public Param(String param) {
        String fields[] = param.split("-");
        points = Integer.parseInt(fields[0]);
        distance = Float.parseFloat(fields[1]);
        deltaT = Float.parseFloat(fields[2]);
        amount = Integer.parseInt(fields[3]);
        interval = Float.parseFloat(fields[4]);
        angle = new int[amount];
        String angleFields[] = fields[5].split(",");
        for (int i = 0; i < amount; i++) {
            angle[i] = Integer.parseInt(angleFields[i]);
        }
        velocity = Float.parseFloat(fields[6]);
        increament = Integer.parseInt(fields[7]);
    }

    /**
     * Per-point copy with counters reset. angle is copied, so each point rotates its own angles;
     * points, distance and deltaT are not copied.
     */
    public Param(Param param) {
        velocity = param.velocity;
        amount = param.amount;
        increament = param.increament;
        interval = param.interval;
        angle = param.angle.clone();
        recordInterval = 0;
        recordDelta = 0;
        bulletShootAngle = 0;
    }

    public String toString() {
        return points + "   " + distance + "    " + deltaT + "     " + amount + "     " + interval
                + "    " + angle[0] + "   " + velocity + "    " + increament;
    }
}
