/*
 * Maps custom attribute names to integer IDs through public static int fields. The values rise
 * with the alphabetical field order, from 2130968711 to 2130970269. The fields are not final, so
 * every use reads the current field value at runtime.
 */
package com.zenlefen.kb_web;

/**
 * The class is final and its constructor is private, so it is never subclassed or instantiated
 * from other classes; only its static fields are meant to be read.
 */
public final class R$attr {
    private R$attr(){}

    /**
     * These fields are not final, so they are not constant expressions and cannot be switch case
     * labels. Compare them with if checks instead. Any assignment to one would also change what
     * every later reader sees.
     */
    public static int bottomColor = 2130968711;
    public static int bsv_cornerRadius = 2130968729;
    public static int clip_background = 2130968855;
    public static int cropAlignment = 2130968988;
    public static int endColor = 2130969067;
    /**
     * The fl* fields run from 2130969126 to 2130969133 with no gaps. Neighbouring IDs elsewhere in
     * the class skip values, so no ID should be found by adding an offset to another.
     */
    public static int flChildSpacing = 2130969126;
    public static int flChildSpacingForLastRow = 2130969127;
    public static int flFlow = 2130969128;
    public static int flMaxRows = 2130969129;
    public static int flMinChildSpacing = 2130969130;
    public static int flRowSpacing = 2130969131;
    public static int flRowVerticalGravity = 2130969132;
    public static int flRtl = 2130969133;
    public static int labelText = 2130969318;
    public static int maxHeight = 2130969521;
    public static int maxProgress = 2130969526;
    public static int progress = 2130969663;
    public static int progressBarHeight = 2130969664;
    public static int rc_stroke_color = 2130969678;
    public static int rc_stroke_width = 2130969679;
    public static int round_as_circle = 2130969709;
    public static int round_corner = 2130969710;
    /**
     * Each single-corner field has its own ID, from 2130969711 to 2130969714, separate from
     * round_corner at 2130969710. Reading one does not give the others.
     */
    public static int round_corner_bottom_left = 2130969711;
    public static int round_corner_bottom_right = 2130969712;
    public static int round_corner_top_left = 2130969713;
    public static int round_corner_top_right = 2130969714;
    public static int sbv_borderColor = 2130969716;
    public static int sbv_borderWidth = 2130969717;
    public static int sbv_cornerRadius = 2130969718;
    public static int sidePadding = 2130969776;
    public static int startColor = 2130969870;
    public static int startColorRatio = 2130969871;
    public static int switchOffBackground = 2130969912;
    public static int switchOffText = 2130969913;
    public static int switchOnBackground = 2130969914;
    public static int switchOnText = 2130969915;
    public static int switchPadding = 2130969916;
    public static int switchTextColor = 2130969919;
    public static int switchTextSize = 2130969920;
    public static int switchThumbOff = 2130969921;
    public static int switchThumbOn = 2130969922;
    public static int tagCornerRadius = 2130970072;
    public static int tagEndColor = 2130970073;
    public static int tagMiddleColor = 2130970074;
    public static int tagStartColor = 2130970075;
    public static int tagStrokeWidth = 2130970076;
    public static int tagTextGradient = 2130970077;
    public static int textOffColor = 2130970138;
    public static int textOnColor = 2130970139;
    public static int topColor = 2130970236;
    public static int txt_endColor = 2130970264;
    /**
     * txt_endColor1 (2130970265) and txt_endColor (2130970264) are adjacent but distinct IDs. The
     * trailing digit is part of the name and is not used as an index.
     */
    public static int txt_endColor1 = 2130970265;
    public static int txt_startColor = 2130970266;
    public static int txt_startColor1 = 2130970267;
    public static int txt_strokeColor = 2130970268;
    public static int txt_strokeWidth = 2130970269;
}
