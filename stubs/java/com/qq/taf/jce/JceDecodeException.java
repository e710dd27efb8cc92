// Stand-in for com.qq.taf.jce.JceDecodeException: thrown when JCE bytes can't be decoded.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
