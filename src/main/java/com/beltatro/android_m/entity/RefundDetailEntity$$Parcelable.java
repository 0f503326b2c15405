/*
 * Lets a RefundDetailEntity travel inside a Parcel. The copy constructor wraps an existing entity
 * for writing, and CREATOR builds a fresh instance from the parcel on the receiving side.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of RefundDetailEntity. Reads, writes and copies all go through PGUtils.
 */
public class RefundDetailEntity$$Parcelable extends RefundDetailEntity implements Parcelable {
	public static final Creator<RefundDetailEntity$$Parcelable> CREATOR = new Creator<RefundDetailEntity$$Parcelable>() {
		@Override
		public RefundDetailEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new RefundDetailEntity$$Parcelable(parcel);
		}

		@Override
		public RefundDetailEntity$$Parcelable[] newArray(int size) {
			return new RefundDetailEntity$$Parcelable[size];
		}
	};

	public RefundDetailEntity$$Parcelable(Parcel parcel) {
		// This read only works if PGUtils.read takes the fields in the same order that
		// PGUtils.write put them in.
		PGUtils.read(this, parcel);
	}

	public RefundDetailEntity$$Parcelable(RefundDetailEntity user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// The contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
