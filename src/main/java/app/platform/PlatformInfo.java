/*
 * Holds one eagerly created shared instance that reports a fixed language string, "Java".
 */
package app.platform;

public class PlatformInfo {
    private static final PlatformInfo instance = new PlatformInfo();
    private String language = "Java";

    PlatformInfo() {
    }

    public static PlatformInfo getInstance() {
        return instance;
    }

    public String getLanguage() {
        return this.language;
    }
}
