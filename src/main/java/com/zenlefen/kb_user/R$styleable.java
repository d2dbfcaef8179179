/*
 * Describes the custom attribute sets of this module's views in two kinds of static field: an int
 * array per view listing attribute identifiers, and int index fields naming each attribute's
 * position in that array. A reader takes the array for a view and uses an index field to pick one
 * entry; for example CustomProgressView_progress is 2, and CustomProgressView[2] is 2130969663.
 * Most arrays are built inline, while GradientTagTextView, FlowLayout, CustomSwitchView and
 * StrokedGradientTextView are filled in the static block. Class initialisation runs both before
 * any outside code can read them.
 */
package com.zenlefen.kb_user;

public final class R$styleable {
  public static int AlignedCropImageView_cropAlignment = 0;
  
  public static int[] AlignedCropImageView = new int[] { 2130968988 };
  
  /**
   * Has no initializer, so Java gives it 0, the index of the single entry in BackgroundShadowView.
   */
  public static int BackgroundShadowView_bsv_cornerRadius;
  
  public static int[] BackgroundShadowView = new int[] { 2130968729 };
  
  public static int CustomProgressView_endColor = 0;
  
  public static int CustomProgressView_maxProgress = 1;
  
  public static int CustomProgressView_progress = 2;
  
  public static int CustomProgressView_progressBarHeight = 3;
  
  public static int[] CustomProgressView = new int[] { 2130969067, 2130969526, 2130969663, 2130969664, 2130969870 };
  
  /**
   * Declared after its array, which does not matter for static ints. 4 is the last index of the
   * five-entry CustomProgressView array and selects 2130969870.
   */
  public static int CustomProgressView_startColor = 4;
  
  /**
   * Left at the default 0, which fits the run of indices 1 to 11 below it over the twelve entries
   * of CustomSwitchView.
   */
  public static int CustomSwitchView_sidePadding;
  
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
   * Null until the static block below assigns it during class initialisation; the same holds for
   * FlowLayout, GradientTagTextView and StrokedGradientTextView.
   */
  public static int[] CustomSwitchView;
  
  public static int[] FlowLayout;
  
  public static int FlowLayout_android_gravity = 0;
  
  public static int FlowLayout_flChildSpacing = 1;
  
  public static int FlowLayout_flChildSpacingForLastRow = 2;
  
  public static int FlowLayout_flFlow = 3;
  
  public static int FlowLayout_flMaxRows = 4;
  
  public static int FlowLayout_flMinChildSpacing = 5;
  
  public static int FlowLayout_flRowSpacing = 6;
  
  public static int FlowLayout_flRowVerticalGravity = 7;
  
  public static int FlowLayout_flRtl = 8;
  
  public static int FlowLayout_itemSpacing = 9;
  
  public static int FlowLayout_lineSpacing = 10;
  
  public static int[] GradientTagTextView;
  
  public static int GradientTagTextView_tagCornerRadius = 0;
  
  public static int GradientTagTextView_tagEndColor = 1;
  
  public static int GradientTagTextView_tagMiddleColor = 2;
  
  public static int GradientTagTextView_tagStartColor = 3;
  
  public static int GradientTagTextView_tagStrokeWidth = 4;
  
  public static int GradientTagTextView_tagTextGradient = 5;
  
  public static int GradientTextView_txt_endColor = 0;
  
  public static int GradientTextView_txt_startColor = 1;
  
  public static int[] GradientTextView = new int[] { 2130970264, 2130970266 };
  
  public static int MaxHeightFrameLayout_maxHeight = 0;
  
  public static int[] MaxHeightFrameLayout = new int[] { 2130969521 };
  
  public static int MeItemLayout_labelText = 0;
  
  public static int[] MeItemLayout = new int[] { 2130969318 };
  
  public static int RCRelativeLayout_clip_background = 0;
  
  public static int RCRelativeLayout_rc_stroke_color = 1;
  
  public static int RCRelativeLayout_rc_stroke_width = 2;
  
  public static int RCRelativeLayout_round_as_circle = 3;
  
  public static int RCRelativeLayout_round_corner = 4;
  
  public static int RCRelativeLayout_round_corner_bottom_left = 5;
  
  public static int RCRelativeLayout_round_corner_bottom_right = 6;
  
  public static int RCRelativeLayout_round_corner_top_left = 7;
  
  public static int RCRelativeLayout_round_corner_top_right = 8;
  
  /**
   * Nine entries, one per RCRelativeLayout_ index from 0 to 8, in the same order as those index
   * fields are numbered.
   */
  public static int[] RCRelativeLayout = new int[] {
      2130968855, 2130969678, 2130969679, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714 };
  
  public static int SelectionBorderView_sbv_borderColor = 0;
  
  public static int SelectionBorderView_sbv_borderWidth = 1;
  
  public static int SelectionBorderView_sbv_cornerRadius = 2;
  
  public static int[] SelectionBorderView = new int[] { 2130969716, 2130969717, 2130969718 };
  
  public static int StrokedGradientTextView_txt_endColor1 = 0;
  
  public static int StrokedGradientTextView_txt_startColor1 = 1;
  
  public static int StrokedGradientTextView_txt_strokeColor = 2;
  
  public static int[] StrokedGradientTextView;
  
  public static int StrokedGradientTextView_txt_strokeWidth = 3;
  
  public static int VerticalGradientTextView_bottomColor = 0;
  
  public static int VerticalGradientTextView_startColorRatio = 1;
  
  public static int VerticalGradientTextView_topColor = 2;
  
  public static int[] VerticalGradientTextView = new int[] { 2130968711, 2130969871, 2130970236 };
  
  static {
    GradientTagTextView = new int[] { 2130970072, 2130970073, 2130970074, 2130970075, 2130970076, 2130970077 };
    // Eleven entries matching indices 0 to 10; FlowLayout_lineSpacing, index 10, selects the last
    // one, 2130969424.
    FlowLayout = new int[] {
        16842927, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969301, 
        2130969424 };
    CustomSwitchView = new int[] {
        2130969776, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969919, 2130969920, 2130969921, 2130969922, 
        2130970138, 2130970139 };
    // Four entries; StrokedGradientTextView_txt_strokeWidth, index 3, selects 2130970269.
    StrokedGradientTextView = new int[] { 2130970265, 2130970267, 2130970268, 2130970269 };
  }

  /**
   * Private, so the class is used only through its static fields.
   */
  private R$styleable() {}
}
