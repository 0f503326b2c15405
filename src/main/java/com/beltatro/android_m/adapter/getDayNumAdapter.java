package com.beltatro.android_m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SignDateEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Shows a month of sign-in days from a list of SignDateEntity, each cell showing the day text and
 * a mark when signed. SignDate marks today's entry signed and refreshes the grid.
 * getCurrentDaySign reports whether today is signed, and getSignDays counts every signed entry.
 * Today is found by comparing a zero-padded day of month with each entity's day string, so entries
 * must use that form, e.g. "05".
 */
public class getDayNumAdapter extends BaseAdapter {
    //上下文
    Context c = null;
    //存放数据源的集合
    List<SignDateEntity> list;
    private int ym;

    public getDayNumAdapter(Context c, List<SignDateEntity> list) {
        this.c = c;
        this.list = list;
    }

    /**
     * 获取数据结合长度
     */
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * 获取某项item
     */
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /**
     * 获取某项item的id
     */
    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * 这是最主要的方法，获取指定下标的View对象
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        View v = LinearLayout.inflate(c, R.layout.date, null);
        TextView txtDay = (TextView) v.findViewById(R.id.txtDayDateMB);
        ImageView IconSign = (ImageView) v.findViewById(R.id.iv_sign);
        // The day string must be numeric text, or parseInt throws NumberFormatException.
        int CurrentDay = Integer.parseInt(list.get(position).day);
        //设置内容
        txtDay.setText(list.get(position).day);
        if (list.get(position).signed == true) {
            IconSign.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so signed and unsigned cells line up.
            IconSign.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    //设置签到
    public void SignDate() {
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
        // A new SimpleDateFormat's calendar holds the current time, so this is today's day of
        // month in the default time zone.
        int day = matter1.getCalendar().get(Calendar.DAY_OF_MONTH);
        String SDay;
        // Pads to two digits to match the entries' day strings: 7 becomes "07", 23 stays "23".
        if (day < 10) {
            SDay = "0" + day;
        } else {
            SDay = day + "";
        }
        // Every entry whose day matches is marked, duplicates included.
        for (SignDateEntity e : list) {
            if (SDay.equals(e.day)) {
                if (!e.signed) {
                    e.signed = true;
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean getCurrentDaySign() {
        boolean CurrentDaySign = false;
        SimpleDateFormat matter1 = new SimpleDateFormat("yyyy-MM-dd");
        int day = matter1.getCalendar().get(Calendar.DAY_OF_MONTH);
        String SDay;
        if (day < 10) {
            SDay = "0" + day;
        } else {
            SDay = day + "";
        }
        // Stops at the first entry for today, so a later duplicate is never checked.
        for (SignDateEntity e : list) {
            if (SDay.equals(e.day)) {
                if (e.signed) {
                    CurrentDaySign = true;
                }
                break;
            }
        }
        return CurrentDaySign;
    }
    public int getSignDays() {
        int days = 0;
        // Counts signed entries across the whole list, not just up to today.
        for (SignDateEntity e : list) {
            if (e.signed) {
                days++;
            }
        }
        return days;
    }
}
