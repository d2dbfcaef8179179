/*
 * Describes the custom XML attributes of the module's views. Each int[] lists the attribute IDs of
 * one view, and each int field named View_attribute gives that attribute's position in the array
 * with the same view name. The counts always match: CustomProgressView has five index fields, 0 to
 * 4, against a five-entry array, so CustomProgressView_progress = 2 picks its third ID. Every
 * array is in ascending ID order and its index fields follow that order, so inserting an entry
 * means renumbering each index after it.
 */
package com.zenlefen.kb_common;

public final class R$styleable {
  /**
   * This set has a single attribute, so the index is 0 and the array has one entry.
   * BackgroundShadowView, MaxHeightFrameLayout and MeItemLayout have the same shape.
   */
  public static int AlignedCropImageView_cropAlignment = 0x00000000;

  public static int[] AlignedCropImageView = new int[] {
    0x7f04019c,  };

  public static int BackgroundShadowView_bsv_cornerRadius = 0x00000000;

  public static int[] BackgroundShadowView = new int[] {
    0x7f040099,  };

  public static int CustomProgressView_endColor = 0x00000000;

  public static int CustomProgressView_maxProgress = 0x00000001;

  public static int CustomProgressView_progress = 0x00000002;

  public static int CustomProgressView_progressBarHeight = 0x00000003;

  public static int CustomProgressView_startColor = 0x00000004;

  public static int[] CustomProgressView = new int[] {
    0x7f0401eb,
    0x7f0403b6,
    0x7f04043f,
    0x7f040440,
    0x7f04050e
  };

  public static int CustomSwitchView_sidePadding = 0x00000000;

  public static int CustomSwitchView_switchOffBackground = 0x00000001;

  public static int CustomSwitchView_switchOffText = 0x00000002;

  public static int CustomSwitchView_switchOnBackground = 0x00000003;

  public static int CustomSwitchView_switchOnText = 0x00000004;

  public static int CustomSwitchView_switchPadding = 0x00000005;

  public static int CustomSwitchView_switchTextColor = 0x00000006;

  public static int CustomSwitchView_switchTextSize = 0x00000007;

  public static int CustomSwitchView_switchThumbOff = 0x00000008;

  public static int CustomSwitchView_switchThumbOn = 0x00000009;

  public static int CustomSwitchView_textOffColor = 0x0000000a;

  public static int CustomSwitchView_textOnColor = 0x0000000b;

  /**
   * The array has twelve entries, indexed 0x0 to 0xb. CustomSwitchView_textOnColor = 0xb = 11
   * selects the last one.
   */
  public static int[] CustomSwitchView = new int[] {
    0x7f0404b0,
    0x7f040538,
    0x7f040539,
    0x7f04053a,
    0x7f04053b,
    0x7f04053c,
    0x7f04053f,
    0x7f040540,
    0x7f040541,
    0x7f040542,
    0x7f04061a,
    0x7f04061b
  };

  /**
   * android_gravity takes index 0, the first array entry. It is the only attribute here whose ID
   * lies outside the 0x7f04 range the others share.
   */
  public static int FlowLayout_android_gravity = 0x00000000;

  public static int FlowLayout_flChildSpacing = 0x00000001;

  public static int FlowLayout_flChildSpacingForLastRow = 0x00000002;

  public static int FlowLayout_flFlow = 0x00000003;

  public static int FlowLayout_flMaxRows = 0x00000004;

  public static int FlowLayout_flMinChildSpacing = 0x00000005;

  public static int FlowLayout_flRowSpacing = 0x00000006;

  public static int FlowLayout_flRowVerticalGravity = 0x00000007;

  public static int FlowLayout_flRtl = 0x00000008;

  public static int FlowLayout_itemSpacing = 0x00000009;

  public static int FlowLayout_lineSpacing = 0x0000000a;

  public static int[] FlowLayout = new int[] {
    0x010100af,
    0x7f040226,
    0x7f040227,
    0x7f040228,
    0x7f040229,
    0x7f04022a,
    0x7f04022b,
    0x7f04022c,
    0x7f04022d,
    0x7f0402d5,
    0x7f040350
  };

  public static int GradientTagTextView_tagCornerRadius = 0x00000000;

  public static int GradientTagTextView_tagEndColor = 0x00000001;

  public static int GradientTagTextView_tagMiddleColor = 0x00000002;

  public static int GradientTagTextView_tagStartColor = 0x00000003;

  public static int GradientTagTextView_tagStrokeWidth = 0x00000004;

  public static int GradientTagTextView_tagTextGradient = 0x00000005;

  public static int[] GradientTagTextView = new int[] {
    0x7f0405d8,
    0x7f0405d9,
    0x7f0405da,
    0x7f0405db,
    0x7f0405dc,
    0x7f0405dd
  };

  /**
   * The txt_endColor and txt_startColor IDs here differ from StrokedGradientTextView's
   * txt_endColor1 and txt_startColor1. The two views therefore read separate attributes, and an
   * index from one set must not be used with the other's array.
   */
  public static int GradientTextView_txt_endColor = 0x00000000;

  public static int GradientTextView_txt_startColor = 0x00000001;

  public static int[] GradientTextView = new int[] {
    0x7f040698,
    0x7f04069a
  };

  public static int MaxHeightFrameLayout_maxHeight = 0x00000000;

  public static int[] MaxHeightFrameLayout = new int[] {
    0x7f0403b1,  };

  public static int MeItemLayout_labelText = 0x00000000;

  public static int[] MeItemLayout = new int[] {
    0x7f0402e6,  };

  /**
   * This set has nine entries: index 4 is round_corner, and indexes 5 to 8 are the four per-corner
   * attributes, with top_right last at 8.
   */
  public static int RCRelativeLayout_clip_background = 0x00000000;

  public static int RCRelativeLayout_rc_stroke_color = 0x00000001;

  public static int RCRelativeLayout_rc_stroke_width = 0x00000002;

  public static int RCRelativeLayout_round_as_circle = 0x00000003;

  public static int RCRelativeLayout_round_corner = 0x00000004;

  public static int RCRelativeLayout_round_corner_bottom_left = 0x00000005;

  public static int RCRelativeLayout_round_corner_bottom_right = 0x00000006;

  public static int RCRelativeLayout_round_corner_top_left = 0x00000007;

  public static int RCRelativeLayout_round_corner_top_right = 0x00000008;

  public static int[] RCRelativeLayout = new int[] {
    0x7f040117,
    0x7f04044e,
    0x7f04044f,
    0x7f04046d,
    0x7f04046e,
    0x7f04046f,
    0x7f040470,
    0x7f040471,
    0x7f040472
  };

  /**
   * Three consecutive IDs map to indexes 0 to 2 in the same order.
   */
  public static int SelectionBorderView_sbv_borderColor = 0x00000000;

  public static int SelectionBorderView_sbv_borderWidth = 0x00000001;

  public static int SelectionBorderView_sbv_cornerRadius = 0x00000002;

  public static int[] SelectionBorderView = new int[] {
    0x7f040474,
    0x7f040475,
    0x7f040476
  };

  public static int StrokedGradientTextView_txt_endColor1 = 0x00000000;

  public static int StrokedGradientTextView_txt_startColor1 = 0x00000001;

  public static int StrokedGradientTextView_txt_strokeColor = 0x00000002;

  public static int StrokedGradientTextView_txt_strokeWidth = 0x00000003;

  public static int[] StrokedGradientTextView = new int[] {
    0x7f040699,
    0x7f04069b,
    0x7f04069c,
    0x7f04069d
  };

  public static int VerticalGradientTextView_bottomColor = 0x00000000;

  public static int VerticalGradientTextView_startColorRatio = 0x00000001;

  public static int VerticalGradientTextView_topColor = 0x00000002;

  public static int[] VerticalGradientTextView = new int[] {
    0x7f040087,
    0x7f04050f,
    0x7f04067c
  };

  /**
   * The private constructor keeps the class from being instantiated, so it is used only through
   * its static fields.
   */
  private R$styleable() {}
}
