package com.ak.androiddialogs;

public final class R {
  private R() {}

  public static final class anim {
    public static final int bounce_in = 0x7f01000c;

    public static final int enter_fade_in = 0x7f01001d;

    public static final int enter_from_bottom_anim = 0x7f01001e;

    public static final int enter_from_top_anim = 0x7f01001f;

    public static final int exit_fade_out = 0x7f010020;

    public static final int exit_to_bottom_anim = 0x7f010021;

    public static final int exit_to_top_anim = 0x7f010022;

    public static final int scale_in = 0x7f010037;

    public static final int scale_out = 0x7f010038;

    public static final int spin_flip_in = 0x7f010042;

    public static final int spin_flip_out = 0x7f010043;

    public static final int top_sheet_slide_in = 0x7f010044;

    public static final int top_sheet_slide_out = 0x7f010045;

    public static final int zoom_in = 0x7f010046;

    public static final int zoom_out = 0x7f010047;

    private anim() {}
  }

  public static final class drawable {
    public static final int bgd_bottom_sheet = 0x7f08007b;

    private drawable() {}
  }

  public static final class style {
    public static final int AppTheme_BottomSheetDialog_Transparent = 0x7f150018;

    public static final int DialogAnimBounceIn = 0x7f150157;

    public static final int DialogAnimFade = 0x7f150158;

    public static final int DialogAnimFromBottom = 0x7f150159;

    public static final int DialogAnimFromBottomToTop = 0x7f15015a;

    public static final int DialogAnimFromTop = 0x7f15015b;

    public static final int DialogAnimFromTopToBottom = 0x7f15015c;

    public static final int DialogAnimScale = 0x7f15015d;

    public static final int DialogAnimSpinFlip = 0x7f15015e;

    public static final int DialogAnimZoom = 0x7f15015f;

    public static final int Dialog_Transparent = 0x7f150161;

    private style() {}
  }
}
