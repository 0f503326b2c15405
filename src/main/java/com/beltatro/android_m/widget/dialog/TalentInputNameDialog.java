/*
 * Shows a name-entry dialog at 90% of the window width whose field refuses emoji-range input, and
 * hands the typed text to a ConfirmClickListener. Views are looked up in onCreateView and wired in
 * setUiBeforShow. Cancel and the close icon both close through UIUtils, while confirm only calls
 * the listener and leaves the dialog open.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.utils.UIUtils;

public class TalentInputNameDialog extends BaseDialog implements View.OnClickListener {

    private ImageView mClosed;
    private EditText  mInputName;
    private TextView mCancel;
    private TextView mConfirm;
    private ConfirmClickListener mListener;

    public TalentInputNameDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(context.get(), R.layout.dialog_inputname, null);
        mInputName = (EditText) inflate.findViewById(R.id.tv_input_name);
        mCancel = (TextView) inflate.findViewById(R.id.tv_input_name_cancel);
        mConfirm = (TextView) inflate.findViewById(R.id.tv_input_name_ok);
        mClosed = (ImageView) inflate.findViewById(R.id.iv_input_name_close);

        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        mClosed.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        mConfirm.setOnClickListener(this);
        // setFilters replaces any filters already on the field, such as a length limit set in the
        // layout.
        mInputName.setFilters(new InputFilter[]{EMOJI_FILTER});
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_input_name_cancel:
                UIUtils.closeDialog(this);
                break;
            case R.id.tv_input_name_ok:
                // mListener must be set through setConfirmClickListener before confirm is tapped;
                // the text is passed unchecked and may be empty.
                mListener.showName(mInputName.getText().toString());
                break;
            case R.id.iv_input_name_close:
                UIUtils.closeDialog(this);
                break;
        }
    }

    public void setConfirmClickListener(ConfirmClickListener listener){
        mListener = listener;
    }

    public interface ConfirmClickListener{
        void showName(String name);
    }

    public static InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Any UTF-16 surrogate in the inserted chunk marks a character outside the Basic
            // Multilingual Plane, where most emoji lie. Returning "" drops the whole chunk, so
            // pasting "ab😀" inserts nothing.
            for (int index = start; index < end; index++) {
                int type = Character.getType(source.charAt(index));
                if (type == Character.SURROGATE) {
                    return "";
                }
            }
            // null keeps the inserted text unchanged.
            return null;
        }
    };
}
