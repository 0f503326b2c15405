/*
 * Shows filter attributes, one row per attribute name, each with a grid of its values driven by a
 * fresh GoodsAttrsAdapter. Each name's `nameIsChecked` flag holds its expanded state. The
 * more/collapse toggle flips that flag and rebinds the grid. Tapping a value toggles its checked
 * flag; in the price group this unchecks every other value. Every tap posts a ResetMaxAndMinEvent
 * on the default EventBus.
 */
package com.beltatro.android_m.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.event.ResetMaxAndMinEvent;
import com.beltatro.android_m.utils.ResourceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsAttrListAdapter extends BaseAdapter {

    /**
     * Row holder, cached in the row's tag so `findViewById` runs only when a row is inflated.
     */
    static class MyView {
        public TextView name;
        public GridView grid;
        public TextView moreOrCollaspse;
    }

    private Context context;
    private List<SaleAttributeNameVo> data;

    /**
     * Loaded once per adapter. Their bounds must be set because `setCompoundDrawables` draws using
     * the drawable's own bounds.
     */
    private final Drawable drawableUp;
    private final Drawable drawableDown;

    public GoodsAttrListAdapter(Context context, List<SaleAttributeNameVo> pData) {
        this.context = context;
        data = pData;
        drawableUp = context.getResources().getDrawable(R.mipmap.sort_common_up);
        drawableDown = context.getResources().getDrawable(R.mipmap.sort_common_down);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        //缓存类
        final MyView view;

        if (v == null) {
            view = new MyView();
            v = View.inflate(context, R.layout.item_goods_attr_list, null);
            view.name = (TextView) v.findViewById(R.id.attr_list_name);
            view.moreOrCollaspse = (TextView) v.findViewById(R.id.more_or_collaspse);
            view.grid = (GridView) v.findViewById(R.id.attr_list_grid);
            // A transparent selector, so tapped grid cells show no default highlight.
            view.grid.setSelector(new ColorDrawable(0));
            v.setTag(view);
        } else {
            view = (MyView) v.getTag();
        }

        // The toggle appears only when the name has more than three values, for example four.
        // INVISIBLE still reserves its space, so the row layout stays the same either way.
        if (data.get(position).getSaleVo().size() > 3) {
            view.moreOrCollaspse.setVisibility(View.VISIBLE);
        } else {
            view.moreOrCollaspse.setVisibility(View.INVISIBLE);
        }

        view.name.setText(data.get(position).getName());
        // A new inner adapter is created per bind so a recycled grid always shows this position's
        // values.
        final GoodsAttrsAdapter adapter = new GoodsAttrsAdapter(context);
        view.grid.setAdapter(adapter);
        adapter.notifyDataSetChanged(data.get(position).isNameIsChecked(), data.get(position).getSaleVo());

        // Arrow and label come from the stored flag, so a recycled row shows the right state.
        if (data.get(position).isNameIsChecked()) {
            view.moreOrCollaspse.setCompoundDrawables(null, null, drawableUp, null);
            view.moreOrCollaspse.setText(ResourceUtil.getString(R.string.collapse));
        } else {
            view.moreOrCollaspse.setCompoundDrawables(null, null, drawableDown, null);
            view.moreOrCollaspse.setText(ResourceUtil.getString(R.string.more));
        }

        view.moreOrCollaspse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and text follow the old flag value, then the flag is flipped and the
                // grid is rebound with the new state.
                if (data.get(position).isNameIsChecked()) {
                    ((TextView) v).setCompoundDrawables(null, null, drawableDown, null);
                    view.moreOrCollaspse.setText(ResourceUtil.getString(R.string.more));
                } else {
                    ((TextView) v).setCompoundDrawables(null, null, drawableUp, null);
                    view.moreOrCollaspse.setText(ResourceUtil.getString(R.string.collapse));
                }
                data.get(position).setNameIsChecked(!data.get(position).isNameIsChecked());
                adapter.notifyDataSetChanged(data.get(position).isNameIsChecked(), data.get(position).getSaleVo());
            }
        });

        view.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                SaleAttributeNameVo saleAttributeNameVo = data.get(position);
                String name = saleAttributeNameVo.getName();
                // Toggles the tapped value, so tapping a checked value unchecks it.
                saleAttributeNameVo.getSaleVo().get(position1).setChecked(!saleAttributeNameVo.getSaleVo().get(position1).isChecked());
                // The price group is found by comparing the name with the localized price string.
                // Unchecking the other values keeps at most one price value checked, and this
                // branch also posts an event carrying `true`.
                if (TextUtils.equals(ResourceUtil.getString(R.string.price), name)) {
                    for (int i = 0; i < data.get(position).getSaleVo().size(); i++) {
                        if (i != position1) {
                            data.get(position).getSaleVo().get(i).setChecked(false);
                        }
                    }
                    view.requestFocus();
                    EventBus.getDefault().post(new ResetMaxAndMinEvent(true));
                }
                // Posted on every tap, so a price tap posts `true` and then `false`.
                EventBus.getDefault().post(new ResetMaxAndMinEvent(false));
                // Redraws the grid with the updated checked flags.
                adapter.notifyDataSetChanged();
            }
        });
        return v;
    }
}
