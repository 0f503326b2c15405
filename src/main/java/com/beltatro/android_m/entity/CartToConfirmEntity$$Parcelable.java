/*
 * Makes CartToConfirmEntity Parcelable by subclassing it and delegating to PGUtils. writeToParcel
 * writes this object's fields into a Parcel, and the Parcel constructor reads them back. The copy
 * constructor fills a new instance from a plain entity. CREATOR is the hook Android uses to
 * rebuild instances and arrays from a Parcel.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of CartToConfirmEntity.
 */
public class CartToConfirmEntity$$Parcelable extends CartToConfirmEntity implements Parcelable {
	public static final Creator<CartToConfirmEntity$$Parcelable> CREATOR = new Creator<CartToConfirmEntity$$Parcelable>() {
		@Override
		public CartToConfirmEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new CartToConfirmEntity$$Parcelable(parcel);
		}

		@Override
		public CartToConfirmEntity$$Parcelable[] newArray(int size) {
			return new CartToConfirmEntity$$Parcelable[size];
		}
	};

	public CartToConfirmEntity$$Parcelable(Parcel parcel) {
		// Must read the fields in the same order that writeToParcel wrote them; both directions go
		// through PGUtils.
		PGUtils.read(this, parcel);
	}

	public CartToConfirmEntity$$Parcelable(CartToConfirmEntity user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
