/*
 * Holds the date selection of a slide-up picker dialog as indexes counted from 1970, January and
 * day 1. The adapter and change listener read and write these package-private fields. initDate
 * fills them at construction, and showPickerDialog builds the dialog, wires the adapter and
 * listener, and reports the starting date. setDateSelectListener must be called before
 * showPickerDialog, because that first report and every later change go through selectListener.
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

public class DatePickerController {
    SlideUpDialog dialog;
    IphonePickerView pickerView;
    /**
     * Zero-based offsets: yearIndex + 1970 is the year, monthIndex + 1 the month, and dayIndex + 1
     * the day of the month.
     */
    int yearIndex;
    int monthIndex;
    int dayIndex;
    int day;
    private Context context;
    int month;
    /**
     * initDate replaces this with the current year plus 10; it sets the length of the year column.
     */
    int maxYear = 2017;
    DateSelectListener selectListener;
    private DatePickerAdapter pickerAdapter;
    private PickerListener pickListener = new DatePickerChangeListener(this);

    public DatePickerController(Context context) {
        this.context = context;
        initDate();
    }

    /**
     * Starts from today's month and day, but in maxYear. For example, on 2024-03-15 the selection
     * becomes 2034-03-15, which is yearIndex 64, monthIndex 2, dayIndex 14.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        this.maxYear = calendar.get(1) + 10;
        this.month = calendar.get(2) + 1;
        this.day = calendar.get(5);
        // The day is set to 1 before the month and year change, so the month length is measured
        // without spilling into the next month. Today's day is then cut to that length, so
        // February 29, 2024 becomes the 28th in 2034.
        calendar.set(5, 1);
        calendar.set(2, this.month - 1);
        calendar.set(1, this.maxYear);
        int maxDay = calendar.getActualMaximum(5);
        if (maxDay < this.day) {
            this.day = maxDay;
        }
        this.yearIndex = this.maxYear - 1970;
        this.monthIndex = this.month - 1;
        this.dayIndex = this.day - 1;
    }

    public void setDateSelectListener(DateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @SuppressLint({"NewApi"})
    public void showPickerDialog(int pickerId, int layoutId) {
        this.dialog = SlideUpDialog.create(this.context);
        // The view with pickerId must be a DispatchActionMoveScrollView, or the cast throws.
        DispatchActionMoveScrollView scrollView = (DispatchActionMoveScrollView) this.dialog.findViewById(pickerId);
        scrollView.dispatchActionMove = true;
        scrollView.setBackgroundResource(17170445);
        this.dialog.setOutsideDismissEnabled(true);
        this.pickerView = (IphonePickerView) LayoutInflater.from(this.context).inflate(layoutId, null);
        this.pickerAdapter = new DatePickerAdapter(this);
        this.pickerView.setPickerAdapter(this.pickerAdapter);
        this.pickerView.setPickListener(this.pickListener);
        this.pickerView.setSelection(0, this.yearIndex);
        this.pickerView.setSelection(1, this.monthIndex);
        this.pickerView.setSelection(2, this.dayIndex);
        // The starting selection is reported before the dialog is shown; a null selectListener
        // throws here.
        this.selectListener.dateSelectListener(this.yearIndex + 1970, this.monthIndex + 1, this.dayIndex + 1);
        if (Build.VERSION.SDK_INT >= 11) {
            this.dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        this.dialog.setContentPanel(this.pickerView, null);
        // An error while showing is printed and swallowed, so the method returns normally even if
        // no dialog appears.
        try {
            this.dialog.show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
