package com.zenlefen.kb_project;

public final class R$style {
  public static int ActivityAnimation = 2132017152;

  public static int Animation_ChatSettingsDrawer_None = 2132017159;

  public static int AppTheme = 2132017166;

  public static int Comment_Dialog = 2132017447;

  public static int CustomActivityAnimation = 2132017448;

  public static int CustomDialogTheme = 2132017449;

  public static int MyTabTextStyle = 2132017509;

  public static int NoAnimation = 2132017510;

  public static int ThemeNoAnim = 2132017842;

  /**
   * Field order does not follow value order. ThemeNoAnim above holds 2132017842, yet this field
   * holds the smaller 2132017754, so no ID should be derived from its neighbour's.
   */
  public static int Theme_ChatSettingsDrawer_Dialog = 2132017754;

  public static int Theme_ChatSettingsDrawer_Preview = 2132017755;

  public static int Theme_TransparentDrawer = 2132017840;

  public static int Theme_UCrop_Fullscreen = 2132017841;

  public static int TransparentTheme = 2132017957;

  public static int TransparentThemeNoAnim = 2132017958;

  /**
   * The lowercase names start here, at 2132018363, which is above every capitalised entry.
   */
  public static int imageFolderAnimator = 2132018363;

  public static int style_common_loading_dialog = 2132018365;

  public static int style_common_top_layout = 2132018366;

  public static int style_common_top_layout_icon = 2132018367;

  public static int style_common_top_layout_title = 2132018368;

  public static int style_pro_tab = 2132018372;

  private R$style() {}
}
