package com.zenlefen.kb_project;

/**
 * Raw resource IDs, opened as streams or URIs for playback rather than parsed by the resource
 * system.
 */
public final class R$raw {
  public static int pro_male_video = 2131886088;

  public static int pro_video = 2131886089;

  private R$raw() {}
}
