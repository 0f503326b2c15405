/*
 * Parcelable wrapper for TransInvitationPictureList; the platform calls CREATOR.createFromParcel
 * to rebuild it and writeToParcel to flatten it, with PGUtils doing both jobs.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class TransInvitationPictureList$$Parcelable extends TransInvitationPictureList implements Parcelable {
	public static final Creator<TransInvitationPictureList$$Parcelable> CREATOR = new Creator<TransInvitationPictureList$$Parcelable>() {
		@Override
		public TransInvitationPictureList$$Parcelable createFromParcel(Parcel parcel) {
			return new TransInvitationPictureList$$Parcelable(parcel);
		}

		@Override
		public TransInvitationPictureList$$Parcelable[] newArray(int size) {
			return new TransInvitationPictureList$$Parcelable[size];
		}
	};

	/**
	 * Fills the new object straight from the parcel: the parent's no-argument constructor runs
	 * first, then PGUtils sets the fields.
	 */
	public TransInvitationPictureList$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public TransInvitationPictureList$$Parcelable(TransInvitationPictureList user) {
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
