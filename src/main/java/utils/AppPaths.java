package utils;

/**
 * Where downloaded files live.
 */
public class AppPaths {

    // the app's external files folder with a trailing separator; set by App.onCreate
    public static String rootPath;
}
