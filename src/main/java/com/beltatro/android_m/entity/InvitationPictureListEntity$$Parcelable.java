/*
 * Parcelable wrapper for InvitationPictureListEntity: CREATOR calls the Parcel constructor, and
 * both that constructor and writeToParcel delegate to PGUtils, which keeps the write side and read
 * side of each field in step.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class InvitationPictureListEntity$$Parcelable extends InvitationPictureListEntity implements Parcelable {
	public static final Creator<InvitationPictureListEntity$$Parcelable> CREATOR = new Creator<InvitationPictureListEntity$$Parcelable>() {
		@Override
		public InvitationPictureListEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new InvitationPictureListEntity$$Parcelable(parcel);
		}

		@Override
		public InvitationPictureListEntity$$Parcelable[] newArray(int size) {
			return new InvitationPictureListEntity$$Parcelable[size];
		}
	};

	/**
	 * A Parcel stores values without names, so they must be read back in the order they were
	 * written; routing both directions through PGUtils keeps that order matched.
	 */
	public InvitationPictureListEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public InvitationPictureListEntity$$Parcelable(InvitationPictureListEntity user) {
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
