/*
 * Turns each trigger moment of the timed task into an enemy. update runs the base timing, then,
 * while the task is not over and a trigger is pending, asks the shared PlantManager to create a
 * plant from the stored trigger helper.
 */
package com.daldavan.fighterwar.schtask;

import com.daldavan.fighterwar.helper.PlantTriggerHelper;
import com.daldavan.fighterwar.helper.TaskTriggerHelper;
import com.daldavan.fighterwar.manager.PlantManager;

public class EnemyCreatTask extends CommonCreatTask {

	private PlantTriggerHelper planttrigger;

	public EnemyCreatTask(float totaltime, int triCount) {
		super(totaltime, triCount);
		planttrigger = new PlantTriggerHelper();
	}

	public PlantTriggerHelper getTrigger() {
		return planttrigger;
	}

	public void setTrigger(TaskTriggerHelper trigger) {

		int planttag = trigger.getPlantTag();
		float triggerDis = trigger.getTriggerDins();
		int pathtag = trigger.getAppearpathTag();
		float diffx = trigger.getDiffx();
		planttrigger.setAppearpathTag(pathtag);
		planttrigger.setDiffx(diffx);
		planttrigger.setPlantTag(planttag);
		planttrigger.setTriggerDins(triggerDis);

	}

	public void update(float d) {
		super.update(d);
		if (!isTaskOver && shouldDone) {
			creatEnemy();
		}
	}

	private void creatEnemy() {

		// Clearing the flag first keeps one trigger from spawning again on later updates.
		shouldDone = false;

		PlantManager.sharePlantManager().creatPlant(planttrigger);
	}

}
