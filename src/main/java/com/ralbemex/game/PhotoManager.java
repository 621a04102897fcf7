/*
 * Logs the picked content Uri only when a result has its own request code and RESULT_OK. Cancels
 * and other codes are ignored, and nothing is stored.
 */
package com.ralbemex.game;

import android.app.Activity;
import android.content.Intent;

public class PhotoManager {
	public static final int REQUEST_PICK_PHOTO = 10002;

	public PhotoManager(GameActivity activity) {
		return;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
			Util.log("PhotoManager picked: " + data.getData());
		}
	}
}
