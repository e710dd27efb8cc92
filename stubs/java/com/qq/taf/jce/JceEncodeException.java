// Stand-in for com.qq.taf.jce.JceEncodeException: thrown when a value can't be JCE-encoded.
package com.qq.taf.jce;

public class JceEncodeException extends RuntimeException {
    public JceEncodeException(String message) {
        super(message);
    }
}
