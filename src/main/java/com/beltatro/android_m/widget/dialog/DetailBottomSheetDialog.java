/*
 * Shows a full-width bottom sheet with modify and delete buttons and forwards each tap to a single
 * BottomClickListener. The layout is inflated in onCreateView, setUiBeforShow makes this dialog
 * the click handler of both buttons, and onClick maps the pressed button id to the matching
 * listener method. A listener should therefore be set with setOnBottomClickListener before the
 * sheet is shown.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.beltatro.android_m.R;

public class DetailBottomSheetDialog extends BottomBaseDialog implements View.OnClickListener {

    private Context mContext;
    private Button mModify;
    private Button mDelete;
    /**
     * Receives the button taps, set through setOnBottomClickListener.
     */
    private BottomClickListener mListener;


    public DetailBottomSheetDialog(Context context, View anchorView) {
        super(context, anchorView);
        this.mContext = context;
    }


    public DetailBottomSheetDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public DetailBottomSheetDialog(Context context, String[] title, View anchorView) {
        super(context, anchorView);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        // Spans the whole screen width, cannot be dragged, and tapping outside does not cancel it.
        widthScale(1.0f);
        setIsMove(false);
        setCanceledOnTouchOutside(false);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View view = View.inflate(context.get(), R.layout.dialog_detail_bottom, null);
        mModify = (Button) view.findViewById(R.id.btn_modify);
        mDelete = (Button) view.findViewById(R.id.btn_delete);
        return view;
    }

    @Override
    public boolean setUiBeforShow() {
        // Guarded because the buttons exist only once onCreateView has inflated the layout.
        if (mModify != null){
            mModify.setOnClickListener(this);
        }
        if (mDelete != null){
            mDelete.setOnClickListener(this);
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify:
                mListener.modify();
                break;
            case R.id.btn_delete:
                mListener.delete();
                break;
        }
    }

    public void setOnBottomClickListener(BottomClickListener listener  ) {
       this.mListener = listener;

    }

    public  interface BottomClickListener{
        void modify();
        void delete();
    }
}
