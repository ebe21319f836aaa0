package com.daldavan.fighterwar.other;

/**
 * One entry of the global score list: the name (URL-encoded, as the server sends it) and the score.
 */
public class User {
	private String userName;
	private String score;

	/**
	 * Both values are kept exactly as given; the score stays text.
	 */
	public User(String userName, String score) {
		this.userName = userName;
		this.score = score;
	}

	public String getUserName() {
		return userName;
	}

	public String getScore() {
		return score;
	}
}
