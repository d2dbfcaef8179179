/*
 * Maps each font resource name to its integer ID in the 0x7f09 range; numbering skips 0x7f090008
 * between roboto_medium and roboto_regular, so IDs are not positions.
 */
package com.zenlefen.kb_home;

public final class R$font {
  public static int opensans_bold = 0x7f090000;

  public static int opensans_extrabold = 0x7f090001;

  public static int roboto_black = 0x7f090002;

  public static int roboto_blackitalic = 0x7f090003;

  public static int roboto_bold = 0x7f090004;

  public static int roboto_bold_italic = 0x7f090005;

  public static int roboto_extra_bold_italic = 0x7f090006;

  public static int roboto_medium = 0x7f090007;

  public static int roboto_regular = 0x7f090009;

  private R$font() {}
}
