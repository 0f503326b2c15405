/*
 * Makes InvitationPictureLabelListEntity travel through an Android Parcel: this subclass adds the
 * Parcelable contract and passes every read, write and copy to PGUtils, so the platform rebuilds
 * instances through CREATOR and flattens them through writeToParcel.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class InvitationPictureLabelListEntity$$Parcelable extends InvitationPictureLabelListEntity implements Parcelable {
	public static final Creator<InvitationPictureLabelListEntity$$Parcelable> CREATOR = new Creator<InvitationPictureLabelListEntity$$Parcelable>() {
		@Override
		public InvitationPictureLabelListEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new InvitationPictureLabelListEntity$$Parcelable(parcel);
		}

		@Override
		public InvitationPictureLabelListEntity$$Parcelable[] newArray(int size) {
			return new InvitationPictureLabelListEntity$$Parcelable[size];
		}
	};

	public InvitationPictureLabelListEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	/**
	 * Turns a plain entity into this parcelable form by letting PGUtils.clone carry the given
	 * object's state into this wrapper.
	 */
	public InvitationPictureLabelListEntity$$Parcelable(InvitationPictureLabelListEntity user) {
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
