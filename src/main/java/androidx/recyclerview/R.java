package androidx.recyclerview;

public final class R
{
  private R() {}

  public static final class attr
  {
    public static int fastScrollEnabled = 2130903534;
    public static int fastScrollHorizontalThumbDrawable = 2130903535;
    public static int fastScrollHorizontalTrackDrawable = 2130903536;
    public static int fastScrollVerticalThumbDrawable = 2130903537;
    public static int fastScrollVerticalTrackDrawable = 2130903538;
    public static int layoutManager = 2130903695;
    public static int recyclerViewStyle = 2130904002;
    public static int reverseLayout = 2130904009;
    public static int spanCount = 2130904074;
    public static int stackFromEnd = 2130904089;

    private attr() {}
  }

  public static final class dimen
  {
    public static int fastscroll_default_thickness = 2131099796;
    public static int fastscroll_margin = 2131099797;
    public static int fastscroll_minimum_range = 2131099798;
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131099810;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131099811;
    public static int item_touch_helper_swipe_escape_velocity = 2131099812;

    private dimen() {}
  }

  public static final class id
  {
    public static int item_touch_helper_previous_elevation = 2131231029;

    private id() {}
  }

  public static final class styleable
  {
    public static int[] RecyclerView;
    public static int RecyclerView_android_clipToPadding = 0;
    public static int RecyclerView_android_descendantFocusability = 0;
    public static int RecyclerView_android_orientation = 0;
    public static int RecyclerView_fastScrollEnabled = 0;
    public static int RecyclerView_fastScrollHorizontalThumbDrawable = 0;
    public static int RecyclerView_fastScrollHorizontalTrackDrawable = 0;
    public static int RecyclerView_fastScrollVerticalThumbDrawable = 0;
    public static int RecyclerView_fastScrollVerticalTrackDrawable = 0;
    public static int RecyclerView_layoutManager = 0;
    public static int RecyclerView_reverseLayout = 0;
    public static int RecyclerView_spanCount = 0;
    public static int RecyclerView_stackFromEnd = 0;

    static
    {
      RecyclerView_android_clipToPadding = 1;
      RecyclerView_android_descendantFocusability = 2;
      RecyclerView_fastScrollEnabled = 3;
      RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      RecyclerView_fastScrollVerticalThumbDrawable = 6;
      RecyclerView_fastScrollVerticalTrackDrawable = 7;
      RecyclerView_layoutManager = 8;
      RecyclerView_reverseLayout = 9;
      RecyclerView_spanCount = 10;
      RecyclerView_stackFromEnd = 11;
      RecyclerView = new int[] { 16842948, 16842987, 16842993, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903695, 2130904009, 2130904074, 2130904089 };
    }

    private styleable() {}
  }
}
