/*
 * Holds one task trigger's settings on top of the inherited trigger distance: plane tag,
 * horizontal offset, appear path tag, total time and count. The constructor sets every field, the
 * inherited distance included, to -1.
 */
package com.daldavan.fighterwar.helper;

public class TaskTriggerHelper extends TriggerHelper
{
	private int plantTag;
	private float diffx;
	private int appearpathTag;
	private int totaltime;
	private int count;
	public TaskTriggerHelper()
	{
		triggerDins=-1;
		diffx=-1;
		appearpathTag=-1;
		plantTag=-1;
		totaltime=-1;
		count=-1;
	}
	public int getPlantTag()
	{
		return plantTag;
	}
	public void setPlantTag(int plantTag)
	{
		this.plantTag = plantTag;
	}
	public int getAppearpathTag()
	{
		return appearpathTag;
	}
	public void setAppearpathTag(int appearpathTag)
	{
		this.appearpathTag = appearpathTag;
	}
	public float getDiffx()
	{
		return diffx;
	}
	public void setDiffx(float diffx)
	{
		this.diffx = diffx;
	}
	/**
	 * Total time is stored as an int and widened to float on read.
	 */
	public float getTotaltime()
	{
		return totaltime;
	}
	public void setTotaltime(int totaltime)
	{
		this.totaltime = totaltime;
	}
	public int getCount()
	{
		return count;
	}
	public void setCount(int count)
	{
		this.count = count;
	}

}
