/*
 * Base for trigger settings, holding the trigger distance that subclass constructors set to -1.
 */
package com.daldavan.fighterwar.helper;

public class TriggerHelper
{
	protected float triggerDins;

	public float getTriggerDins()
	{
		return triggerDins;
	}

	public void setTriggerDins(float triggerDins)
	{
		this.triggerDins = triggerDins;
	}
}
