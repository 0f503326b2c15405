package com.beltatro.android_m.adapter;

import android.os.Build;

/**
 * Packs a drawable position type and a position into one int, in the manner of MeasureSpec.
 */
public class ImagePositionSpec
{
    public static final int LEFT = 0;

    /**
     * The top two bits hold the position and the low 30 bits hold the type. LEFT is zero, so it
     * adds no bits.
     */
    public static final int RIGHT = 1 << 31;

    public static final int CENTER = 1 << 30;

    private static final int MODE_SHIFT = 30;

    private static final int MODE_MASK = 0x3 << MODE_SHIFT;

    private static boolean sUseBrokenMakeMeasureSpec;

    /**
     * Creates a specification based on the supplied type and position.
     * <p>
     * <strong>Note:</strong> On API levels up to 17, the implementation does not
     * use bitwise operations to combine the two values, but uses addition.
     * </p>
     * 
     * @param type
     *            the drawable position type
     * @param position
     *            the position, one of {@link #RIGHT}, {@link #LEFT} or {@link #CENTER}
     * @return the combined specification
     */
    public static int makeMeasureSpec(int type, int position)
    {
        // This is recomputed on every call. Addition gives the same result as the bitwise form
        // only when type fits in the low 30 bits and position is one of the constants.
        sUseBrokenMakeMeasureSpec = Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1;
        return sUseBrokenMakeMeasureSpec ? type + position : (type & ~MODE_MASK) | (position & MODE_MASK);
    }

    /**
     * Extracts the position from a specification.
     * 
     * @param measureSpec
     *            the specification to extract the position from
     * @return position, one of {@link #RIGHT}, {@link #LEFT}, or {@link #CENTER}.
     */
    public static int getPosition(int measureSpec)
    {
        // Example: makeMeasureSpec(5, CENTER) gives 0x40000005. getPosition returns CENTER and
        // getType returns 5.
        return measureSpec & MODE_MASK;
    }

    /**
     * Extracts the type from a specification.
     * 
     * @param measureSpec
     *            the specification to extract the type from
     * @return type
     */
    public static int getType(int measureSpec)
    {
        return measureSpec & ~MODE_MASK;
    }

}
