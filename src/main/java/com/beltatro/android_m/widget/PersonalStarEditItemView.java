/*
 * Builds an editable profile row from XML attributes in the same way as the plain edit row, but
 * inflates the starred layout. The constructor reads the attributes, and initView inflates the
 * layout into this view, sets up the title, the EditText, the divider and the arrow, then calls
 * initEditText. That watcher saves the edit start and the prior text in beforeTextChanged.
 * onTextChanged then checks the run of count chars from that start for an emoji and restores the
 * saved text if one is found. resetText keeps the restore from being checked again.
 */
package com.beltatro.android_m.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.commonlibrary.utils.StringUtils;

public class PersonalStarEditItemView extends RelativeLayout {
    private TextView         mTitle;
    private EditText         mDes;
    private View             mDivider;
    private ImageView        mArrow;
    private RelativeLayout   mPersonalParent;
    /**
     * Set from inflate with this as root, so it refers to this view itself.
     */
    private View             mContainer;
    private final float      titleTextSize;
    private final float      mTitleWith;
    private final float      contentTextSize;
    private int              mTitleTextColor;
    private int              contentTextHintColcr;
    /**
     * Raised just before the restoring setText and lowered by the onTextChanged that the restore
     * fires.
     */
    private boolean           resetText;
    /**
     * Start of the changed range taken before each user edit. onTextChanged treats it as where the inserted
     * text begins.
     */
    private int               cursorPos;
    /**
     * Text before the current user edit, which is what a rejected emoji insertion is rolled back
     * to.
     */
    private String             inputAfterText;

    public PersonalStarEditItemView(Context context) {
        this(context, null);
    }

    public PersonalStarEditItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalStarEditItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.PersonalItemView);
        String title = attributes.getString(0);
        String des = attributes.getString(1);
        String hint = attributes.getString(5);
        // With the default of -1, no LengthFilter is installed.
        int maxLength = attributes.getInt(6,-1);
        titleTextSize = attributes.getDimension(9,getResources().getDimension(R.dimen.DIMEN_28_0PX));
        mTitleWith = attributes.getDimension(8,getResources().getDimension(R.dimen.DIMEN_112_0PX));
        contentTextSize = attributes.getDimension(10,getResources().getDimension(R.dimen.DIMEN_28_0PX));
        boolean params = attributes.getBoolean(3, false);
        boolean enableDivider = attributes.getBoolean(2, false);
        boolean enableArrow = attributes.getBoolean(4, false);
        boolean isCipher = attributes.getBoolean(7, false);
        boolean isEdit = attributes.getBoolean(14, true);
        mTitleTextColor = attributes.getColor(11,getResources().getColor(R.color.font_good_result_color));
        contentTextHintColcr = attributes.getColor(13,getResources().getColor(R.color.font_edit_hint_color));
        attributes.recycle();
        initView(context, title, des, hint, maxLength, enableDivider, enableArrow, isCipher, params,isEdit);
    }

    private void initView(Context context, String title, String des, String hint, int maxLength, boolean enableDivider,
                          boolean enableArrow, boolean isCipher, boolean param,boolean isEdit) {
        mContainer = LayoutInflater.from(context).inflate(R.layout.view_personal_edit_star_item, this);
        mTitle = (TextView) findViewById(R.id.tv_personal_title);
        mDes = (EditText) findViewById(R.id.tv_personal_edit_des);
        mDivider = findViewById(R.id.divider);
        mArrow = (ImageView) findViewById(R.id.iv_personal_arrow);
        mPersonalParent = (RelativeLayout) findViewById(R.id.personal_edit_container);
        // The fixed width, margins and centring apply only when the flag is set and the title is
        // non-empty.
        if (param && !TextUtils.isEmpty(title)) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.width = (int) mTitleWith;
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.leftMargin = (int) getResources().getDimension(R.dimen.DIMEN_28_0PX);
            params.topMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            params.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.DIMEN_10_0PX);
            mTitle.setLayoutParams(params);
            mTitle.setText(title);
        } else if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        mTitle.setTextColor(mTitleTextColor);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        mDes.setTextSize(TypedValue.COMPLEX_UNIT_PX,contentTextSize);
        if(maxLength != -1){
            //限制输入的字符数
            mDes.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(maxLength)});
        }
        if (isCipher){
            mDes.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Without either kind of focus the field takes no keyboard input, though setDescription
        // can still change it.
        if (!isEdit){
            mDes.setFocusable(isEdit);
            mDes.setFocusableInTouchMode(isEdit);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText(title);
        }
        // Set before the emoji watcher exists, so the initial value is not checked for emoji.
        if (!TextUtils.isEmpty(des)) {
            mDes.setText(des);
        }
        if (!TextUtils.isEmpty(hint)) {
            mDes.setHint(hint);
            mDes.setHintTextColor(contentTextHintColcr);
            mDes.setHintTextColor(getResources().getColor(R.color.font_secondary_color));
        }
        if (enableDivider) {
            mDivider.setVisibility(View.VISIBLE);
        }

        if (enableArrow) {
            mArrow.setVisibility(View.VISIBLE);
        }

        // Brings back the hint colour whenever the text becomes empty.
        mDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() <= 0) {
                    mDes.setHintTextColor(getResources().getColor(R.color.font_secondary_color));
                }
            }
        });
        // The order matters: attaching the watcher last keeps the initial text unchecked.
        initEditText();
    }

    /**
     * Ignores empty input. The cursor index is clamped to at least 0, so a value that ends up
     * empty after the emoji revert selects 0. For example, "a" gives 0, "abc" gives 2, and 25
     * chars give 19.
     */
    public void setDescription(String des) {
        if(TextUtils.isEmpty(des)) return;
        mDes.setText(des);
        int len = mDes.getText().length();
        if (len <= 20) {
            mDes.setSelection(Math.max(len - 1, 0));
        } else {
            mDes.setSelection(19);
        }
    }

    public String getText(){
        return mDes.getText().toString().trim();
    }

    /**
     * The extra watcher runs alongside the emoji check and also receives the restore after a
     * rejected emoji.
     */
    public void setDesTextWatcher(TextWatcher w){
        mDes.addTextChangedListener(w);
    }

    private void initEditText(){
        mDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!resetText) {
                    // Saved only for user edits. The start passed here is the same start
                    // onTextChanged receives for this edit.
                    cursorPos = start;
                    inputAfterText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!resetText) {
                    // Inserts shorter than two chars are not checked.
                    if (count >= 2) {//表情符号的字符长度最小为2
                        CharSequence input = null;
                        // The inserted run is taken to start at the edit start saved before the edit.
                        // With "ab", cursor 2 and a 2-char paste, subSequence(2, 4) is checked. A
                        // range past the end is not checked.
                        if (cursorPos + count <= s.length()) {
                            input = s.subSequence(cursorPos, cursorPos + count);
                        }
                        if (input != null && StringUtils.containsEmoji(input.toString())) {
                            // Must be set before setText, because setText calls onTextChanged
                            // again synchronously.
                            resetText = true;
                            //是表情符号就将文本还原为输入表情符号之前的内容
                            ToastUtil.showToast(ResourceUtil.getString(R.string.not_allow_input_emoji), ToastUtil.DEFAULT_DURATION);
                            // Rolls back to the text saved before this edit and moves the cursor
                            // to its end.
                            mDes.setText(inputAfterText);
                            mDes.setSelection(inputAfterText.length());
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                                // 将光标追踪到内容的最后
                            }
                        }
                    }
                } else {
                    // Clears the flag on the restore pass, so the next user edit is checked again.
                    resetText = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


   /**
    * Sets the cursor to the trimmed length. For "ab  " that is 2, just after 'b'.
    */
   public void setSelection(){
       mDes.setSelection(mDes.getText().toString().trim().length());
   }

    public EditText getEditText(){
        return mDes;
    }

}
