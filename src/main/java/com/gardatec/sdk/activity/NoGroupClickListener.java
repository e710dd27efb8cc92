/*
 * Consumes every group click on the expandable list by returning true, so tapping a group never
 * expands or collapses it.
 */
package com.gardatec.sdk.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class NoGroupClickListener implements ExpandableListView.OnGroupClickListener {
    NoGroupClickListener(BusinessPayActivity businessPayActivity) {
    }

    @Override // android.widget.ExpandableListView.OnGroupClickListener
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return true;
    }
}
