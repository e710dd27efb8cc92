/*
 * Reacts to wheel moves by storing the new position in DatePickerDialog's shared index fields and
 * then checking the result. A year earlier than the current one snaps all wheels to the current
 * year. Otherwise, a year or month change caps the day to the month's length. Year, month and day
 * changes each report the date through the dialog's callback.
 */
package unnamed;

import java.util.Calendar;

class DatePickerListener implements WheelPickListener {
	final DatePickerDialog picker;

	DatePickerListener(DatePickerDialog picker) {
		this.picker = picker;
	}

	@Override
	public void onItemSelected(int index, int value) {
		// index is the column (0 year, 1 month, 2 day) and value is its new zero-based position;
		// any other column stores nothing but still runs the check below.
		switch (index) {
			case 0: picker.yearIndex  = value; break;
			case 1: picker.monthIndex = value; break;
			case 2: picker.dayIndex   = value; break;
			default: break;
		}

		// 验证日期合理性
		Calendar system = Calendar.getInstance();
		system.setTimeInMillis(System.currentTimeMillis());
		int systemYear = system.get(Calendar.YEAR);

		// E.g. yearIndex 50 means 2020; if the clock reads a later year, the wheels jump to that
		// year, month 1, day 1, and that date is reported before returning.
		if (systemYear > picker.yearIndex + DatePickerDialog.BASE_YEAR) {
			picker.pickerView.setSelection(0, systemYear - DatePickerDialog.BASE_YEAR);
			picker.pickerView.setSelection(1, 0);
			picker.pickerView.setSelection(2, 0);
			picker.yearIndex  = systemYear - DatePickerDialog.BASE_YEAR;
			picker.monthIndex = 0;
			picker.dayIndex   = 0;

			picker.listener.dateSelectListener(picker.yearIndex + DatePickerDialog.BASE_YEAR, picker.monthIndex + 1, picker.dayIndex + 1);
			return;
		} else {
			if (index == 2) {
				picker.listener.dateSelectListener(picker.yearIndex + DatePickerDialog.BASE_YEAR, picker.monthIndex + 1, picker.dayIndex + 1);
			}

			// 年月被更新的时候直接触发日的刷新
			if (picker.pickerView != null && (index == 0 || index == 1)) picker.pickerView.a(2);

			if (index == 0 || index == 1) { // 月减日
				Calendar myDate = Calendar.getInstance();
				myDate.set(Calendar.YEAR, picker.yearIndex + DatePickerDialog.BASE_YEAR);
				myDate.set(Calendar.MONTH, picker.monthIndex);
				// Day is pinned to 1 so today's day cannot roll the month forward before
				// getActualMaximum measures it; e.g. monthIndex 1 in a leap year gives 29.
				myDate.set(Calendar.DAY_OF_MONTH, 1);
				int maxDay = myDate.getActualMaximum(Calendar.DAY_OF_MONTH);

				// dayIndex is capped with the report. Day 31 in a 30-day month becomes 30 and is
				// reported once, as 30.
				if (picker.dayIndex + 1 > maxDay && (index == 0 || index == 1)) {
					picker.dayIndex = maxDay - 1;
					picker.listener.dateSelectListener(picker.yearIndex + DatePickerDialog.BASE_YEAR, picker.monthIndex + 1, maxDay);
				} else {
					picker.listener.dateSelectListener(picker.yearIndex + DatePickerDialog.BASE_YEAR, picker.monthIndex + 1, picker.dayIndex + 1);
				}
			}
		}
	}

	@Override
	public void onConfirmBtnClicked() {
		// Only closes the sheet; nothing further is reported.
		picker.dialog.dismiss();
	}
}
