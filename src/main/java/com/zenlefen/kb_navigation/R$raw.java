/*
 * Names two raw resources by int identifier, for lookups such as Resources.openRawResource.
 */
package com.zenlefen.kb_navigation;

public final class R$raw {
    public static int pro_male_video = 0x7f120008;
    public static int pro_video = 0x7f120009;

    private R$raw() {
    }
}
