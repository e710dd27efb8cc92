package com.tencent.soter.core.biometric;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * A wrapper class for the crypto objects supported by FaceManager:
 * {@link Signature}, {@link Cipher} and {@link Mac} objects.
 */
public final class FaceManager$CryptoObject {
    /**
     * Holds exactly one wrapped object. Because each getter tests it with instanceof, at most one
     * getter returns non-null, and a null constructor argument makes all three return null.
     */
    private final Object mCrypto;

    /**
     * Create a crypto object that wraps a {@link Signature} instance.
     * @param signature The signature instance to wrap.
     */
    public FaceManager$CryptoObject(Signature signature) {
        // A bare null argument matches all three constructors, so callers must cast it.
        mCrypto = signature;
    }

    /**
     * Create a crypto object that wraps a {@link Cipher} instance.
     * @param cipher The cipher instance to wrap.
     */
    public FaceManager$CryptoObject(Cipher cipher) {
        mCrypto = cipher;
    }

    /**
     * Create a crypto object that wraps a {@link Mac} instance.
     * @param mac The mac instance to wrap.
     */
    public FaceManager$CryptoObject(Mac mac) {
        mCrypto = mac;
    }

    /**
     * Get the signature instance associated with this object or null if one is not associated.
     */
    public Signature getSignature() {
        return mCrypto instanceof Signature ? (Signature) mCrypto : null;
    }

    /**
     * Get the cipher instance associated with this object or null if one is not associated.
     */
    public Cipher getCipher() {
        return mCrypto instanceof Cipher ? (Cipher) mCrypto : null;
    }

    /**
     * Get the mac instance associated with this object or null if one is not associated.
     */
    public Mac getMac() {
        return mCrypto instanceof Mac ? (Mac) mCrypto : null;
    }
}
