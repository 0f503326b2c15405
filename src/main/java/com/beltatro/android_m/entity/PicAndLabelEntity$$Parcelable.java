/*
 * Parcelable form of PicAndLabelEntity: PGUtils reads it from a Parcel, writes it back out, or
 * copies a plain PicAndLabelEntity into it.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class PicAndLabelEntity$$Parcelable extends PicAndLabelEntity implements Parcelable {
	public static final Creator<PicAndLabelEntity$$Parcelable> CREATOR = new Creator<PicAndLabelEntity$$Parcelable>() {
		@Override
		public PicAndLabelEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new PicAndLabelEntity$$Parcelable(parcel);
		}

		@Override
		public PicAndLabelEntity$$Parcelable[] newArray(int size) {
			return new PicAndLabelEntity$$Parcelable[size];
		}
	};

	/**
	 * Expects the parcel positioned at data written by writeToParcel for this type; starting at
	 * any other position misaligns every field read.
	 */
	public PicAndLabelEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public PicAndLabelEntity$$Parcelable(PicAndLabelEntity user) {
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
