/*
 * Maps font resource names to integer IDs in public static int fields, from 2131296256 to
 * 2131296265. The value skips 2131296264 between roboto_medium and roboto_regular.
 */
package com.zenlefen.kb_web;

public final class R$font {
    private R$font(){}

    public static int opensans_bold = 2131296256;
    public static int opensans_extrabold = 2131296257;
    public static int roboto_black = 2131296258;
    public static int roboto_blackitalic = 2131296259;
    public static int roboto_bold = 2131296260;
    public static int roboto_bold_italic = 2131296261;
    public static int roboto_extra_bold_italic = 2131296262;
    public static int roboto_medium = 2131296263;
    public static int roboto_regular = 2131296265;
}
