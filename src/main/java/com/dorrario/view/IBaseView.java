/*
 * Pause and resume hooks that the other view interfaces here extend.
 */
package com.dorrario.view;

public interface IBaseView {
    void onPause();

    void onResume();
}
