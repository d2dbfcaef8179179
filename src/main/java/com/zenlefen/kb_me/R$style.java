/*
 * Holds int ids for style and theme resources as mutable static fields of a class that cannot be
 * instantiated.
 */
package com.zenlefen.kb_me;

public final class R$style {
  public static int ActivityAnimation = 2132017152;

  public static int Animation_ChatSettingsDrawer_None = 2132017159;

  public static int AppTheme = 2132017166;

  public static int Comment_Dialog = 2132017447;

  public static int CustomActivityAnimation = 2132017448;

  public static int CustomDialogTheme = 2132017449;

  public static int MyTabTextStyle = 2132017509;

  public static int NoAnimation = 2132017510;

  /**
   * ThemeNoAnim is listed before the Theme_ entries because 'N' sorts before '_', yet its id
   * 2132017842 comes after theirs, so source order does not track id order here.
   */
  public static int ThemeNoAnim = 2132017842;

  public static int Theme_ChatSettingsDrawer_Dialog = 2132017754;

  public static int Theme_ChatSettingsDrawer_Preview = 2132017755;

  public static int Theme_TransparentDrawer = 2132017840;

  public static int Theme_UCrop_Fullscreen = 2132017841;

  public static int TransparentTheme = 2132017957;

  public static int TransparentThemeNoAnim = 2132017958;

  /**
   * The lowercase names follow all the capitalised ones, and their ids jump to 2132018363 and
   * above.
   */
  public static int imageFolderAnimator = 2132018363;

  public static int style_common_loading_dialog = 2132018365;

  public static int style_common_top_layout = 2132018366;

  public static int style_common_top_layout_icon = 2132018367;

  public static int style_common_top_layout_title = 2132018368;

  public static int style_navi_tab = 2132018371;

  public static int tx_me = 2132018386;

  /**
   * The private constructor blocks instantiation.
   */
  private R$style() {}
}
