/*
 * Holds integer IDs for animation resources in public static int fields, in the shape Android's R
 * classes use. Callers read a named field such as slide_in_left instead of writing the raw number.
 * Nothing here loads or plays an animation.
 */
package com.zenlefen.kb_web;

public final class R$anim {
    private R$anim(){}

    public static int cyc = 2130771994;
    public static int fade_out = 2130771999;
    public static int pop_slide_dismiss = 2130772016;
    public static int pop_slide_show = 2130772017;
    /**
     * The slide_* fields and translate_agetip_shake run without a break from 2130772018 to
     * 2130772025.
     */
    public static int slide_in_bottom = 2130772018;
    public static int slide_in_left = 2130772019;
    public static int slide_in_right = 2130772020;
    public static int slide_out_bottom = 2130772021;
    public static int slide_out_left = 2130772022;
    public static int slide_out_right = 2130772023;
    public static int slide_up_scale_in = 2130772024;
    public static int translate_agetip_shake = 2130772025;
}
