// Stand-in for the host's com.tencent.mobileqq.conditionsearch.widget.IphonePickerView: a wheel picker.
package com.tencent.mobileqq.conditionsearch.widget;

public class IphonePickerView extends android.widget.LinearLayout {
    public IphonePickerView(android.content.Context context) {
        super(context);
    }

    public IphonePickerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** The columns and rows the picker shows. */
    public interface PickerViewAdapter {
        int getColumnCount();

        int getRowCount(int column);

        String getText(int column, int row);
    }

    /** Told when the user picks a row of a column, and when the confirm button is pressed. */
    public interface IphonePickListener {
        void onItemSelected(int column, int itemIndex);

        void onConfirmBtClicked();
    }

    private PickerViewAdapter adapter;
    private IphonePickListener pickListener;
    private final android.util.SparseIntArray selection = new android.util.SparseIntArray();

    public void setAdapter(PickerViewAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPickListener(IphonePickListener listener) {
        this.pickListener = listener;
    }

    public void setSelection(int column, int row) {
        selection.put(column, row);
    }

    public int getSelection(int column) {
        return selection.get(column);
    }

    /** A column's rows changed (re-read from the adapter); a selection past its end moves to the last row. */
    public void refreshColumn(int column) {
        if (adapter != null && selection.get(column) >= adapter.getRowCount(column)) {
            selection.put(column, Math.max(0, adapter.getRowCount(column) - 1));
        }
    }
}
