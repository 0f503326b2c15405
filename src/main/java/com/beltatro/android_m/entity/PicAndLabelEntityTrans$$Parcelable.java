/*
 * Adds the Android Parcelable contract to PicAndLabelEntityTrans without touching its fields
 * directly: CREATOR, both constructors and writeToParcel all delegate to PGUtils, so the field
 * handling lives in that library.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class PicAndLabelEntityTrans$$Parcelable extends PicAndLabelEntityTrans implements Parcelable {
	public static final Creator<PicAndLabelEntityTrans$$Parcelable> CREATOR = new Creator<PicAndLabelEntityTrans$$Parcelable>() {
		@Override
		public PicAndLabelEntityTrans$$Parcelable createFromParcel(Parcel parcel) {
			return new PicAndLabelEntityTrans$$Parcelable(parcel);
		}

		@Override
		public PicAndLabelEntityTrans$$Parcelable[] newArray(int size) {
			return new PicAndLabelEntityTrans$$Parcelable[size];
		}
	};

	public PicAndLabelEntityTrans$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	/**
	 * PGUtils.clone receives the plain instance and this wrapper and fills the wrapper from it, so
	 * the result can go wherever a Parcelable is required.
	 */
	public PicAndLabelEntityTrans$$Parcelable(PicAndLabelEntityTrans user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
