/*
 * EditText that puts a clear icon in the right compound drawable slot and recomputes whether to
 * show it on every text change, focus change and setter call, keeping the left, top and bottom
 * drawables as they are. A tap released over the icon's strip empties the text, which in turn
 * hides the icon.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end, shown while it has focus and holds text; tapping
 * the icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearIcon;
    private boolean mClearIconEnabled = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClearIcon(getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearIcon(Drawable icon) {
        // The icon is a square 1.2 times the text size; for example, 40px text gives 48px. The
        // size is taken when the icon is set, so later text size changes do not resize it.
        int size = (int) (getTextSize() * 1.2f);
        icon.setBounds(0, 0, size, size);
        mClearIcon = icon;
        updateIcon();
    }

    /** false never shows the clear icon. */
    public void setClearIconVisible(boolean visible) {
        mClearIconEnabled = visible;
        updateIcon();
    }

    private void updateIcon() {
        // Returns early while no icon has been assigned yet.
        if (mClearIcon == null) {
            return;
        }
        boolean show = mClearIconEnabled && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? mClearIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area is the icon's width to the left of the right padding: a width of 600,
        // padding of 20 and a 48px icon react to releases from x 532. Returning true consumes the
        // release, so the base class does not handle it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - mClearIcon.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
