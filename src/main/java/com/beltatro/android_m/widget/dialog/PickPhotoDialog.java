/*
 * Shows a full-width bottom sheet with camera, photo and cancel buttons. Only cancel dismisses the
 * sheet. The camera and photo buttons both forward to the single listener passed to the
 * constructor, which must tell them apart by view id. setUiBeforShow uses buttons cached by
 * onCreateView, so it must run after it.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.beltatro.android_m.R;

public class PickPhotoDialog extends BaseDialog {
    View.OnClickListener itemsOnclick;
    private Button item_popupwindows_Photo;
    private Button item_popupwindows_camera;
    private Button item_popupwindows_cancel;

    public PickPhotoDialog(Context context, View.OnClickListener listener){
        super(context);
        this.itemsOnclick=listener;
    }
    @Override
    public View onCreateView() {
        widthScale(1f);
        setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
        View  inflate=View.inflate(context.get() ,R.layout.item_popupwindows,null);
        item_popupwindows_camera= (Button)inflate.findViewById(R.id.item_popupwindows_camera);
        item_popupwindows_cancel= (Button) inflate.findViewById(R.id.item_popupwindows_cancel);
        item_popupwindows_Photo= (Button)inflate.findViewById(R.id.item_popupwindows_Photo);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // The same listener gets both buttons; the sheet stays open unless that listener dismisses
        // it.
        item_popupwindows_camera.setOnClickListener(itemsOnclick);
        item_popupwindows_Photo.setOnClickListener(itemsOnclick);
        return false;
    }
}
