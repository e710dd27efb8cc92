/*
 * Shows a three-column year/month/day picker inside an action sheet and reports the chosen date to
 * a listener. The constructor sets a default date ten years after today and stores it as
 * zero-based indices. popupPickerView builds the sheet, applies those indices and reports them
 * once. Picker changes update the same shared indices that DateAdapter reads to size the day
 * column, so a year or month change redraws that column and clamps the day to the month's length.
 */
package com.dorrario.qqproxy.dlg.age;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.tencent.mobileqq.conditionsearch.widget.IphonePickerView;
import com.tencent.mobileqq.widget.DispatchActionMoveScrollView;
import com.tencent.widget.ActionSheet;

import java.util.Calendar;

public class AgeSelDlg {
  /**
   * Row 0 of the year column is this year, and year indices are offsets from it, so index 54 is
   * 2024.
   */
  static final int MIN_YEAR = 1970;
  public interface OnDateSelectListener {
    void dateSelectListener(int year, int month, int day);
  }

  ActionSheet as;
  OnDateSelectListener dateSelectListener;
  int mCurrentYear = 2017;//当前年份加10
  int mCurrentMonth;//当前月份，1-12
  int mCurrentDay;//当前天，1-mCurrentMonth天数
  /**
   * Zero-based picker positions shared by the listener and DateAdapter; add MIN_YEAR or 1 to get
   * the reported values.
   */
  int mYearIndex;
  int mMonthIndex;
  int mDayIndex;
  IphonePickerView pv;

  private Context context;
  private DateAdapter mAdapter;

  public AgeSelDlg(Context context) {
    this.context = context;
    init();
  }

  private void init() {
    Calendar curCal = Calendar.getInstance();
    curCal.setTimeInMillis(System.currentTimeMillis());
    // The default year is ten years ahead, so a run in March 2024 gives 2034 and month 3.
    mCurrentYear = curCal.get(Calendar.YEAR) + 10;
    mCurrentMonth = curCal.get(Calendar.MONTH) + 1;
    mCurrentDay = curCal.get(Calendar.DAY_OF_MONTH);

    // Day 1 is set first so that changing the month or year can't roll a 31st into the next month
    // before the maximum is read.
    curCal.set(Calendar.DAY_OF_MONTH, 1);
    curCal.set(Calendar.MONTH, mCurrentMonth - 1);
    curCal.set(Calendar.YEAR, mCurrentYear);
    int maxday = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
    // This clamps, for example, 29 Feb 2024 to the 28th, since February 2034 has 28 days.
    if (maxday < mCurrentDay) {
      mCurrentDay = maxday;
    }

    mYearIndex = mCurrentYear - MIN_YEAR;
    mMonthIndex = mCurrentMonth - 1;
    mDayIndex = mCurrentDay - 1;
  }

  public void setOnDateSelectListener(OnDateSelectListener dateSelectListener) {
    this.dateSelectListener = dateSelectListener;
  }

  /**
   * setOnDateSelectListener must be called first, because the default date is reported through the
   * listener field with no null check. The two ids name the background view and the picker layout.
   */
  public void popupPickerView(int r_id_view_ApPickBackground, int r_layout_ap_pickview) {
    as = ActionSheet.create(context);
    DispatchActionMoveScrollView darg = (DispatchActionMoveScrollView)as.findViewById(r_id_view_ApPickBackground);
    darg.dispatchActionMove = true;
    darg.setBackgroundResource(android.R.color.transparent);

    as.setDragEnabled(true);
    pv = (IphonePickerView)LayoutInflater.from(context).inflate(r_layout_ap_pickview,null);
    mAdapter = new DateAdapter();
    pv.setAdapter(mAdapter);
    pv.setPickListener(mDatePickerListener);
    pv.setSelection(0, mYearIndex);
    pv.setSelection(1, mMonthIndex);
    pv.setSelection(2, mDayIndex);
    dateSelectListener.dateSelectListener(mYearIndex + MIN_YEAR, mMonthIndex + 1, mDayIndex + 1);
    if (android.os.Build.VERSION.SDK_INT >= 11){
      as.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
          WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
    as.setActionContentView(pv,null);
    // A failure to show is only printed, so the caller sees no error even though the listener was
    // already given the default date.
    try {
      as.show();
    }
    catch(Throwable e){
      e.printStackTrace();
    }
  }

  private IphonePickerView.IphonePickListener mDatePickerListener = new IphonePickerView.IphonePickListener() {
    @Override
    public void onItemSelected(int column, int itemIndex) {
      switch (column) {
        case 0:
          mYearIndex = itemIndex;
          break;
        case 1:
          mMonthIndex = itemIndex;
          break;
        case 2:
          mDayIndex = itemIndex;
          break;
      }
      // After moving from 31 Jan to February 2023, only the call below reports the date, as
      // (2023, 2, 28), and the day index is clamped to that day.
      if (column == 2) {
        dateSelectListener.dateSelectListener(mYearIndex + MIN_YEAR, mMonthIndex + 1, mDayIndex + 1);
      }

      //选择年、月的时候要重画
      if (pv != null && (column == 0 || column == 1)) {
        // The day column's row count comes from the new year and month, so it must be redrawn.
        pv.refreshColumn(2);
      }
      //判断是否要检查联动
      if (column == 0 || column == 1) {
        Calendar curCal  =  Calendar.getInstance();
        curCal.set(Calendar.YEAR, mYearIndex + MIN_YEAR);
        curCal.set(Calendar.MONTH, mMonthIndex);
        curCal.set(Calendar.DAY_OF_MONTH, 1);
        int maxday = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // On 31 March, moving the month to April gives maxday 30, so index 30 drops to 29 and
        // (year, 4, 30) is reported.
        if ((mDayIndex + 1) > maxday && (column == 0 || column == 1)) {
          mDayIndex = maxday - 1;
          dateSelectListener.dateSelectListener(mYearIndex + MIN_YEAR, mMonthIndex + 1, maxday);
        } else {
          dateSelectListener.dateSelectListener(mYearIndex + MIN_YEAR, mMonthIndex + 1, mDayIndex + 1);
        }
      }
    }

    @Override
    public void onConfirmBtClicked() {
      // as is assigned only by popupPickerView, which attaches this listener, so it is set by the
      // time this runs.
      as.dismiss();
    }
  };

  class DateAdapter implements IphonePickerView.PickerViewAdapter {

    /**
     * 列数
     */
    @Override
    public int getColumnCount() {
      return 3;
    }

    /**
     * 每一列的行数
     */
    @Override
    public int getRowCount(int column) {
      int result = 0;
      switch (column) {
        case 0:
          // This covers every year from 1970 through the default year, plus 100 more; with 2034
          // that is 65 + 100 = 165 rows.
          result = (mCurrentYear - MIN_YEAR + 1) + 100;
          break;
        case 1:
          result = 12;
          break;
        case 2:
          //获取某个月的最大天数
          Calendar curCal  =  Calendar.getInstance();
          // The shared indices are read here, so the row count follows the last year and month
          // picked.
          curCal.set(Calendar.YEAR, mYearIndex + MIN_YEAR);
          curCal.set(Calendar.MONTH, mMonthIndex);
          curCal.set(Calendar.DAY_OF_MONTH, 1);
          int maxday = curCal.getActualMaximum(Calendar.DAY_OF_MONTH);
          result = maxday;
          break;
      }
      return result;
    }

    /**
     * @param column 第几列
     * @param row 该列的第几项
     */
    @Override
    public String getText(int column, int row) {
      String result = "";
      switch (column) {
        case 0:
          // Rows are zero-based, so row 0 shows 1970年, and the month and day rows add 1.
          result = String.valueOf(row + MIN_YEAR) + "年";
          break;
        case 1:
          result = String.valueOf(row + 1) + "月";
          break;
        case 2:
          result = String.valueOf(row + 1) + "日";
          break;
      }
      return result;
    }
  }
}
