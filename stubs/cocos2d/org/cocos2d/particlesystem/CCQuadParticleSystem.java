/*
 * Stand-in for the cocos2d-android engine (not the real engine): the emitter built from a particle plist;
 * the file is not read (nothing is drawn).
 */
package org.cocos2d.particlesystem;

public class CCQuadParticleSystem extends CCParticleSystem {
    public static CCQuadParticleSystem particleWithFile(String plist) {
        return new CCQuadParticleSystem();
    }
}
