/*
 * Spreads triCount triggers evenly over a total time: update adds elapsed time, flags shouldDone
 * on passing each boundary, and flags isTaskOver past the total.
 */
package com.daldavan.fighterwar.schtask;

public class CommonCreatTask {


	protected float time;// total time

	protected int triCount; // number of triggers

	protected boolean isTaskOver, shouldDone;

	protected float runingtime;

	protected int currentIndex;

	public CommonCreatTask(float totaltime, int triggerCout) {
		this.time = totaltime;
		this.triCount = triggerCout;
		initData();
	}

	public void initData() {

		currentIndex = 0;

		runingtime = 0f;

		shouldDone = false;

		isTaskOver = false;

	}

	public void update(float d) {
		runingtime += d;
		// With time 10 and triCount 5 the boundaries are 0, 2, 4, 6 and 8, and at most one is
		// passed per call.
		if (runingtime > time) {
			isTaskOver = true;
		}

		else if (runingtime > (currentIndex * time / triCount)) {
			shouldDone = true;
			currentIndex++;

		}
	}

	public boolean isTaskOver() {
		return isTaskOver;
	}

	public void setTaskOver(boolean isTaskOver) {
		this.isTaskOver = isTaskOver;
	}

}
