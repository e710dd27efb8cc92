package com.dorrario.activity;

/**
 * Result callback: a number and message on error, an object on success.
 */
public interface QvipPayAccountActivity$CallBack {
    void onError(int num, String error);

    void onSuccess(Object obj);
}
