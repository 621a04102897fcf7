// Stand-in for the web-view plug-in's Unity activity, which is not rebuilt here: a plain Activity
// that does the one part of the host the game's code relies on, making itself
// UnityPlayer.currentActivity when it is created.
package com.onevcat.uniwebview;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

public class AndroidPlugin extends Activity {
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UnityPlayer.currentActivity = this;
  }
}
