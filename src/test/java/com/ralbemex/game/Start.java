/*
 * Output is built from Robolectric's shadow queues after the call, so only effects recorded there
 * appear: started intents in order, a chooser's wrapped intent, and the last permission request.
 */
package com.ralbemex.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The host's part of the start: launches GameActivity as Android does, then calls the public
 * method named by -Dcall= on UnityPlayer.currentActivity with the String arguments in -Dargs=
 * (split on '|'), as the game's script does, and prints what happened.
 * mvn -B test -Dtest=Start -Dcall=openGooglePlay -Dargs='https://play.google.com/store/apps/details?id=a.b'
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
  @Test
  public void run() throws Exception {
    // setup() runs onCreate, which sets UnityPlayer.currentActivity, and the reflective call below
    // depends on that.
    Robolectric.buildActivity(GameActivity.class).setup();
    String call = System.getProperty("call", "getUUID");
    String args = System.getProperty("args", "");
    // Limit -1 keeps trailing empties, so "a||" gives the three arguments a, "" and "". An empty
    // -Dargs means no arguments, so one empty-string argument cannot be passed.
    Object[] values = args.isEmpty() ? new Object[0] : args.split("\\|", -1);
    Class<?>[] types = new Class<?>[values.length];
    // Every parameter is assumed to be String, so methods with other parameter types are never
    // found.
    Arrays.fill(types, String.class);
    // getMethod finds only public methods, inherited ones included. A wrong name or argument count
    // throws NoSuchMethodException and fails the run.
    Method method = UnityPlayer.currentActivity.getClass().getMethod(call, types);
    // A void method yields null here, which is printed as null.
    System.out.println(call + " returned: " + method.invoke(UnityPlayer.currentActivity, values));
    ShadowActivity shadow = shadowOf(UnityPlayer.currentActivity);
    // Each loop pass removes one intent, so the loop drains the queue in launch order.
    for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
      System.out.println("started: " + describe(started));
      Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
      if (inner != null) {
        System.out.println("  chooser for: " + describe(inner));
      }
    }
    ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
    if (asked != null) {
      System.out.println("asked for permissions " + Arrays.toString(asked.requestedPermissions)
          + " with request code " + asked.requestCode);
    }
  }

  private static String describe(Intent intent) {
    StringBuilder text = new StringBuilder(intent.getAction() + " " + intent.getData());
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        Object value = intent.getExtras().get(key);
        // Array extras such as permission lists print element by element, and other values print
        // through their toString.
        text.append(" ").append(key).append("=")
            .append(value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
      }
    }
    return text.toString();
  }
}
