package com.szg_tech.hearthfailure;

/**
 * Build constants of the app. The category and field ids agree with the field model that the backend serves.
 */
public final class BuildConfig {
  public static final boolean isHF = false;
  public static final int PHYSICAL_EXAM_ID = 504;
  public static final int HS_ID = 800;
  public static final int HS_TRIGGER_ONE_ID = 6011;
  public static final int HS_TRIGGER_TWO_ID = 6012;
}
