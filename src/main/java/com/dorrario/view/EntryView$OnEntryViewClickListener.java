package com.dorrario.view;

import com.dorrario.data.model.entry.EntryData;

/**
 * Called from EntryView.onClick, only when entryData is non-null.
 */
public interface EntryView$OnEntryViewClickListener {
    void onEntryClick(EntryView entryView, EntryData entryData);
}
