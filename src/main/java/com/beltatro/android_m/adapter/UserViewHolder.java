package com.beltatro.android_m.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import rx.Observable;

/**
 * Binds a User to a row showing the login name and an avatar loaded through GlideUtils.load. The
 * constructor finds both views once. setData sets both on every bind.
 */
public class UserViewHolder extends BaseViewHolder<User> {
    private TextView mTv_name;
    private ImageView mImg_face;


    public UserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user);
        mTv_name = $(R.id.tv_name);
        mImg_face = $(R.id.iv_avatar);
    }

    @Override
    public void setData(User person) {
        // just emits the single login value on the calling thread as soon as it is subscribed;
        // RxBinding's text action sets it on the name view.
        Observable.just(person.getLogin())
                .subscribe(RxTextView.text(mTv_name));
        GlideUtils.load(getContext(), mImg_face, person.getAvatarUrl());
    }
}
