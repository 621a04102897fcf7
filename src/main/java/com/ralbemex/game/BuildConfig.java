package com.ralbemex.game;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.ralbemex.game";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "game_id_18";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
