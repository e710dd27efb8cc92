package com.tencent.soter.core.biometric;

/**
 * What a face authentication that succeeded hands to FaceManager$AuthenticationCallback: the
 * crypto object the authentication was started with.
 */
public final class FaceManager$AuthenticationResult {
    private final FaceManager$CryptoObject mCryptoObject;

    public FaceManager$AuthenticationResult(FaceManager$CryptoObject crypto) {
        mCryptoObject = crypto;
    }

    public FaceManager$CryptoObject getCryptoObject() {
        return mCryptoObject;
    }
}
