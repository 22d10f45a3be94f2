/*
 * Receives the outcome of a sign-in: success with a type and values, or failure.
 */
package app.hms.login;

public interface LoginListener {
    void onSuccess(int type, String... args);
    void onFailure(int code, String message);
}
