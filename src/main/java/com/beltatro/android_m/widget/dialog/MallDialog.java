/*
 * Shows a grid of malls in a dialog, reports the tapped mall to a MallsPop.OnStyleSelect callback,
 * then closes. The list given to the constructor or to setMalls feeds a MallAdapter created in
 * onCreateView. A tap flags only that mall as selected before the callback runs, and the close
 * icon just closes the dialog.
 */
package com.beltatro.android_m.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.MallAdapter;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.widget.popupwindow.MallsPop;
import com.beltatro.commonlibrary.utils.UIUtils;

import java.util.List;

public class MallDialog extends BaseDialog implements View.OnClickListener {

    private List<Mall> malls;
    private MallsPop.OnStyleSelect onBtnClick;
    private MallAdapter mallAdapter;
    ImageView mClosed;
    private GridView mGridView;


    public MallDialog(Context context, @NonNull List<Mall> malls) {
        super(context);
        this.malls = malls;
    }

    public void setMalls(List<Mall> malls) {
        this.malls = malls;
        // Before onCreateView there is no adapter yet, so the new list is only kept and used when
        // the adapter is built.
        if (mallAdapter != null) {
            mallAdapter.setData(malls);
        }
    }

    @Override
    public View onCreateView() {
        widthScale(0.9f);
        View inflate = View.inflate(context.get(), R.layout.dialog_select_mall, null);
        mGridView = (GridView) inflate.findViewById(R.id.gv_mall);
        mClosed = (ImageView) inflate.findViewById(R.id.iv_select_mall_close);
        mClosed.setOnClickListener(this);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every other selection flag so exactly one mall is marked. Example:
                // tapping position 2 of four malls leaves 0, 1 and 3 false and 2 true.
                for (int i = 0; i < malls.size(); i++) {
                    Mall mall = malls.get(i);
                    if (position == i) {
                        mall.setSelect(true);
                    } else {
                        mall.setSelect(false);
                    }
                }
                // Relies on grid positions matching the malls list, which holds because the
                // adapter is always given this same list.
                onBtnClick.setOnStyleSelectListener(malls.get(position));
                if (MallDialog.this.isShowing()) {
                    UIUtils.closeDialog(MallDialog.this);
                }
            }
        });

        // Built from the list held at creation time; later lists reach it through setMalls.
        mallAdapter = new MallAdapter(malls);
        mGridView.setAdapter(mallAdapter);
        return inflate;
    }

    @Override
    public boolean setUiBeforShow() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (this != null && (this.isShowing())) {
            UIUtils.closeDialog(this);
        }
    }


    public void setOnStyleSelectListener(MallsPop.OnStyleSelect onBtnClick) {
        this.onBtnClick = onBtnClick;
    }


}
