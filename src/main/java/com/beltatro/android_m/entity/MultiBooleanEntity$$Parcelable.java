/*
 * Parcelable subclass of MultiBooleanEntity whose read, write and clone steps all go through
 * PGUtils; the platform finds CREATOR by its public static name when unmarshalling.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class MultiBooleanEntity$$Parcelable extends MultiBooleanEntity implements Parcelable {
	public static final Creator<MultiBooleanEntity$$Parcelable> CREATOR = new Creator<MultiBooleanEntity$$Parcelable>() {
		@Override
		public MultiBooleanEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new MultiBooleanEntity$$Parcelable(parcel);
		}

		@Override
		public MultiBooleanEntity$$Parcelable[] newArray(int size) {
			// Gives the platform an array of the right type when unmarshalling arrays; every slot
			// starts null until it is filled.
			return new MultiBooleanEntity$$Parcelable[size];
		}
	};

	public MultiBooleanEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public MultiBooleanEntity$$Parcelable(MultiBooleanEntity user) {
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
