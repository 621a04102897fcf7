/*
 * Sends debug messages to Android's log under one shared tag, which tests filter on.
 */
package com.ralbemex.game;

import android.util.Log;

public class Util {
	public static final String TAG = "Game";

	public static void log(String msg) {
		Log.d(TAG, msg);
	}
}
