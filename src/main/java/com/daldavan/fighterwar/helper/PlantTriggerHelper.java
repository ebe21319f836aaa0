/*
 * Holds one plane trigger's settings on top of the inherited trigger distance: plane tag,
 * horizontal offset, appear and stay path tags and stay time. The constructor sets every field,
 * the inherited distance included, to -1 except staytime, which starts at 0; setters fill them
 * afterwards.
 */
package com.daldavan.fighterwar.helper;

public class PlantTriggerHelper extends TriggerHelper
{
	private int		plantTag;
	private float	diffx;
	private int		appearpathTag;
	private int		staypathTag;
	private int		staytime;

	public PlantTriggerHelper()
	{
		triggerDins = -1;
		diffx = -1;
		appearpathTag = -1;
		staypathTag = -1;
		plantTag = -1;
		staytime = 0;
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

	public int getStaypathTag()
	{
		return staypathTag;
	}

	public void setStaypathTag(int staypathTag)
	{
		this.staypathTag = staypathTag;
	}

	public float getDiffx()
	{
		return diffx;
	}

	public void setDiffx(float diffx)
	{
		this.diffx = diffx;
	}

	public int getStaytime()
	{
		return staytime;
	}

	public void setStaytime(int staytime)
	{
		this.staytime = staytime;
	}

}
