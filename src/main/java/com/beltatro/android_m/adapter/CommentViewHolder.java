/*
 * Displays one reply in a comment list: the replier's nickname, the reply text with an optional
 * clickable target name in front, and a time parsed from the creation string. A row click is
 * passed to the listener registered through setOnItemClickListener, but only when the movement
 * method reports isPassToTv true.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.utils.CircleMovementMethod;
import com.beltatro.android_m.utils.ISpanClick;
import com.beltatro.android_m.utils.NameClickable;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;
import com.beltatro.commonlibrary.utils.DateUtils;

import java.text.SimpleDateFormat;

public class CommentViewHolder extends BaseViewHolder<NoteReplyList> {

    private TextView mCommentName;
    private TextView mContent;
    private RelativeLayout mRoot;
    private TextView mTime;
    private Context mContext;
    private OnItemClickListener mListener;

    /**
     * Inflates item_comment into the parent and looks up the four views once, so setData only
     * fills them in.
     */
    public CommentViewHolder(ViewGroup view, Context mContext) {
        super(view, R.layout.item_comment);
        this.mContext = mContext;
        mCommentName = $(R.id.tv_item_home_comment_name);
        mContent = $(R.id.tv_item_comment_content);
        mRoot = $(R.id.rl_item_comment_parent);
        mTime = $(R.id.tv_item_comment_time);
    }

    @Override public void setData(final NoteReplyList data) {
        super.setData(data);
        final CircleMovementMethod circleMovementMethod =
            new CircleMovementMethod(mContext, R.color.divider_color, R.color.divider_color);

        // An empty nickname is set as empty text so a recycled holder does not show the previous
        // name.
        if (!TextUtils.isEmpty(data.nickName)) {
            mCommentName.setText(data.nickName);
        }
        else {
            mCommentName.setText("");
        }
        String toReplyName = data.commentName;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // A reply prefix is added only when commentSid is neither empty nor "0". For commentSid
        // "5", commentName "A" and content "ok", the text becomes " 回复 A: ok", with "A" clickable.
        if (!TextUtils.isEmpty(data.commentSid) && !"0".equals(data.commentSid)){
            builder.append(" 回复 ");
            if (!TextUtils.isEmpty(toReplyName)){
                builder.append(setClickableSpan(toReplyName, 1));
            }
            builder.append(": ");
        }
        String contentBodyStr = data.content;
        builder.append(contentBodyStr);
        mContent.setText(builder);
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (circleMovementMethod.isPassToTv()) {
                    mListener.onItemClick(v, getDataPosition(), data);
                }
            }
        });
        // The time is formatted only when the content is non-empty. createTime must match
        // "yyyy-MM-dd HH:mm:ss"; a parse failure or a null createTime falls back to
        // getMillionTimeAll.
        if (!TextUtils.isEmpty(data.content)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long timeStart = sdf.parse(data.createTime).getTime();
                mTime.setText(DateUtils.getDinDongLastMessageTimeShow(mContext, timeStart));
            }
            catch (Exception e) {
                e.printStackTrace();
                mTime.setText(DateUtils.getMillionTimeAll());
            }
        }
        else {
            mTime.setText(DateUtils.getMillionTimeAll());
        }
    }

    /**
     * Wraps the whole string in one NameClickable span with the 262626 colour and the given
     * position; the listener gets an empty user id.
     */
    @NonNull private SpannableString setClickableSpan(String textStr, int position) {
        SpannableString subjectSpanText =
            new SpannableString(textStr);
        subjectSpanText.setSpan(
            new NameClickable(mContext,
                new NameClickListener(subjectSpanText, ""), R.color.Color_262626, position),
            0, subjectSpanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return subjectSpanText;
    }

    /**
     * Span click handler holding the clicked name and a user id; its onClick takes no action.
     */
    public class NameClickListener implements ISpanClick {

        private SpannableString userName;
        private String userId;

        public NameClickListener(SpannableString userName, String userId) {
            this.userName = userName;
            this.userId = userId;
        }

        @Override public void onClick(int position) {
        }
    }

    /**
     * Must be called before a row is clicked, since the root click handler calls mListener without
     * a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener;
    }
}
