/*
 * Holds no state: the constructor takes the activity and keeps nothing.
 */
package com.ralbemex.game;

public class CashtreeManager {
	public CashtreeManager(GameActivity activity) {
		return;
	}
}
