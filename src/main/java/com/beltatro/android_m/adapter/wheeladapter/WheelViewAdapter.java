/*
 * Contract for a wheel picker's data source: item count, a view per index or an empty filler view,
 * each given a convertView to recycle, and data-change observer registration.
 */
package com.beltatro.android_m.adapter.wheeladapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	View getItem(int index, View convertView, ViewGroup parent);

	View getEmptyItem(View convertView, ViewGroup parent);

	int getItemsCount();
	
	void registerDataSetObserver(android.database.DataSetObserver observer);
	
	void unregisterDataSetObserver(android.database.DataSetObserver observer);

}
