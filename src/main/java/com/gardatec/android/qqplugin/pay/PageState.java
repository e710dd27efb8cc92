/*
 * Two page modes that FingerPayActivity switches between; copyValues returns a fresh copy of the
 * array.
 */
package com.gardatec.android.qqplugin.pay;

enum PageState {

    BASE_VIEW, AUTH_VIEW;

    public static PageState[] copyValues() {
        return values().clone();
    }
}
