// Stand-in for SimplifySpan's SimplifySpanBuild: builds a SpannableStringBuilder from plain text
// and labels. A label is drawn by a ReplacementSpan (background, text colour, text size, vertical
// gravity within the line).
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

public class SimplifySpanBuild {
    private final Context mContext;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /**
     * The TextView argument is dropped in this stub; SimplifySpan's own builder keeps it so that
     * clickable units can receive taps.
     */
    public SimplifySpanBuild(Context context, TextView textView) {
        mContext = context;
    }

    public SimplifySpanBuild appendNormalText(String text) {
        if (text != null) {
            mBuilder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild appendSpecialUnit(SpecialLabelUnit unit) {
        int start = mBuilder.length();
        mBuilder.append(unit.getText());
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit.getTextSizeSp(),
                mContext.getResources().getDisplayMetrics());
        mBuilder.setSpan(new LabelSpan(unit, textSizePx), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }

    private static final class LabelSpan extends ReplacementSpan {
        private final SpecialLabelUnit mUnit;
        private final float mTextSize;

        LabelSpan(SpecialLabelUnit unit, float textSize) {
            mUnit = unit;
            mTextSize = textSize;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Paint labelPaint = labelPaint(paint);
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(labelPaint.measureText(text, start, end));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Paint labelPaint = labelPaint(paint);
            Paint.FontMetrics metrics = labelPaint.getFontMetrics();
            float labelHeight = metrics.descent - metrics.ascent;
            float labelTop;
            if (mUnit.getGravity() == SpecialLabelUnit.GRAVITY_TOP) {
                labelTop = top;
            } else if (mUnit.getGravity() == SpecialLabelUnit.GRAVITY_CENTER) {
                labelTop = top + (bottom - top - labelHeight) / 2f;
            } else {
                labelTop = bottom - labelHeight;
            }
            float width = labelPaint.measureText(text, start, end);
            if (mUnit.getBgColor() != 0) {
                int color = labelPaint.getColor();
                labelPaint.setColor(mUnit.getBgColor());
                canvas.drawRect(new RectF(x, labelTop, x + width, labelTop + labelHeight), labelPaint);
                labelPaint.setColor(color);
            }
            canvas.drawText(text, start, end, x, labelTop - metrics.ascent, labelPaint);
        }

        private Paint labelPaint(Paint base) {
            Paint labelPaint = new Paint(base);
            labelPaint.setTextSize(mTextSize);
            labelPaint.setColor(mUnit.getTextColor());
            return labelPaint;
        }
    }
}
