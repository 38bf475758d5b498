package com.telvelix.versioning;

/**
 * Information about the current version.
 */
public class VersionInfo {
    /**
     * The short name of this application
     */
    private static final String APP_NAME = "OROPOS";
    /**
     * The version of this application.
     */
    private static final String VERSION = "1.4.145_10";
    /**
     * The build number of this application.
     */
    private static final String BUILD_NUMBER = "1198";

    public static String getAppName() {
        return APP_NAME;
    }

    /**
     * Gets the version string.
     */
    public static String getVersion() {
        return VERSION;
    }

    /**
     * Gets the build number in int format.
     */
    public static int getNumericVersion() {
        // Returns the build number, 1198, not the dotted version string; a non-numeric build
        // number would throw NumberFormatException.
        return Integer.parseInt(BUILD_NUMBER);
    }
}
