/*
 * Holds integer identifiers for three raw resources, as static fields read by name.
 */
package com.zenlefen.kb_user;

public final class R$raw {
  public static int bg_register_timeline_ready = 2131886081;
  
  public static int pro_male_video = 2131886088;
  
  public static int pro_video = 2131886089;

  private R$raw() {}
}
