/*
 * Declares one no-argument, void callback method for implementers to receive notifications.
 */
package com.dorrario.adapter;

public interface DorrarioMainPageController$MainPageListener {
    public void onRefreshNeeded();
}
