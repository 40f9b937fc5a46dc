package rennotix.android.californiaDMV;

public final class BuildConfig {
  public static final String APPLICATION_ID = "rennotix.android.californiaDMV";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
