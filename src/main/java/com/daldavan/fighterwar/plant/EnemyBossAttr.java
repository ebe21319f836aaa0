/*
 * Plain configuration record for a boss, filled through public fields or bean-style setters. It
 * holds the appearance path, name, score, tag and texture, plus per-stage path ids, hit points and
 * speeds as strings and a two-dimensional grid of weapon ids.
 */
package com.daldavan.fighterwar.plant;

public class EnemyBossAttr {
	public Integer appearpathid;
	public String name;
	public Integer score;
	public String [] pathid;
	public Integer [][] basicWeap;
	public String [] statushp;
	public String [] speed;

	public Integer getAppearpathid() {
		return appearpathid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	/**
	 * Tag and texture are declared among the accessors; tag has no getter or setter.
	 */
	public Integer tag;
	public String texture;

	public void setAppearpathid(Integer appearpathid) {
		this.appearpathid = appearpathid;
	}

	public String[] getPathid() {
		return pathid;
	}

	public void setPathid(String[] pathid) {
		this.pathid = pathid;
	}

	public String getTexture() {
		return texture;
	}

	public void setTexture(String texture) {
		this.texture = texture;
	}

	public Integer[][] getBasicWeap() {
		return basicWeap;
	}

	public void setBasicWeap(Integer[][] basicWeap) {
		this.basicWeap = basicWeap;
	}

	public String[] getStatushp() {
		return statushp;
	}

	public void setStatushp(String[] statushp) {
		this.statushp = statushp;
	}

	public String[] getSpeed() {
		return speed;
	}

	public void setSpeed(String[] speed) {
		this.speed = speed;
	}

}
