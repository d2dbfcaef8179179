/*
 * Maps each custom XML attribute name to its integer resource ID. Every ID starts 0x7f04, which is
 * the package byte followed by the attr type byte, and the last four hex digits are the entry. The
 * fields are public and static but not final, so javac does not inline them and they cannot be
 * switch case labels; each read fetches the field's current value.
 */
package com.zenlefen.kb_home;

public final class R$attr {
  /**
   * An attr ID names an attribute, not its value: 0x7f040087 identifies bottomColor itself, and a
   * color set in a layout has to be read from the styled attributes, not taken from this int.
   */
  public static int bottomColor = 0x7f040087;

  public static int bsv_cornerRadius = 0x7f040099;

  public static int clip_background = 0x7f040117;

  public static int cropAlignment = 0x7f04019c;

  public static int endColor = 0x7f0401eb;

  /**
   * Names are in ASCII order with IDs rising, but entries are not contiguous (textOnColor is
   * 0x7f04061b and topColor is 0x7f04067c), so never derive one ID by adding to another.
   */
  public static int flChildSpacing = 0x7f040226;

  public static int flChildSpacingForLastRow = 0x7f040227;

  public static int flFlow = 0x7f040228;

  public static int flMaxRows = 0x7f040229;

  public static int flMinChildSpacing = 0x7f04022a;

  public static int flRowSpacing = 0x7f04022b;

  public static int flRowVerticalGravity = 0x7f04022c;

  public static int flRtl = 0x7f04022d;

  public static int labelText = 0x7f0402e6;

  public static int maxHeight = 0x7f0403b1;

  public static int maxProgress = 0x7f0403b6;

  public static int progress = 0x7f04043f;

  public static int progressBarHeight = 0x7f040440;

  public static int rc_stroke_color = 0x7f04044e;

  public static int rc_stroke_width = 0x7f04044f;

  /**
   * round_as_circle is 0x7f04046d, and round_corner and its four corner variants follow on
   * consecutive IDs 0x7f04046e to 0x7f040472.
   */
  public static int round_as_circle = 0x7f04046d;

  public static int round_corner = 0x7f04046e;

  public static int round_corner_bottom_left = 0x7f04046f;

  public static int round_corner_bottom_right = 0x7f040470;

  public static int round_corner_top_left = 0x7f040471;

  public static int round_corner_top_right = 0x7f040472;

  public static int sbv_borderColor = 0x7f040474;

  public static int sbv_borderWidth = 0x7f040475;

  public static int sbv_cornerRadius = 0x7f040476;

  public static int sidePadding = 0x7f0404b0;

  public static int startColor = 0x7f04050e;

  public static int startColorRatio = 0x7f04050f;

  public static int switchOffBackground = 0x7f040538;

  public static int switchOffText = 0x7f040539;

  public static int switchOnBackground = 0x7f04053a;

  public static int switchOnText = 0x7f04053b;

  public static int switchPadding = 0x7f04053c;

  public static int switchTextColor = 0x7f04053f;

  public static int switchTextSize = 0x7f040540;

  public static int switchThumbOff = 0x7f040541;

  public static int switchThumbOn = 0x7f040542;

  public static int tagCornerRadius = 0x7f0405d8;

  public static int tagEndColor = 0x7f0405d9;

  public static int tagMiddleColor = 0x7f0405da;

  public static int tagStartColor = 0x7f0405db;

  public static int tagStrokeWidth = 0x7f0405dc;

  public static int tagTextGradient = 0x7f0405dd;

  public static int textOffColor = 0x7f04061a;

  public static int textOnColor = 0x7f04061b;

  public static int topColor = 0x7f04067c;

  public static int txt_endColor = 0x7f040698;

  public static int txt_endColor1 = 0x7f040699;

  public static int txt_startColor = 0x7f04069a;

  public static int txt_startColor1 = 0x7f04069b;

  public static int txt_strokeColor = 0x7f04069c;

  public static int txt_strokeWidth = 0x7f04069d;

  /**
   * A private constructor keeps this holder of static IDs from being instantiated.
   */
  private R$attr() {}
}
