/*
 * Stand-in for the cocos2d-android engine (not the real engine): a particle emitter reduced to its
 * active flag; no particle is simulated or drawn.
 */
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CCNode;

public class CCParticleSystem extends CCNode {
    private boolean active = true;

    public boolean getActive() {
        return active;
    }

    public void resetSystem() {
        active = true;
    }

    public void stopSystem() {
        active = false;
    }
}
