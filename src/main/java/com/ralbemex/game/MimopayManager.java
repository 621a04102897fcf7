/*
 * Supplies the Mimopay calls used by GameActivity, but every method, including the constructor,
 * returns immediately and does nothing.
 */
package com.ralbemex.game;

import android.app.Activity;
import android.content.Intent;

public class MimopayManager {
	public MimopayManager(Activity activity) {
		return;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		return;
	}
	
	protected void mimoCallback(int code, String msg) {
		return;
	}
	
	public void doMimopay(String channel) {
		return;
	}
}
