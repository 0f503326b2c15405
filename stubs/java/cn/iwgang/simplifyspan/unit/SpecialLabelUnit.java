// Stand-in for SimplifySpan's SpecialLabelUnit: a label (text in its own colour and size, on an
// optional background colour) set into a line, aligned to its top, centre or bottom.
package cn.iwgang.simplifyspan.unit;

public class SpecialLabelUnit {
    public static final int GRAVITY_TOP = 1;
    public static final int GRAVITY_CENTER = 2;
    public static final int GRAVITY_BOTTOM = 3;

    private final String mText;
    private final int mTextColor;
    private final float mTextSizeSp;
    private final int mBgColor;
    private int mGravity = GRAVITY_BOTTOM;

    /** textSize is in sp; bgColor 0 means no background. */
    public SpecialLabelUnit(String text, int textColor, float textSize, int bgColor) {
        mText = text;
        mTextColor = textColor;
        mTextSizeSp = textSize;
        mBgColor = bgColor;
    }

    public SpecialLabelUnit setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public float getTextSizeSp() {
        return mTextSizeSp;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getGravity() {
        return mGravity;
    }
}
