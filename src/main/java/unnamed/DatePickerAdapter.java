/*
 * Supplies the three columns of the date picker: year, month and day. It reads the selected year
 * and month from the shared controller, so the length of the day column follows them.
 */
package unnamed;

import java.util.Calendar;

class DatePickerAdapter implements PickerAdapter {
    final DatePickerController owner;

    DatePickerAdapter(DatePickerController owner) {
        this.owner = owner;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getMaxValue(int columnIndex) {
        int max = 0;
        switch (columnIndex) {
            case 0:
                // Year items start at 1970. For example, with maxYear 2034 the value is 64 + 90 =
                // 154.
                max = (this.owner.maxYear - 1970) + 100 - 10;
                break;
            case 1:
                max = 12;
                break;
            case 2:
                // The value is the real length of the selected month (Calendar YEAR, zero-based
                // MONTH, DAY_OF_MONTH), for example 29 for February 2024 and 28 for February 2023.
                Calendar c = Calendar.getInstance();
                c.set(1, this.owner.yearIndex + 1970);
                c.set(2, this.owner.monthIndex);
                c.set(5, 1);
                max = c.getActualMaximum(5);
                break;
        }
        return max;
    }

    @Override
    public String getItemText(int columnIndex, int itemIndex) {
        switch (columnIndex) {
            case 0:
                // Item 0 is 1970; month and day indexes are zero-based, so 1 is added for display.
                return (itemIndex + 1970) + "年";
            case 1:
                return (itemIndex + 1) + "月";
            case 2:
                return (itemIndex + 1) + "日";
            default:
                return "";
        }
    }
}
