/*
 * Lists the comments on a note, each as a single styled TextView. setDatas copies the given
 * comments into the adapter's own list. getView builds each line in a SpannableStringBuilder and
 * uses appendName to colour the names darker than the rest of the text. Whether a line reads as a
 * reply depends only on commentSid: any value other than empty or "0" adds the reply part with
 * commentName.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.NoteReplyList;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments shown under a note, one line each: "name: text", or "name 回复 other: text" for a
 * reply to another comment.
 */
public class NoteListReplyAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<NoteReplyList> mDatas = new ArrayList<>();

    public NoteListReplyAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list is cleared first, so a null argument leaves the adapter empty rather than keeping
     * the old comments.
     */
    public void setDatas(List<NoteReplyList> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        if (convertView instanceof TextView) {
            view = (TextView) convertView;
        } else {
            view = new TextView(mContext);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setTextColor(mContext.getResources().getColor(R.color.COLOR_727171));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mContext.getResources().getDisplayMetrics());
            view.setPadding(0, padding, 0, padding);
        }
        NoteReplyList reply = mDatas.get(position);
        int nameColor = mContext.getResources().getColor(R.color.Color_262626);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendName(builder, reply.nickName, nameColor);
        // A commentSid that is null, empty or "0" marks a top-level comment; any other value
        // writes the reply marker and the replied-to name.
        if (!TextUtils.isEmpty(reply.commentSid) && !"0".equals(reply.commentSid)) {
            builder.append(" 回复 ");
            appendName(builder, reply.commentName, nameColor);
        }
        // The colon is written even when the names are empty, so a comment with no names shows as
        // ": text".
        builder.append(": ");
        // A null content leaves the line ending right after the colon.
        if (reply.content != null) {
            builder.append(reply.content);
        }
        view.setText(builder);
        return view;
    }

    private void appendName(SpannableStringBuilder builder, String name, int color) {
        // Empty or null names add nothing, so no zero-length span is ever set.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int start = builder.length();
        builder.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended right after the
        // name, such as the reply marker or the colon.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
