package androidx.navigation.common;

public final class R
{
  private R() {}

  public static final class attr
  {
    public static int action = 2130903042;
    public static int argType = 2130903101;
    public static int destination = 2130903440;
    public static int enterAnim = 2130903494;
    public static int exitAnim = 2130903505;
    public static int launchSingleTop = 2130903691;
    public static int mimeType = 2130903857;
    public static int nullable = 2130903926;
    public static int popEnterAnim = 2130903970;
    public static int popExitAnim = 2130903971;
    public static int popUpTo = 2130903972;
    public static int popUpToInclusive = 2130903973;
    public static int popUpToSaveState = 2130903974;
    public static int restoreState = 2130904008;
    public static int route = 2130904014;
    public static int startDestination = 2130904091;
    public static int uri = 2130904313;

    private attr() {}
  }

  public static final class styleable
  {
    public static int[] NavAction;
    public static int NavAction_android_id;
    public static int NavAction_destination;
    public static int NavAction_enterAnim;
    public static int NavAction_exitAnim;
    public static int NavAction_launchSingleTop;
    public static int NavAction_popEnterAnim;
    public static int NavAction_popExitAnim;
    public static int NavAction_popUpTo;
    public static int NavAction_popUpToInclusive;
    public static int NavAction_popUpToSaveState;
    public static int NavAction_restoreState;
    public static int[] NavArgument;
    public static int NavArgument_android_defaultValue;
    public static int NavArgument_android_name;
    public static int NavArgument_argType;
    public static int NavArgument_nullable;
    public static int[] NavDeepLink;
    public static int NavDeepLink_action;
    public static int NavDeepLink_android_autoVerify;
    public static int NavDeepLink_mimeType;
    public static int NavDeepLink_uri;
    public static int[] NavGraphNavigator;
    public static int NavGraphNavigator_startDestination;
    public static int[] Navigator;
    public static int Navigator_android_id;
    public static int Navigator_android_label;
    public static int Navigator_route;

    static
    {
      NavDeepLink_android_autoVerify = 0;
      NavDeepLink_action = 1;
      NavDeepLink_mimeType = 2;
      NavDeepLink_uri = 3;
      NavAction_android_id = 0;
      NavAction_destination = 1;
      NavAction_enterAnim = 2;
      NavAction_exitAnim = 3;
      NavAction_launchSingleTop = 4;
      NavAction_popEnterAnim = 5;
      NavAction_popExitAnim = 6;
      NavAction_popUpTo = 7;
      NavAction_popUpToInclusive = 8;
      NavAction_popUpToSaveState = 9;
      NavAction_restoreState = 10;
      NavArgument_android_name = 0;
      NavArgument_android_defaultValue = 1;
      NavArgument_argType = 2;
      NavArgument_nullable = 3;
      NavGraphNavigator_startDestination = 0;
      Navigator_android_label = 0;
      Navigator_android_id = 1;
      Navigator_route = 2;
      NavDeepLink = new int[] { 16844014, 2130903042, 2130903857, 2130904313 };
      NavAction = new int[] { 16842960, 2130903440, 2130903494, 2130903505, 2130903691, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130904008 };
      NavArgument = new int[] { 16842755, 16843245, 2130903101, 2130903926 };
      NavGraphNavigator = new int[] { 2130904091 };
      Navigator = new int[] { 16842753, 16842960, 2130904014 };
    }

    private styleable() {}
  }
}
