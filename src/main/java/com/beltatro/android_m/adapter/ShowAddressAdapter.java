/*
 * Shows a list of strings and colours the last place where a search key occurs in each row. Rows
 * are recycled through a ViewHolder kept in the view's tag. The constructor's type picks the
 * highlight colour and whether the location icon shows. The key's match range is passed to
 * SpannableUtils.setTextForeground. Tapping a row's name hands its position and string to the
 * listener from setOnItemClickListener, so that listener must be set before any row is tapped.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.SpannableUtils;
import com.beltatro.commonlibrary.adapter.OnItemClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述 自定义列表显示适配器
 */
public class ShowAddressAdapter extends BaseAdapter {

    /**
     * Search text to highlight; it is quoted before being compiled, so it always matches
     * literally.
     */
    private final String key;
    private OnItemClickListener mListener;

    /**
     * Caches the row's views so a recycled row skips findViewById.
     */
    static class ViewHolder {
        TextView name;
        ImageView icon;
    }

    private final List<String> mList;
    private int type=1;
    private final Context mContext;
    //文字变色
    private SpannableString spannableString=null;

    public ShowAddressAdapter(Context context, List<String> list,String key,int type) {
        mContext = context;
        mList = list;
        this.key=key;
        this.type=type;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view;
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag; a new row is inflated and
        // tagged once.
        if (convertView != null) {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.item_popup_address, null);
            holder=new ViewHolder();
            holder.name=(TextView) view.findViewById(R.id.tv_item_address);
            holder.icon=(ImageView) view.findViewById(R.id.iv_icon_dingwei);
            view.setTag(holder);
        }
        final String name = mList.get(position);
        //正则表达式,定位到关键字index
        int start=-1;
        // Pattern.quote keeps regex characters in the key, such as "." or "(", from acting as
        // operators.
        Pattern p = Pattern.compile(Pattern.quote(key));
        Matcher matcher = p.matcher(name);
        while (matcher.find()) {
            start=matcher.start();
        }

        //如果相匹配,则按照相应的颜色和样式显示
        if(1==type){
            holder.icon.setVisibility(View.GONE);
            // Both branches give the range start to start plus key length, since at start 0 the
            // end key.length() equals key.length()+start.
            if (start==0) {
                // -1 is the ARGB int for opaque white.
                spannableString = SpannableUtils.setTextForeground(name, start, key.length(), -1);
            }else{
                spannableString= SpannableUtils.setTextForeground(name, start,key.length()+start, -1);
            }
        }else if(2==type){
            holder.icon.setVisibility(View.VISIBLE);
            if (start==0) {
                spannableString = SpannableUtils.setTextForeground(name, start, key.length(), mContext.getResources().getColor(R.color.font_secondary_color));
            }else{
                spannableString= SpannableUtils.setTextForeground(name, start,key.length()+start, mContext.getResources().getColor(R.color.font_secondary_color));
            }
            // Types 2 and 3 draw the rest of the text in the secondary colour while the matched
            // part uses the span colour.
            holder.name.setTextColor(mContext.getResources().getColor(R.color.font_secondary_color));
        }else if(3==type){
            holder.icon.setVisibility(View.VISIBLE);
            if (start==0) {
                spannableString = SpannableUtils.setTextForeground(name, start, key.length(), mContext.getResources().getColor(R.color.male_themeColor));
            }else{
                spannableString= SpannableUtils.setTextForeground(name, start,key.length()+start, mContext.getResources().getColor(R.color.male_themeColor));
            }
            holder.name.setTextColor(mContext.getResources().getColor(R.color.font_secondary_color));
        }
        // A null or zero-length span falls back to the plain string.
        if(!TextUtils.isEmpty(spannableString)){
            holder.name.setText(spannableString);
        }else{
            holder.name.setText(name);
        }
        // The listener captures this call's position and string, so a recycled row reports the
        // item it currently shows.
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(v, position, name);
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
