/*
 * Lets a Mall travel in an Intent or Bundle: CREATOR rebuilds instances from a Parcel, and the
 * copy constructor wraps an existing Mall.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of Mall. Reads, writes and copies all go through PGUtils.
 */
public class Mall$$Parcelable extends Mall implements Parcelable {
	/**
	 * Android finds this static field by name when unparcelling; newArray sizes arrays for typed
	 * array reads.
	 */
	public static final Creator<Mall$$Parcelable> CREATOR = new Creator<Mall$$Parcelable>() {
		@Override
		public Mall$$Parcelable createFromParcel(Parcel parcel) {
			return new Mall$$Parcelable(parcel);
		}

		@Override
		public Mall$$Parcelable[] newArray(int size) {
			return new Mall$$Parcelable[size];
		}
	};

	public Mall$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	/**
	 * Copies the given Mall's fields into this instance so it can be parcelled.
	 */
	public Mall$$Parcelable(Mall user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// 0 means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
