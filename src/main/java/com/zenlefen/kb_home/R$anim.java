/*
 * Maps each animation resource name to its integer ID; every ID has the upper half 0x7f01, which
 * is the app package byte 0x7f followed by the anim type byte 0x01.
 */
package com.zenlefen.kb_home;

public final class R$anim {
  public static int cyc = 0x7f01001a;

  public static int fade_out = 0x7f01001f;

  public static int pop_slide_dismiss = 0x7f010030;

  public static int pop_slide_show = 0x7f010031;

  public static int slide_in_bottom = 0x7f010032;

  public static int slide_in_left = 0x7f010033;

  public static int slide_in_right = 0x7f010034;

  public static int slide_out_bottom = 0x7f010035;

  public static int slide_out_left = 0x7f010036;

  public static int slide_out_right = 0x7f010037;

  public static int slide_up_scale_in = 0x7f010038;

  public static int translate_agetip_shake = 0x7f010039;

  /**
   * Private, so the class is never instantiated.
   */
  private R$anim() {}
}
