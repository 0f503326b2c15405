/*
 * Popup with three wheels for year, month and day, seeded from the date string that getDefaultDate
 * returns. The content is built while the base class constructor runs, so getDefaultDate is called
 * before this subclass is fully constructed. Changes on the year or month wheel re-run updateDays,
 * which rebuilds the day wheel for the chosen month and keeps the day within it. getBirthdayFormat
 * reads the three wheels back into a year-month-day string.
 */
package com.beltatro.android_m.widget.datewheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.wheeladapter.NumericWheelAdapter;
import com.beltatro.android_m.utils.SelectDateTimeUtil;

import java.util.Calendar;

/**
 * 时间轮选择弹出视图封装
 */
public abstract class DateSelectPopupWindow extends CustomPopupWindow implements OnWheelChangedListener {

    private Calendar calendar = null;
    /**不设初始值：父类构造中调用getPwContentView时已赋值，初始化语句会在其后将其覆盖*/
    private int minYear, maxYear;
    private String current_year, current_month, current_day;
    private DateWheelView date_select_year, date_select_month, date_select_day;

    public DateSelectPopupWindow(Context context, LinearLayout tran_layout) {
        super(context, tran_layout);
    }

    @Override
    public View getPwContentView() {
        calendar = Calendar.getInstance();

        /**获取默认日期*/
        String current_date = getDefaultDate();
        // birthdayToDate splits the default date into year, month and day strings at indexes 0, 1
        // and 2, and each must parse as an integer below.
        current_year = SelectDateTimeUtil.birthdayToDate(current_date)[0];
        current_month = SelectDateTimeUtil.birthdayToDate(current_date)[1];
        current_day = SelectDateTimeUtil.birthdayToDate(current_date)[2];

        View contentView = LayoutInflater.from(context).inflate(R.layout.date_select_wheel_layout, null);

        date_select_year = (DateWheelView) contentView.findViewById(R.id.date_select_year);
        minYear = 1700;
        // Years run from 1700 to 100 years past the current year, and an item index is the year
        // minus minYear, so 1990 maps to index 290.
        maxYear = calendar.get(Calendar.YEAR) + 100;
        date_select_year.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear, "%s年"));
        date_select_year.setCurrentItem(Integer.parseInt(current_year) - minYear);
        date_select_year.addChangingListener(this);

        date_select_month = (DateWheelView) contentView.findViewById(R.id.date_select_month);
        // MONTH is zero-based, so a Gregorian calendar gives 11 here and the wheel shows 1 to 12,
        // with item index equal to month minus one.
        int current_max_month = calendar.getActualMaximum(Calendar.MONTH);
        date_select_month.setViewAdapter(new NumericWheelAdapter(context, 1, current_max_month + 1, "%s月"));
        date_select_month.setCurrentItem(Integer.parseInt(current_month) - 1);
        date_select_month.addChangingListener(this);

        date_select_day = (DateWheelView) contentView.findViewById(R.id.date_select_day);
        // The day wheel is filled only after year and month are positioned, because updateDays
        // reads both of their current items.
        updateDays();
        date_select_day.setCurrentItem(Integer.parseInt(current_day) - 1);

        return contentView;
    }

    /**
     * 获取默认的日期值
     */
    public abstract String getDefaultDate();

    /**
     * 根据所选年、月更新日的选项
     */
    private void updateDays() {
        Calendar calendar_day = Calendar.getInstance();
        // The day is set to 1 first so that the month the calendar computes is the chosen one,
        // with no roll-over from a day such as the 31st into the next month.
        calendar_day.set(Calendar.DAY_OF_MONTH, 1);
        calendar_day.set(Calendar.YEAR, minYear + date_select_year.getCurrentItem());
        calendar_day.set(Calendar.MONTH, date_select_month.getCurrentItem());

        /**一个月可能只有28,30等天数的情况*/
        int current_max_day = calendar_day.getActualMaximum(Calendar.DAY_OF_MONTH);
        date_select_day.setViewAdapter(new NumericWheelAdapter(context, 1, current_max_day, "%s日"));

        /**考虑到从30,31天到28,29天的跨越,这里当前天数选择不能大于最后一天*/
        int current_day = Math.min(current_max_day, date_select_day.getCurrentItem() + 1);
        date_select_day.setCurrentItem(current_day - 1);
    }

    @Override
    public void onChanged(DateWheelView wheelView, int oldValue, int newValue) {
        // Both the year and month wheels registered this listener, so either change rebuilds the
        // days, which also handles February in leap years.
        updateDays();
    }

    /**
     * 当前选择的日期
     */
    public String getBirthdayFormat() {
        StringBuilder current_text = new StringBuilder();
        // The 1700 added here must equal minYear for the chosen year to be read back correctly.
        current_text
                .append(date_select_year.getCurrentItem() + 1700).append("-")
                .append(SelectDateTimeUtil.formatInt(date_select_month.getCurrentItem() + 1)).append("-")
                .append(SelectDateTimeUtil.formatInt(date_select_day.getCurrentItem() + 1));
        return current_text.toString();
    }
}
