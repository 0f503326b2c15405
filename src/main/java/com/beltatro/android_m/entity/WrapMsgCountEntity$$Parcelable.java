/*
 * Makes a WrapMsgCountEntity parcelable. Wrap one with the copy constructor before writing it, and
 * CREATOR reads a new copy back on the receiving end.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

/**
 * Parcelable subclass of WrapMsgCountEntity. Reads, writes and copies all go through PGUtils.
 */
public class WrapMsgCountEntity$$Parcelable extends WrapMsgCountEntity implements Parcelable {
	public static final Creator<WrapMsgCountEntity$$Parcelable> CREATOR = new Creator<WrapMsgCountEntity$$Parcelable>() {
		@Override
		public WrapMsgCountEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new WrapMsgCountEntity$$Parcelable(parcel);
		}

		@Override
		public WrapMsgCountEntity$$Parcelable[] newArray(int size) {
			return new WrapMsgCountEntity$$Parcelable[size];
		}
	};

	public WrapMsgCountEntity$$Parcelable(Parcel parcel) {
		// PGUtils.read has to match the field order that PGUtils.write produced.
		PGUtils.read(this, parcel);
	}

	public WrapMsgCountEntity$$Parcelable(WrapMsgCountEntity user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// Zero means no special contents, such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
