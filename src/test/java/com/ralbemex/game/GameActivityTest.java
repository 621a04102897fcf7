/*
 * Drives GameActivity under Robolectric through the calls the game's script makes: start-up, phone
 * identifiers, the UUID store and its storage permission request, store and social links, share
 * and SMS intents, and the routing of activity results to managers. Every test starts from a fresh
 * activity built in startGame, which also resets UUIDHelper's static state and deletes its files,
 * because that state outlives a single test in the sandbox. Results are read back through shadows:
 * the next started intent, the last permission request, log entries, and the stored preference and
 * files.
 */
package com.ralbemex.game;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
  /**
   * Order matters: the tests compare this array with the requested one, and grant results are
   * indexed by it, with the write permission second.
   */
  private static final String[] STORAGE = {
      Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private GameActivity activity;

  @Before
  public void startGame() {
    // setup() runs the create, start and resume callbacks, so the managers and currentActivity are
    // in place before each test.
    activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    // UUIDHelper's static block runs once per sandbox: a fresh start means this activity, no
    // cached ID and no copies left by an earlier test.
    UUIDHelper.ctx = activity;
    UUIDHelper.strUUID = null;
    for (String dir : waitingDirs()) {
      new File(dir, UUIDHelper.FILE_NAME).delete();
    }
    // The engine copy is deleted apart from the waiting copies because it lives outside those
    // three directories.
    new File(UUIDHelper.PATH_ENGINE_FILE, UUIDHelper.FILE_NAME).delete();
  }

  /**
   * These copies are written only once storage access is granted, while the engine copy is written
   * at once.
   */
  private static String[] waitingDirs() {
    return new String[] {
        UUIDHelper.PATH_DATA_FILE, UUIDHelper.PATH_ROOT_FILE, UUIDHelper.PATH_INTERNEL_FILE};
  }

  private String storedPreference() {
    // An unset preference reads as "", so the string comparisons work before any id exists.
    return activity.getSharedPreferences("GetUUID", Context.MODE_PRIVATE).getString("UUID", "");
  }

  private Intent nextStarted() {
    // Each call removes one intent from the shadow's queue, so successive calls return intents in
    // launch order and then null.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void startCreatesTheManagersAndMakesTheActivityCurrent() {
    // A built but not created activity has no managers yet, which shows they are made in a
    // lifecycle callback and not by the constructor.
    assertNull(Robolectric.buildActivity(GameActivity.class).get().getIabManager());
    assertNotNull(activity.getIabManager());
    assertNotNull(activity.getMimopayManager());
    assertNotNull(activity.getPhotoManager());
    assertNotNull(activity.getCashtreeManager());
    assertEquals(activity, UnityPlayer.currentActivity);
  }

  @Test
  public void imeiAndImsiComeFromTelephonyAndAreZeroWhenTheLookupThrows() {
    ShadowTelephonyManager telephony =
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    // With the permission but no id set, the shadow returns null and getIMEI passes it through
    // unchanged.
    telephony.setReadPhoneStatePermission(true);
    assertNull(activity.getIMEI());
    telephony.setDeviceId("356938035643809");
    telephony.setSubscriberId("510101234567890");
    assertEquals("356938035643809", activity.getIMEI());
    assertEquals("510101234567890", activity.getIMSI());

    // Without the permission the shadow's lookups throw SecurityException, and both getters return
    // "0" in its place.
    telephony.setReadPhoneStatePermission(false);
    assertEquals("0", activity.getIMEI());
    assertEquals("0", activity.getIMSI());
  }

  @Test
  public void newIdGoesToPreferencesAndEngineCopyAndAsksForStorage() {
    String id = activity.getUUID();

    // The failure message is the id itself, so a mismatch shows the value that did not fit 32
    // lowercase hex characters.
    assertTrue(id, id.matches("[0-9a-f]{32}"));
    assertEquals(id, storedPreference());
    assertEquals(id, UUIDHelper.readFile(UUIDHelper.PATH_ENGINE_FILE));
    // Without storage permission the three waiting copies stay empty, and the activity asks for
    // both storage permissions with request code 111.
    for (String dir : waitingDirs()) {
      assertEquals(dir, "", UUIDHelper.readFile(dir));
    }
    ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
    assertEquals(111, request.requestCode);
    assertArrayEquals(STORAGE, request.requestedPermissions);
  }

  @Test
  public void firstStoredIdInLookupOrderWinsAndIsRewrittenEverywhere() {
    shadowOf(activity.getApplication()).grantPermissions(STORAGE);
    // Root is looked up before internal, so 1111 must win over 2222 and then overwrite the
    // internal copy.
    UUIDHelper.saveFile(UUIDHelper.PATH_ROOT_FILE, "1111");
    UUIDHelper.saveFile(UUIDHelper.PATH_INTERNEL_FILE, "2222");

    assertEquals("1111", activity.getUUID());
    assertEquals("1111", storedPreference());
    assertEquals("1111", UUIDHelper.readFile(UUIDHelper.PATH_ENGINE_FILE));
    for (String dir : waitingDirs()) {
      assertEquals(dir, "1111", UUIDHelper.readFile(dir));
    }
    // No request is made because both permissions were already granted.
    assertNull(shadowOf(activity).getLastRequestedPermission());

    // The preferences come before the engine copy.
    UUIDHelper.strUUID = null;
    // Clearing the cached id forces a new lookup, and the disagreeing engine copy 3333 is
    // overwritten with the preference value 1111.
    UUIDHelper.saveFile(UUIDHelper.PATH_ENGINE_FILE, "3333");
    assertEquals("1111", activity.getUUID());
    assertEquals("1111", UUIDHelper.readFile(UUIDHelper.PATH_ENGINE_FILE));
  }

  @Test
  public void writeGrantSavesTheWaitingCopies() {
    String id = activity.getUUID();

    // Only the second result, for write, decides: a denied read with a granted write still saves
    // the id made earlier in all waiting copies.
    activity.onRequestPermissionsResult(111, STORAGE, new int[] {PERMISSION_DENIED, PERMISSION_GRANTED});

    for (String dir : waitingDirs()) {
      assertEquals(dir, id, UUIDHelper.readFile(dir));
    }
  }

  @Test
  public void refusedEmptyOrOtherResultsSaveNothing() {
    activity.getUUID();

    // A granted read with a denied write, an empty result (as Android gives when the dialog is
    // interrupted) and the unrelated code 112 each must leave the waiting copies empty.
    activity.onRequestPermissionsResult(111, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_DENIED});
    activity.onRequestPermissionsResult(111, new String[0], new int[0]);
    activity.onRequestPermissionsResult(112, STORAGE, new int[] {PERMISSION_GRANTED, PERMISSION_GRANTED});

    for (String dir : waitingDirs()) {
      assertEquals(dir, "", UUIDHelper.readFile(dir));
    }
  }

  @Test
  public void facebookPageOpensInTheAppWhenInstalled() {
    String page = "https://www.facebook.com/ralbemex/";
    // Without the Facebook app, the page URL itself is opened.
    activity.openFacebook(page);
    assertEquals(Uri.parse(page), nextStarted().getData());

    PackageInfo facebook = new PackageInfo();
    facebook.packageName = "com.facebook.katana";
    shadowOf(activity.getPackageManager()).installPackage(facebook);
    activity.openFacebook(page);
    assertEquals(Uri.parse("fb://page/ralbemex"), nextStarted().getData());
  }

  @Test
  public void playUrlsOpenInTheStoreAndOthersAsTheyAre() {
    activity.openGooglePlay("https://play.google.com/store/apps/details?id=com.other.game");
    Intent store = nextStarted();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(Uri.parse("market://details?id=com.other.game"), store.getData());

    activity.openGooglePlay("https://example.com/game");
    assertEquals(Uri.parse("https://example.com/game"), nextStarted().getData());
  }

  @Test
  public void installedApplicationIsLaunched() {
    // Registering a MAIN/LAUNCHER filter lets the package manager resolve a launch intent for
    // com.other.game.
    ComponentName main = new ComponentName("com.other.game", "com.other.game.Main");
    ShadowPackageManager packages = shadowOf(activity.getPackageManager());
    packages.addActivityIfNotPresent(main);
    IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    packages.addIntentFilterForActivity(main, launcher);

    // The package name is taken from the id query of the Play URL, and its launcher activity is
    // started.
    activity.openApplication("https://play.google.com/store/apps/details?id=com.other.game");

    assertEquals(main, nextStarted().getComponent());
  }

  @Test
  public void missingApplicationOpensItsStorePage() {
    Uri page = Uri.parse("market://details?id=com.other.game");

    activity.openApplication("com.other.game");
    assertEquals(page, nextStarted().getData());
    activity.openApplication("https://play.google.com/store/apps/details?id=com.other.game");
    assertEquals(page, nextStarted().getData());
  }

  @Test
  public void smsAndShareViewsCarryTheirTextAndFile() throws IOException {
    activity.openSmsView("Join me");
    Intent sms = nextStarted();
    assertEquals(Intent.ACTION_SENDTO, sms.getAction());
    assertEquals(Uri.parse("smsto:"), sms.getData());
    assertEquals("Join me", sms.getStringExtra("sms_body"));

    // "picture" is 7 bytes, which is the SIZE expected from the provider below.
    File shot = new File(activity.getFilesDir(), "shot.png");
    try (FileWriter out = new FileWriter(shot)) {
      out.write("picture");
    }
    activity.openShareView("Score", "I won", shot.getPath());
    Intent chooser = nextStarted();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    assertEquals("Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
    // The chooser wraps the real send intent, which carries the subject, text and stream.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Score", send.getStringExtra(Intent.EXTRA_SUBJECT));
    assertEquals("I won", send.getStringExtra(Intent.EXTRA_TEXT));
    // The receiving app gets a content Uri it may read, not the bare path.
    assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // Querying the stream through the resolver shows a content provider serving the file under its
    // own name and length.
    try (Cursor file = activity.getContentResolver().query(stream, null, null, null, null)) {
      assertTrue(file.moveToFirst());
      assertEquals("shot.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(7, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
    }
  }

  @Test
  public void purchaseResultStopsAtIabAndOthersReachPhotoAndMimopay() {
    List<String> reached = new ArrayList<>();
    // Anonymous subclasses record which managers the activity forwards results to, and in what
    // order.
    activity.mgrPhoto = new PhotoManager(activity) {
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        reached.add("photo " + requestCode);
      }
    };
    activity.mgrMimopay = new MimopayManager(activity) {
      protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        reached.add("mimopay " + requestCode);
      }
    };

    // IabManager claims the purchase code, so neither recorder sees it, while code 7 reaches photo
    // first and then Mimopay.
    activity.onActivityResult(IabManager.REQUEST_PURCHASE, Activity.RESULT_OK, null);
    activity.onActivityResult(7, Activity.RESULT_OK, null);

    assertEquals(List.of("photo 7", "mimopay 7"), reached);
  }

  @Test
  public void photoManagerLogsOnlyItsOwnSuccessfulPick() {
    Intent picked = new Intent().setData(Uri.parse("content://media/images/1"));
    // A cancelled pick, a purchase result that carries a Uri, and a successful pick: only the last
    // may log.
    activity.onActivityResult(PhotoManager.REQUEST_PICK_PHOTO, Activity.RESULT_CANCELED, null);
    activity.onActivityResult(IabManager.REQUEST_PURCHASE, Activity.RESULT_OK, picked);
    activity.onActivityResult(PhotoManager.REQUEST_PICK_PHOTO, Activity.RESULT_OK, picked);

    List<String> photoLines = new ArrayList<>();
    // Filtering by prefix is needed because IabManager logs its purchase result under the same
    // tag.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Util.TAG)) {
      if (item.msg.startsWith("PhotoManager")) {
        photoLines.add(item.msg);
      }
    }
    assertEquals(List.of("PhotoManager picked: content://media/images/1"), photoLines);
  }
}
