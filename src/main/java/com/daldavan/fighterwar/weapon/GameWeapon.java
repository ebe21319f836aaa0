/*
 * Defines the per-frame step a weapon runs, returning whether it fired.
 */
package com.daldavan.fighterwar.weapon;

public interface GameWeapon {
    boolean updata(float dt);

}
