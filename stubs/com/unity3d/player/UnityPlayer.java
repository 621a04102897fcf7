// Stand-in for the Unity engine's player, which is not rebuilt here: only the member this
// project reads. The host activity (AndroidPlugin) sets it when it is created.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
  public static Activity currentActivity;
}
