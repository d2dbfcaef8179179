/*
 * Holds the module's style resource IDs as int fields on a class that cannot be instantiated, one
 * field per style. Code passes them wherever a @StyleRes int is taken. For example,
 * AlertDialogUtil.showDialogStyled sets a nonzero style argument as the dialog window's animation
 * style.
 */
package com.zenlefen.kb_common;

public final class R$style {
  public static int ActivityAnimation = 0x7f140000;

  public static int Animation_ChatSettingsDrawer_None = 0x7f140007;

  public static int AppTheme = 0x7f14000e;

  public static int Comment_Dialog = 0x7f140127;

  public static int CustomActivityAnimation = 0x7f140128;

  public static int CustomDialogTheme = 0x7f140129;

  public static int MyTabTextStyle = 0x7f140165;

  public static int NoAnimation = 0x7f140166;

  public static int Theme_ChatSettingsDrawer_Dialog = 0x7f14025a;

  public static int Theme_ChatSettingsDrawer_Preview = 0x7f14025b;

  public static int Theme_TransparentDrawer = 0x7f1402b0;

  public static int Theme_UCrop_Fullscreen = 0x7f1402b1;

  public static int ThemeNoAnim = 0x7f1402b2;

  public static int TransparentTheme = 0x7f140325;

  public static int TransparentThemeNoAnim = 0x7f140326;

  public static int imageFolderAnimator = 0x7f1404bb;

  public static int style_common_loading_dialog = 0x7f1404bd;

  public static int style_common_top_layout = 0x7f1404be;

  public static int style_common_top_layout_icon = 0x7f1404bf;

  public static int style_common_top_layout_title = 0x7f1404c0;

  private R$style() {}
}
