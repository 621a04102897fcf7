/*
 * Runs the game's Android activity on top of the web-view plugin activity. It creates one manager
 * each for in-app billing, Mimopay, photos and Cashtree in onCreate and exposes them through
 * getters. Activity results go first to the billing manager; only when it does not consume a
 * result do the base class, photo manager and Mimopay manager receive it. Permission results are
 * forwarded to UUIDHelper, which stores the device identifier. The remaining methods read
 * telephony identifiers and launch Facebook, the Play Store, other apps, SMS and share screens
 * through intents, falling back to plain URL views when the specialised target fails.
 */
package com.ralbemex.game;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;

import com.onevcat.uniwebview.AndroidPlugin;

import java.io.File;

public class GameActivity
  extends AndroidPlugin
{
  CashtreeManager mgrCashtree;
  IabManager mgrIab;
  MimopayManager mgrMimopay;
  PhotoManager mgrPhoto;
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Util.log("onActivityResult=> requestCode:" + requestCode + ", resultCode" + resultCode);
    // A true return means the billing manager handled the result, so the other receivers are
    // skipped; this relies on onCreate having already built the managers.
    if (!mgrIab.onActivityResult(requestCode, resultCode, data)) {
      super.onActivityResult(requestCode, resultCode, data);
      mgrPhoto.onActivityResult(requestCode, resultCode, data);
      mgrMimopay.onActivityResult(requestCode, resultCode, data);
    }
  }
  
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only UUIDHelper receives permission results here; the superclass handler is not called.
    UUIDHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Each manager gets this activity; the getters below return these same instances and return
    // null until onCreate has run.
    mgrIab = new IabManager(this);
    mgrMimopay = new MimopayManager(this);
    mgrPhoto = new PhotoManager(this);
    mgrCashtree = new CashtreeManager(this);
  }
  
  public IabManager getIabManager()
  {
    return mgrIab;
  }
  
  public MimopayManager getMimopayManager()
  {
    return mgrMimopay;
  }
  
  public PhotoManager getPhotoManager()
  {
    return mgrPhoto;
  }
  
  public CashtreeManager getCashtreeManager()
  {
    return mgrCashtree;
  }
  
  public void onDestroy()
  {
    super.onDestroy();
  }
  
  public String getIMSI()
  {
    // "0" is returned only when the lookup throws; on success whatever getSubscriberId returns,
    // including null, is passed through unchanged.
    String imsi = "0";
    try
    {
      TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
      imsi = tm.getSubscriberId();
    }
    catch (Exception e)
    {
      Util.log("getIMSI error: " + e.getMessage());
    }
    return imsi;
  }
  
  public String getIMEI()
  {
    String imei = "0";
    try
    {
      TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
      imei = tm.getDeviceId();
    }
    catch (Exception e)
    {
      Util.log("getIMEI error: " + e.getMessage());
    }
    return imei;
  }
  
  public String getUUID()
  {
    return UUIDHelper.getUUID();
  }
  
  public void openFacebook(String url)
  {
    try
    {
      // getPackageInfo throws when the Facebook app is not installed, which sends control to the
      // catch, where the original URL is opened instead.
      getPackageManager().getPackageInfo("com.facebook.katana", 0);
      String target = url;
      if (url.startsWith("https://www.facebook.com/"))
      {
        String id = url.replace("https://www.facebook.com/", "");
        id = id.replace("/", "");
        target = "fb://page/" + id;
      }
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    }
    catch (Exception e)
    {
      startActivity(new Intent(Intent.ACTION_VIEW, 
        Uri.parse(url)));
    }
  }
  
  public void openGooglePlay(String url)
  {
    try
    {
      String target = url;
      if (url.startsWith("https://play.google.com/store/apps/")) {
        target = url.replace("https://play.google.com/store/apps/", "market://");
      }
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
    }
    catch (Exception e)
    {
      startActivity(new Intent(Intent.ACTION_VIEW, 
        Uri.parse(url)));
    }
  }
  
  public void openApplication(String url)
  {
    try
    {
      String packageName = url;
      if (url.startsWith("https://play.google.com/store/apps/details?id=")) {
        packageName = url.replace("https://play.google.com/store/apps/details?id=", "");
      }
      // For a package that is not installed, getLaunchIntentForPackage returns null and
      // startActivity throws, so the catch opens the store page instead.
      startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
    }
    catch (Exception e)
    {
      if (!url.startsWith("https://play.google.com/store/apps/details?id=")) {
        url = "https://play.google.com/store/apps/details?id=" + url;
      }
      openGooglePlay(url);
    }
  }
  
  public void openSmsView(String msg)
  {
    // "smsto:" with no recipient opens the messaging app with only the body filled in.
    Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
    smsIntent.putExtra("sms_body", msg);
    startActivity(smsIntent);
  }
  
  public void openShareView(String title, String text, String path)
  {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    sendIntent.putExtra(Intent.EXTRA_TEXT, text);
    sendIntent.putExtra(Intent.EXTRA_STREAM,
      FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path)));
    startActivity(Intent.createChooser(sendIntent, "Share"));
  }
}
