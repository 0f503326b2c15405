/*
 * Binds a TalentListData entry either as a picture tile or as a camera tile, depending on
 * isCamera(). A picture tile loads the entry's first picture, rounded, and opens the share detail
 * screen by sid when tapped. A camera tile asks for camera permission through HiPermission and
 * then opens the publish screen.
 */
package com.beltatro.android_m.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.permission.HiPermission;
import com.beltatro.android_m.permission.PermissionCallback;
import com.beltatro.android_m.permission.PermissionItem;
import com.beltatro.android_m.utils.ActivityUtil;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.utils.image.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.NoteEntity;

public class PhotoViewHolder extends BaseViewHolder<TalentListData> {
    public static final int CAMERA = 5;
    public static final int IMAGE = 6;
    private ImageView image;
    private final Context mContext;
    private View camera;
    private OnItemClickListener listener;

    /**
     * Holds the Context strongly; it only gates the camera click, while navigation uses
     * getContext().
     */
    public PhotoViewHolder(Context ctx, ViewGroup parent) {
        super(parent, R.layout.item_write_photo_left);
        mContext = ctx;
        image = $(R.id.tbv_write_photo);
        camera = $(R.id.tbv_write_camera);
    }

    @Override
    public void setData(final TalentListData entity) {
        // A null entity changes nothing, so a recycled view keeps what its previous bind set.
        if (entity != null) {
            if (entity.isCamera() == false) {
                camera.setVisibility(View.GONE);
                // Only the first picture is shown; an empty or null list loads an empty name,
                // leaving the placeholder.
                if (entity.getInvitationPictureList() != null && entity.getInvitationPictureList().size() > 0) {
                    GlideUtils.loadRound(getContext(),
                            image, "http://images.mall.example/images", entity
                                    .getInvitationPictureList().get(0).picture, R.mipmap.placehold);
                } else {
                    GlideUtils.loadRound(getContext(),
                            image, "http://images.mall.example/images", "", R.mipmap.placehold);

                }
                // Set again on every bind so that the listener captures the current entity, and a
                // recycled holder opens the right sid.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ActivityUtil.go2TalentShareDetailActivity(getContext(), String.valueOf(entity.getSid()));
                    }
                });
            } else {
                camera.setVisibility(View.VISIBLE);
                camera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Context context = getContext();
                        // The dialog and the navigation use context from getContext(); mContext is
                        // only checked for null.
                        if (mContext != null) {
                            List<PermissionItem> permissionItems = new ArrayList<>();
                            // The only permission requested is CAMERA, with a label and an icon
                            // for the dialog.
                            permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "相机权限", R.drawable.permission_ic_camera));
                            HiPermission.create(context)
                                    .title(ResourceUtil.getString(com.beltatro.android_m.R.string.permission_cus_title))
                                    .permissions(permissionItems)
                                    .msg(ResourceUtil.getString(com.beltatro.android_m.R.string.permission_cus_msg2)).animStyle(com.beltatro.android_m.R.style.PermissionAnimScale)
                                    .checkMutiPermission(new PermissionCallback() {
                                        @Override
                                        public void onClose() {
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Both a finished request and an already granted
                                            // permission open publishing with argument 0.
                                            ActivityUtil.go2PublishTalent(context, 0);
                                        }

                                        @Override
                                        public void onDeny(String permission, int position) {

                                        }

                                        @Override
                                        public void onGuarantee(String permission, int position) {
                                            ActivityUtil.go2PublishTalent(context, 0);
                                        }
                                    });
                        }

                    }
                });
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * The callback type takes a NoteEntity, not a TalentListData.
         */
        void onItemClickListener(View view, int position, NoteEntity entity);
    }
}
