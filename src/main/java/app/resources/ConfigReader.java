package app.resources;

/**
 * Reads a configuration value by key, with a default for keys it does not have.
 */
interface ConfigReader {
    String getString(String key, String defValue);
}
