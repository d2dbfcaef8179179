package com.zenlefen.kb_project;

public final class R$styleable {
  /**
   * Single-entry array, so its only index field, AlignedCropImageView_cropAlignment, is 0.
   */
  public static int[] AlignedCropImageView = new int[] {
    2130968988
  };

  public static int AlignedCropImageView_cropAlignment = 0;

  public static int[] BackgroundShadowView = new int[] {
    2130968729
  };

  public static int BackgroundShadowView_bsv_cornerRadius = 0;

  /**
   * The three small values come first because the array is ascending. That is why
   * android_textSize, android_textColor and android_text get indices 0, 1 and 2, even though their
   * fields are listed below in the opposite order.
   */
  public static int[] ChatModelTipView = new int[] {
    16842901, 16842904, 16843087, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 
    2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968799, 
    2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968807
  };

  /**
   * Index 2 selects 16843087, the third entry of ChatModelTipView. Callers use this index, never
   * the identifier itself.
   */
  public static int ChatModelTipView_android_text = 2;

  public static int ChatModelTipView_android_textColor = 1;

  public static int ChatModelTipView_android_textSize = 0;

  /**
   * The remaining entries begin at index 3. So chatModelTipArrowHeight maps to 2130968783, and the
   * last index, 27 for chatModelTipStartColor, maps to 2130968807.
   */
  public static int ChatModelTipView_chatModelTipArrowHeight = 3;

  public static int ChatModelTipView_chatModelTipArrowOffsetStart = 4;

  public static int ChatModelTipView_chatModelTipArrowWidth = 5;

  public static int ChatModelTipView_chatModelTipBubbleTopInset = 6;

  public static int ChatModelTipView_chatModelTipCornerRadius = 7;

  public static int ChatModelTipView_chatModelTipDecorationEndSpace = 8;

  public static int ChatModelTipView_chatModelTipEndColor = 9;

  public static int ChatModelTipView_chatModelTipIcon = 10;

  public static int ChatModelTipView_chatModelTipIconAlpha = 11;

  public static int ChatModelTipView_chatModelTipIconEndOffset = 12;

  public static int ChatModelTipView_chatModelTipIconHeight = 13;

  public static int ChatModelTipView_chatModelTipIconTopOffset = 14;

  public static int ChatModelTipView_chatModelTipIconWidth = 15;

  public static int ChatModelTipView_chatModelTipLargeStarSize = 16;

  public static int ChatModelTipView_chatModelTipLargeStarStartOffset = 17;

  public static int ChatModelTipView_chatModelTipLargeStarTopOffset = 18;

  public static int ChatModelTipView_chatModelTipPaddingBottom = 19;

  public static int ChatModelTipView_chatModelTipPaddingEnd = 20;

  public static int ChatModelTipView_chatModelTipPaddingStart = 21;

  public static int ChatModelTipView_chatModelTipPaddingTop = 22;

  public static int ChatModelTipView_chatModelTipSmallStarSize = 23;

  public static int ChatModelTipView_chatModelTipSmallStarStartOffset = 24;

  public static int ChatModelTipView_chatModelTipSmallStarTopOffset = 25;

  public static int ChatModelTipView_chatModelTipStar = 26;

  public static int ChatModelTipView_chatModelTipStartColor = 27;

  /**
   * The index fields here run from 0 to 4 across five entries. For example,
   * CustomProgressView_progress is 2, which selects 2130969663.
   */
  public static int[] CustomProgressView = new int[] {
    2130969067, 2130969526, 2130969663, 2130969664, 2130969870
  };

  public static int CustomProgressView_endColor = 0;

  public static int CustomProgressView_maxProgress = 1;

  public static int CustomProgressView_progress = 2;

  public static int CustomProgressView_progressBarHeight = 3;

  public static int CustomProgressView_startColor = 4;

  /**
   * Twelve entries written over two rows; textOffColor and textOnColor take indices 10 and 11, the
   * two second-row values.
   */
  public static int[] CustomSwitchView = new int[] {
    2130969776, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969919, 2130969920, 2130969921, 2130969922, 
    2130970138, 2130970139
  };

  public static int CustomSwitchView_sidePadding = 0;

  public static int CustomSwitchView_switchOffBackground = 1;

  public static int CustomSwitchView_switchOffText = 2;

  public static int CustomSwitchView_switchOnBackground = 3;

  public static int CustomSwitchView_switchOnText = 4;

  public static int CustomSwitchView_switchPadding = 5;

  public static int CustomSwitchView_switchTextColor = 6;

  public static int CustomSwitchView_switchTextSize = 7;

  public static int CustomSwitchView_switchThumbOff = 8;

  public static int CustomSwitchView_switchThumbOn = 9;

  public static int CustomSwitchView_textOffColor = 10;

  public static int CustomSwitchView_textOnColor = 11;

  /**
   * The one small value, 16842927, comes first, so FlowLayout_android_gravity is 0 and the
   * fl-prefixed fields follow from index 1.
   */
  public static int[] FlowLayout = new int[] {
    16842927, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969301, 
    2130969424
  };

  public static int FlowLayout_android_gravity = 0;

  public static int FlowLayout_flChildSpacing = 1;

  public static int FlowLayout_flChildSpacingForLastRow = 2;

  public static int FlowLayout_flFlow = 3;

  public static int FlowLayout_flMaxRows = 4;

  public static int FlowLayout_flMinChildSpacing = 5;

  public static int FlowLayout_flRowSpacing = 6;

  public static int FlowLayout_flRowVerticalGravity = 7;

  public static int FlowLayout_flRtl = 8;

  /**
   * itemSpacing and lineSpacing sit at indices 9 and 10, after the fl-prefixed block, matching
   * 2130969301 and 2130969424.
   */
  public static int FlowLayout_itemSpacing = 9;

  public static int FlowLayout_lineSpacing = 10;

  public static int[] GradientTagTextView = new int[] {
    2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077
  };

  public static int GradientTagTextView_tagCornerRadius = 0;

  public static int GradientTagTextView_tagEndColor = 1;

  public static int GradientTagTextView_tagMiddleColor = 2;

  public static int GradientTagTextView_tagStartColor = 3;

  public static int GradientTagTextView_tagStrokeWidth = 4;

  public static int GradientTagTextView_tagTextGradient = 5;

  /**
   * GradientTextView and StrokedGradientTextView use interleaved identifiers, such as 2130970264
   * and 2130970266 here against 2130970265 below. Each still keeps its own array, so an index from
   * one must not be used with the other.
   */
  public static int[] GradientTextView = new int[] {
    2130970264, 2130970266
  };

  public static int GradientTextView_txt_endColor = 0;

  public static int GradientTextView_txt_startColor = 1;

  public static int[] MaxHeightFrameLayout = new int[] {
    2130969521
  };

  public static int MaxHeightFrameLayout_maxHeight = 0;

  public static int[] MeItemLayout = new int[] {
    2130969318
  };

  public static int MeItemLayout_labelText = 0;

  /**
   * Nine entries. clip_background is index 0 because 2130968855 is the smallest value, ahead of
   * the rc_ and round_ attributes.
   */
  public static int[] RCRelativeLayout = new int[] {
    2130968855, 2130969678, 2130969679, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714
  };

  public static int RCRelativeLayout_clip_background = 0;

  public static int RCRelativeLayout_rc_stroke_color = 1;

  public static int RCRelativeLayout_rc_stroke_width = 2;

  public static int RCRelativeLayout_round_as_circle = 3;

  public static int RCRelativeLayout_round_corner = 4;

  public static int RCRelativeLayout_round_corner_bottom_left = 5;

  public static int RCRelativeLayout_round_corner_bottom_right = 6;

  public static int RCRelativeLayout_round_corner_top_left = 7;

  public static int RCRelativeLayout_round_corner_top_right = 8;

  public static int[] SelectionBorderView = new int[] {
    2130969716, 2130969717, 2130969718
  };

  public static int SelectionBorderView_sbv_borderColor = 0;

  public static int SelectionBorderView_sbv_borderWidth = 1;

  public static int SelectionBorderView_sbv_cornerRadius = 2;

  public static int[] StrokedGradientTextView = new int[] {
    2130970265, 2130970267, 2130970268, 2130970269
  };

  public static int StrokedGradientTextView_txt_endColor1 = 0;

  public static int StrokedGradientTextView_txt_startColor1 = 1;

  public static int StrokedGradientTextView_txt_strokeColor = 2;

  public static int StrokedGradientTextView_txt_strokeWidth = 3;

  /**
   * topColor is index 2 because 2130970236 is the largest of the three values; startColorRatio
   * takes index 1 with 2130969871.
   */
  public static int[] VerticalGradientTextView = new int[] {
    2130968711, 2130969871, 2130970236
  };

  public static int VerticalGradientTextView_bottomColor = 0;

  public static int VerticalGradientTextView_startColorRatio = 1;

  public static int VerticalGradientTextView_topColor = 2;

  /**
   * Private, so the holder is never instantiated and its arrays and indices are read only through
   * static access.
   */
  private R$styleable() {}
}
