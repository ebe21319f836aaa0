/*
 * Stage intro texts looked up by index: entries 0 to 7 belong to stages 1 to 8, and entry 8 is the
 * text shown once every stage is completed.
 */
package com.daldavan.fighterwar.gameutil;

public class LevelUtil {
	/**
	 * In each string, '%' followed by a tab separates the title from the story, and more '%' signs
	 * split the story. The stage 5 entry joins two literals, so "Ready?" runs straight into "Start
	 * off!" with no space or '%'.
	 */
	public static final String loading[] = {
		"Stage 1: Forest and village%\t      The ET makes a surprise to %earth and we Terran had lost most of% the territory. But our spirit is still% on! Take your weapon and drive% them away.",
		"Stage 2: City and castle%\t      Good work! Now we have the %village as our base, but we cannot be %complacent, the ET’s force is still %strong. Next we must occupy city%and castle.",
		"Stage 3: Dock and sea%\t      That’s too terrible! The hateful% ET makes their navy harass our% manor ceaselessly. Wipe them out!",
		"Stage 4 airport and sky%\t      OK! OK! The ET cannot withstand% our assault! They are assembling% at the airport. Let us start% action, give them a gift in %their journey home.",
		"Stage 5: Base on Mars%\t      Now our home is safe. Thanks %all the heroes! In order to avoid% their recurrence, we need to% conquer them completely.First %of all, we need to build a base %to provide supplies to plane. %Ready?"
		+ "Start off!",
		"Stage 6: March into outer space%\t      We are free ourselves from the% battle on Mars. Oh god! The monster% there is really horrible. I prefer% fighting with the ET to battling with% monster! Now go forward to ET’s home%, let them taste our anger.",
		"Stage 7: Nebula and black hole%\t      Damn! Before arriving at enemy’s% lair, we have to pass many %nebulas and black holes. Son,%do not be scared,show your courage!%Once we cross the death% trap, ET’s death date come.",
		"Stage 8: The final battle%\t      Soldiers, fighting! Show your %anger, your determination! We %have already seen the dawn of %the final victory.The honor %will be our Terran’s!",
		"All stage completed!%\t     After Terran win the war with %invaders, universe come to peace% again.Though many years pass, the% legend of resistance to alien% never gonna be fade."
	};
}
