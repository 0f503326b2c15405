package com.tortavan.loadingview.library;

public final class R
{
  public static final class attr
  {
    public static final int color = 2130772339;
    public static final int progress_style = 2130772395;
    public static final int ring_radius = 2130772397;
    public static final int ring_style = 2130772394;
    public static final int ring_width = 2130772396;
  }

  public static final class dimen
  {
    public static final int default_height = 2131363166;
    public static final int default_width = 2131363168;
  }

  public static final class id
  {
    public static final int linear = 2131755162;
    public static final int material = 2131755163;
    public static final int round = 2131755160;
    public static final int square = 2131755161;
  }

  public static final class string
  {
    public static final int app_name = 2131296298;
  }

  public static final class styleable
  {
    public static final int[] LoadingView;
    public static final int LoadingView_color = 0;
    public static final int LoadingView_progress_style = 2;
    public static final int LoadingView_ring_radius = 4;
    public static final int LoadingView_ring_style = 1;
    public static final int LoadingView_ring_width = 3;

    static
    {
      int[] attrs = new int[5];
      attrs[0] = 2130772339;
      attrs[1] = 2130772394;
      attrs[2] = 2130772395;
      attrs[3] = 2130772396;
      attrs[4] = 2130772397;
      LoadingView = attrs;
    }
  }
}
