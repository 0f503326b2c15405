/*
 * Wraps NoteReplyList so it can cross a Parcel, with CREATOR, the constructors and writeToParcel
 * each handing their work to PGUtils.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class NoteReplyList$$Parcelable extends NoteReplyList implements Parcelable {
	public static final Creator<NoteReplyList$$Parcelable> CREATOR = new Creator<NoteReplyList$$Parcelable>() {
		@Override
		public NoteReplyList$$Parcelable createFromParcel(Parcel parcel) {
			return new NoteReplyList$$Parcelable(parcel);
		}

		@Override
		public NoteReplyList$$Parcelable[] newArray(int size) {
			return new NoteReplyList$$Parcelable[size];
		}
	};

	public NoteReplyList$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public NoteReplyList$$Parcelable(NoteReplyList user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The flags argument is not used; PGUtils.write decides what goes into the parcel from
		// this object alone.
		PGUtils.write(this, parcel);
	}
}
