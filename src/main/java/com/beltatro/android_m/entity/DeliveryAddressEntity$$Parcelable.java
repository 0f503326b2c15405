/*
 * Parcelable subclass of DeliveryAddressEntity in which every read, write and copy of fields goes
 * through PGUtils, and CREATOR rebuilds instances with the parcel constructor.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of DeliveryAddressEntity.
 */
public class DeliveryAddressEntity$$Parcelable extends DeliveryAddressEntity implements Parcelable {
	public static final Creator<DeliveryAddressEntity$$Parcelable> CREATOR = new Creator<DeliveryAddressEntity$$Parcelable>() {
		@Override
		public DeliveryAddressEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new DeliveryAddressEntity$$Parcelable(parcel);
		}

		@Override
		public DeliveryAddressEntity$$Parcelable[] newArray(int size) {
			return new DeliveryAddressEntity$$Parcelable[size];
		}
	};

	public DeliveryAddressEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	/**
	 * Copies the fields of an existing address into this new instance through PGUtils.clone, so
	 * that a plain address can be written to a Parcel.
	 */
	public DeliveryAddressEntity$$Parcelable(DeliveryAddressEntity user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
