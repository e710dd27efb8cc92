/*
 * Shows a year, month and day wheel picker in an action sheet. The picker opens on today's month
 * and day in the year ten years ahead. The picked date is kept in zero-based index fields that
 * DatePickerListener rewrites as the wheels turn. Dates are reported through DateSelectCallback as
 * the full year, the 1-based month and the 1-based day. setDateSelectListener must run before
 * show, because show reports the starting date at once.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.widget.DispatchActionMoveScrollView;

import java.util.Calendar;

public class DatePickerDialog {
	/**
	 * Year at wheel position 0; a shown year is yearIndex + BASE_YEAR.
	 */
	static final int BASE_YEAR = 1970;
	int maxYear = 2017;
	int yearIndex, monthIndex, dayIndex;
	int month, day;
	ActionSheetDialog dialog;
	IphonePickerView pickerView;
	private Context context;
	DateSelectCallback listener;
	private DatePickerAdapter adapter;
	private WheelPickListener pickListener = new DatePickerListener(this);

	public DatePickerDialog(Context context) {
		this.context = context;

		initDate();
	}

	/** 以当前日期初始化选中项 */
	private void initDate() {
		Calendar instance = Calendar.getInstance();
		instance.setTimeInMillis(System.currentTimeMillis());

		maxYear = instance.get(Calendar.YEAR) + 10;
		month = instance.get(Calendar.MONTH) + 1;
		day = instance.get(Calendar.DAY_OF_MONTH);

		// 对最大天匹配
		instance.set(Calendar.DAY_OF_MONTH, 1);
		instance.set(Calendar.MONTH, month - 1);
		instance.set(Calendar.YEAR, maxYear);
		int maxDay = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
		// Caps the day for the target year, e.g. day 29 of month 2 in a leap year becomes 28,
		// since the year ten ahead is not a leap year.
		if (maxDay < day) day = maxDay;

		yearIndex  = maxYear - BASE_YEAR;
		monthIndex = month - 1;
		dayIndex   = day - 1;
	}

	public void setDateSelectListener(DateSelectCallback listener) {
		this.listener = listener;
	}

	@SuppressLint("NewApi")
	public void show(int actionSheetId, int pickerViewId) {
		dialog = ActionSheetDialog.create(context);

		DispatchActionMoveScrollView content = (DispatchActionMoveScrollView) dialog.findViewById(actionSheetId);
		content.a = true;
		content.setBackgroundResource(android.R.color.transparent);

		pickerView = (IphonePickerView) LayoutInflater.from(context).inflate(pickerViewId, null);
		adapter = new DatePickerAdapter(this);
		pickerView.a(adapter);
		pickerView.setPickListener(pickListener);

		pickerView.setSelection(0, yearIndex);
		pickerView.setSelection(1, monthIndex);
		pickerView.setSelection(2, dayIndex);
		// Reports the starting date right away, so listener must already be set or this throws.
		listener.dateSelectListener(yearIndex + BASE_YEAR, monthIndex + 1, dayIndex + 1);

		if (Build.VERSION.SDK_INT >= 11) {
			dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}

		dialog.setActionContentView(pickerView, null);
		try {
			// A failure to show is printed and swallowed, so the caller gets no error.
			dialog.show();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
