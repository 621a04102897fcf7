/*
 * Keeps one device identifier stable across storage locations. A static initializer resolves four
 * directories from Unity's current activity, getUUID lazily loads or generates the value, and
 * saveUUID writes it to shared preferences and to game.dat in each directory. Lookup order is
 * preferences, then the app's external files directory, a shared external directory, the external
 * storage root, then the internal "dict" directory; a new random UUID is made only when all of
 * these are empty. Writes outside the app's own external directory need the storage permission; if
 * it is missing, a request is issued and onRequestPermissionsResult finishes those writes once it
 * is granted.
 */
package com.ralbemex.game;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class UUIDHelper {

    /**
     * Names the shared external directory used by PATH_DATA_FILE, not this app's own package.
     */
    public static String PACKAGE_NAME = "com.game.cache";
    public static final String STORE_NAME = "GetUUID"; // for SharedPreferences
    public static final String STORE_KEY_UUID = "UUID"; // for SharedPreferences
    public static String PATH_ENGINE_FILE = "";
    public static String PATH_DATA_FILE = "";
    public static String PATH_INTERNEL_FILE = "";
    public static String PATH_ROOT_FILE = "";
    public static final String FILE_NAME = "game.dat";
    public static  Context ctx;

    static {

        // Runs on first use of the class and needs UnityPlayer.currentActivity to be set already;
        // ctx is later cast to Activity in saveUUID.
        ctx = UnityPlayer.currentActivity;
        String packNames = ctx.getApplicationInfo().packageName;

        PATH_ENGINE_FILE = Environment.getExternalStorageDirectory() + "/Android/data/" + packNames + "/files/dict";
        PATH_DATA_FILE = Environment.getExternalStorageDirectory() + "/Android/data/" + PACKAGE_NAME + "/dict";
        PATH_ROOT_FILE = "" + Environment.getExternalStorageDirectory();
        // getDir creates the private directory when it is absent.
        PATH_INTERNEL_FILE = ctx.getDir("dict", Context.MODE_PRIVATE).getAbsolutePath();
    }

    public static String getUUID() {
        // strUUID caches the value for the process, so only the first call does the lookup and
        // writes it to every location.
        if (strUUID == null || strUUID.length() == 0) {
            createUUID();
        }
        return strUUID;
    }

    public static void createUUID() {

        // get UUID from sharedPreference
        SharedPreferences getSharedPreferences = ctx.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        // The "" default makes a missing key read as empty, which moves the lookup on to the file
        // fallbacks.
        String str = getSharedPreferences.getString(STORE_KEY_UUID, "");
        if (str.equals("") || str == null) {
            str = readFile(PATH_ENGINE_FILE);
            if (str.equals("") || str == null) {
                str = readFile(PATH_DATA_FILE);
                if (str.equals("") || str == null) {
                    str = readFile(PATH_ROOT_FILE);
                    if (str.equals("") || str == null) {
                        str = readFile(PATH_INTERNEL_FILE);
                        if (str.equals("") || str == null) {
                            // The 36-character UUID form becomes 32 hex characters once its four
                            // dashes are removed.
                            str = UUID.randomUUID().toString().replace("-", "");
                        }
                    }
                }
            }
        }
        strUUID = str;
        // Saving even a value that came from preferences re-creates any files that were deleted.
        saveUUID(strUUID, true);

    }

    public static void saveUUID(String strUUID, boolean checkPermission) {

        // set UUID to sharedPreference
        SharedPreferences getSharedPreferences = ctx.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = getSharedPreferences.edit();
        edit.putString(STORE_KEY_UUID, strUUID);
        edit.commit();


        // The app-specific external directory is written without a permission check; the other
        // three paths are written only with permission.
        saveFile(PATH_ENGINE_FILE, strUUID);
        // With checkPermission false the writes happen unconditionally; onRequestPermissionsResult
        // uses this after the grant.
        if (!checkPermission || verifyStoragePermissions((Activity)ctx)) {

            saveFile(PATH_DATA_FILE, strUUID);
            saveFile(PATH_ROOT_FILE, strUUID);
            saveFile(PATH_INTERNEL_FILE, strUUID);
        }
    }

    public static void saveFile(String path, String strUUID) {
        File fd = new File(path);
        if (!fd.exists()) {
            // Creates the whole directory chain so that FileWriter can open path/game.dat.
            fd.mkdirs();
        }
        FileWriter fw = null;
        try {
            // false overwrites any earlier content instead of appending to it.
            fw = new FileWriter(path + "/" + FILE_NAME, false);
            fw.write(strUUID);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                fw.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String readFile(String path) {
        String fullPath = path + "/" +FILE_NAME;
        File fileRead = new File(fullPath);
        StringBuffer strBuf = new StringBuffer();
        if (fileRead.exists()) {
            try {
                FileReader fr = new FileReader(fullPath);
                BufferedReader br = new BufferedReader(fr);
                // Lines are joined without separators, so a multi-line file yields one string; a
                // missing file or a read error gives "".
                while (br.ready()) {
                    strBuf.append(br.readLine());
                }
                br.close();
                fr.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return strBuf.toString();
    }


    private static final int REQUEST_EXTERNAL_STORAGE = 111;

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };




    public static boolean verifyStoragePermissions(Activity activity) {
        // Check if we have write permission
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // When permission is not granted the request is sent asynchronously and false is returned,
        // so the caller skips the extra writes for now.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
            return false;
        }
        return true;
    }

    /**
     * Null until createUUID runs.
     */
    public static String strUUID;

    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {


        switch (requestCode) {
            // Only REQUEST_EXTERNAL_STORAGE results are handled; results for every other request
            // code are ignored.
            case REQUEST_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 1
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Passing false skips a second prompt; strUUID must already be set.
                    // grantResults[1] belongs to WRITE_EXTERNAL_STORAGE, the second entry of
                    // PERMISSIONS_STORAGE.
                    saveUUID(strUUID, false);
                }
            default:
                break;
        }
    }
}
