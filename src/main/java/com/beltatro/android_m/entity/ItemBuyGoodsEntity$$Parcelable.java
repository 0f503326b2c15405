/*
 * Lets ItemBuyGoodsEntity be passed as a Parcelable: CREATOR builds instances from a Parcel, a
 * second constructor copies a plain entity in, and PGUtils does the actual field work in both
 * directions.
 */
package com.beltatro.android_m.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.baoyz.pg.PGUtils;

public class ItemBuyGoodsEntity$$Parcelable extends ItemBuyGoodsEntity implements Parcelable {
	public static final Creator<ItemBuyGoodsEntity$$Parcelable> CREATOR = new Creator<ItemBuyGoodsEntity$$Parcelable>() {
		@Override
		public ItemBuyGoodsEntity$$Parcelable createFromParcel(Parcel parcel) {
			return new ItemBuyGoodsEntity$$Parcelable(parcel);
		}

		@Override
		public ItemBuyGoodsEntity$$Parcelable[] newArray(int size) {
			return new ItemBuyGoodsEntity$$Parcelable[size];
		}
	};

	public ItemBuyGoodsEntity$$Parcelable(Parcel parcel) {
		PGUtils.read(this, parcel);
	}

	public ItemBuyGoodsEntity$$Parcelable(ItemBuyGoodsEntity user) {
		PGUtils.clone(user, this);
	}

	@Override
	public int describeContents() {
		// 0 means no special contents, such as file descriptors, are declared for this object.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		PGUtils.write(this, parcel);
	}
}
