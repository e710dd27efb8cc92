/*
 * Header view contract: padding, showing state, conditional title, tab index, plus pause/resume.
 */
package com.dorrario.view;

public interface IHeaderView
        extends IBaseView{
    void setPadding(int padding, int top, int right, int bottom);

    boolean isShowing();

    boolean setTitleIfMatch(String title);

    int getTabIndex();
}
