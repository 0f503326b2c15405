/*
 * Makes a PrivateMsgEntity parcelable so a message can pass between screens. It can be built from
 * a Parcel through CREATOR or copied from a plain entity.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of PrivateMsgEntity. Reads, writes and copies all go through PGUtils.
 */
public class PrivateMsgEntity$$Parcelable extends PrivateMsgEntity implements Parcelable {
	/**
	 * Android reads this static field by name to unparcel; newArray only allocates, and the slots
	 * start null.
	 */
	public static final Creator<PrivateMsgEntity$$Parcelable> CREATOR = new Creator<PrivateMsgEntity$$Parcelable>() {
		@Override
		public PrivateMsgEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new PrivateMsgEntity$$Parcelable(parcel);
		}

		@Override
		public PrivateMsgEntity$$Parcelable[] newArray(int size) {
			return new PrivateMsgEntity$$Parcelable[size];
		}
	};

	public PrivateMsgEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	/**
	 * Copies every field of the given message into this instance before it is written out.
	 */
	public PrivateMsgEntity$$Parcelable(PrivateMsgEntity user) {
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
