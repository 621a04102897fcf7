/*
 * Claims activity results that carry the purchase request code: it logs their result code and
 * returns true. Any other code returns false, so the caller can hand that result on to other
 * managers.
 */
package com.ralbemex.game;

import android.app.Activity;
import android.content.Intent;

public class IabManager {
	/**
	 * The in-app billing service is not part of this build, so nothing is ever paid: a purchase
	 * result is only claimed and logged.
	 */
	public static final int REQUEST_PURCHASE = 10001;

	public IabManager(Activity activity) {
		return;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_PURCHASE) {
			return false;
		}
		Util.log("IabManager purchase result: " + resultCode);
		return true;
	}
}
