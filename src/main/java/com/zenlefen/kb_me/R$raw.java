/*
 * Holds int ids for two raw resources as static fields of a class that cannot be instantiated.
 */
package com.zenlefen.kb_me;

public final class R$raw {
  public static int pro_male_video = 2131886088;

  public static int pro_video = 2131886089;

  private R$raw() {}
}
