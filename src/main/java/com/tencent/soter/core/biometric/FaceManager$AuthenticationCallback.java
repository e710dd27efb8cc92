package com.tencent.soter.core.biometric;

/**
 * Callback for face authentication events. All methods do nothing by default.
 */
public abstract class FaceManager$AuthenticationCallback {
    /**
     * Called when an authentication error occurs.
     * @param errorCode An integer identifying the error
     * @param errString A description of the error
     */
    public void onAuthenticationError(int errorCode, CharSequence errString) { }

    /**
     * Called when help is available during authentication.
     * @param helpCode An integer identifying the help message
     * @param helpString A description of the help message
     */
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) { }

    /**
     * Called when authentication succeeds.
     * @param result An object containing authentication-related data
     */
    public void onAuthenticationSucceeded(FaceManager$AuthenticationResult result) { }

    /**
     * Called when authentication fails.
     */
    public void onAuthenticationFailed() { }
}
