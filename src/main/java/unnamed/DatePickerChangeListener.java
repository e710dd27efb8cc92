/*
 * Handles picker column changes. It stores the new index in the controller and forces any year
 * before the current one to January 1 of the current year. It refreshes the day column after a
 * year or month change and reports the resulting date to the controller's select listener. It also
 * closes the controller's dialog when asked.
 */
package unnamed;

import java.util.Calendar;

class DatePickerChangeListener implements PickerListener {
    final DatePickerController picker;

    DatePickerChangeListener(DatePickerController picker) {
        this.picker = picker;
    }

    @Override
    public void onPickerChanged(int columnIndex, int value) {
        switch (columnIndex) {
            case 0:
                this.picker.yearIndex = value;
                break;
            case 1:
                this.picker.monthIndex = value;
                break;
            case 2:
                this.picker.dayIndex = value;
                break;
        }
        // A selected year earlier than the current year is replaced by January 1 of the current
        // year, in both the view and the controller, and that date is reported. For example, in
        // 2024 choosing index 50 (2020) resets to index 54, month 0, day 0.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        int currentYear = now.get(1);
        if (currentYear > this.picker.yearIndex + 1970) {
            this.picker.pickerView.setSelection(0, currentYear - 1970);
            this.picker.pickerView.setSelection(1, 0);
            this.picker.pickerView.setSelection(2, 0);
            this.picker.yearIndex = currentYear - 1970;
            this.picker.monthIndex = 0;
            this.picker.dayIndex = 0;
            this.picker.selectListener.dateSelectListener(this.picker.yearIndex + 1970, this.picker.monthIndex + 1, this.picker.dayIndex + 1);
            return;
        }
        // A day change is reported here on its own. Year and month changes are reported below,
        // after the day has been checked against the new month's length.
        if (columnIndex == 2) {
            this.picker.selectListener.dateSelectListener(this.picker.yearIndex + 1970, this.picker.monthIndex + 1, this.picker.dayIndex + 1);
        }
        // Asks the view to reload column 2, whose length the adapter works out from the current
        // year and month.
        if (this.picker.pickerView != null && (columnIndex == 0 || columnIndex == 1)) {
            this.picker.pickerView.refreshColumn(2);
        }
        if (columnIndex == 0 || columnIndex == 1) {
            Calendar c = Calendar.getInstance();
            c.set(1, this.picker.yearIndex + 1970);
            c.set(2, this.picker.monthIndex);
            c.set(5, 1);
            int max = c.getActualMaximum(5);
            // A day past the month's end is moved to its last day and reported once.
            if (this.picker.dayIndex + 1 > max && (columnIndex == 0 || columnIndex == 1)) {
                // For example, day index 30 (the 31st) after switching to April, which has 30
                // days, becomes 29, and the 30th is reported.
                this.picker.dayIndex = max - 1;
                this.picker.selectListener.dateSelectListener(this.picker.yearIndex + 1970, this.picker.monthIndex + 1, max);
            } else {
                this.picker.selectListener.dateSelectListener(this.picker.yearIndex + 1970, this.picker.monthIndex + 1, this.picker.dayIndex + 1);
            }
        }
    }

    @Override
    public void dismissDialog() {
        // dialog is null until showPickerDialog has run.
        this.picker.dialog.dismiss();
    }
}
