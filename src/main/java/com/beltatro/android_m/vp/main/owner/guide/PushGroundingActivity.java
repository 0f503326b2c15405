/*
 * Lets a shopping guide list a product for sale: the product fields arrive as Intent extras, the
 * guide picks up to nine photos through a grid, and a confirm box must be ticked before the submit
 * button is enabled. Submitting turns the picked paths into files and passes them, with the
 * extras, to GuidePresenter.pushGrounding. The result comes back through the pushGrounding view
 * callback, which closes the screen on success. The photo path list is the shared state: the grid,
 * the picker limit, deletion and the result handler all read or change it.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.PicSelectorAdapter;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * 推荐商品（上架）：EditGoodsActivity 把商品信息放在 Intent 中传来，导购选择商品图片、
 * 勾选确认后提交，成功后关闭。
 */
public class PushGroundingActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {

    /**
     * Request code tying startActivityForResult to the check in onActivityResult; results for any
     * other request code are ignored there.
     */
    private static final int REQUEST_PICK_PHOTO = 9162;
    /**
     * Upper bound for photos, used both as the grid adapter's limit and to size each picker
     * request.
     */
    private static final int MAX_PHOTOS = 9;

    @BindView(R.id.pushgrounding_title)
    TextView pushgrounding_title;
    @BindView(R.id.mgv_refund_gridView)
    GridView mGridView;
    @BindView(R.id.pushgrounding_btn)
    Button pushgrounding_btn;
    @BindView(R.id.pushgrounding_check)
    CheckBox pushgrounding_check;

    /**
     * Kept from initIntentParams; initViews and the submit handler read the product fields from
     * it, so it must be set before either runs.
     */
    private Intent params;
    /**
     * Picked photo paths in pick order; the grid adapter is given this list again after every
     * change.
     */
    private ArrayList<String> images = new ArrayList<>();
    private PicSelectorAdapter adapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // The module hands this activity to the graph as GuideContract.View, so the injected
        // presenter reports back here.
        DaggerGuideComponent.builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_grounding;
    }

    @Override
    protected void initIntentParams(Intent intent) {
        params = intent;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("推荐商品");
        // Missing extras come back null, which string concatenation prints as null; a name Shirt
        // and price 99 give "Shirt  ¥99".
        pushgrounding_title.setText(params.getStringExtra("productName") + "  ¥" + params.getStringExtra("price"));
        // Matches the button to the checkbox's starting state; after this, only the checkbox click
        // handler changes it.
        pushgrounding_btn.setEnabled(pushgrounding_check.isChecked());
        adapter = new PicSelectorAdapter(this, images);
        adapter.setMaxNum(MAX_PHOTOS);
        adapter.setOnDeleteClickListener(new PicSelectorAdapter.OnDeleteClickListener() {
            @Override
            public void deleteCallBack(int position) {
                // Removes the path at the position the adapter reports, then gives the shorter
                // list back to the adapter so the grid redraws.
                images.remove(position);
                adapter.updateView(images);
            }
        });
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 最后一格是添加图片
                if (position == images.size()) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(PushGroundingActivity.this);
                    // Requests only the remaining room: with 3 photos already picked the picker
                    // allows 6 more, keeping the total at MAX_PHOTOS.
                    intent.setPhotoCount(MAX_PHOTOS - images.size());
                    intent.setShowCamera(true);
                    startActivityForResult(intent, REQUEST_PICK_PHOTO);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.pushgrounding_btn, R.id.pushgrounding_check})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.pushgrounding_check:
                // The click has already flipped the checkbox, so the button follows its new value.
                pushgrounding_btn.setEnabled(pushgrounding_check.isChecked());
                break;
            case R.id.pushgrounding_btn:
                // Without at least one photo no request is sent.
                if (images.isEmpty()) {
                    ToastUtil.showToast("请选择商品图片");
                    return;
                }
                // Builds one File per path in pick order; whether the files exist is not checked
                // here.
                List<File> files = new ArrayList<>();
                for (String path : images) {
                    files.add(new File(path));
                }
                // Every extra is read from the Intent at submit time; the response arrives in
                // pushGrounding below.
                mPresenter.pushGrounding(params.getStringExtra("price"), params.getStringExtra("productSid"),
                        params.getStringExtra("productName"), params.getStringExtra("supplySid"),
                        params.getStringExtra("brandSid"), params.getStringExtra("productSku"),
                        params.getStringExtra("shopSid"), params.getStringExtra("guideId"),
                        params.getStringExtra("shopName"), params.getStringExtra("supplyName"),
                        params.getStringExtra("brandName"), params.getStringExtra("editType"), files);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null result Intent leaves the list unchanged.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            if (photos != null) {
                // Appended to the existing picks rather than replacing them, since each picker
                // call only requests the remaining slots.
                images.addAll(photos);
                adapter.updateView(images);
            }
        }
    }

    @Override
    public void pushGrounding(GuidePushGroundingEntity guidePushGroundingEntity) {
        // Only this code counts as success and closes the screen; any other code shows the
        // server's error message and keeps the picks so the guide can submit again.
        if ("A00000".equals(guidePushGroundingEntity.getCode())) {
            ToastUtil.showToast("上架成功");
            finish();
        } else {
            ToastUtil.showToast(guidePushGroundingEntity.getErrorMessage());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * This screen sends only the pushGrounding request, so these other contract callbacks do
     * nothing.
     */
    @Override
    public void findProductList(GuideQueryListEntity guideQueryListEntity) {

    }

    @Override
    public void allProductList(GuideAllProductListEntity guideAllProductListEntity) {

    }

    @Override
    public void singleProduct(GuideSingleProductEntity guideSingleProductEntity) {

    }

    @Override
    public void singleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity) {

    }

    @Override
    public void addToCart(AddToCartEntity addToCartEntity) {

    }

    @Override
    public void stock(GuideStockEntity guideStockEntity) {

    }

    @Override
    public void getIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

    }

    @Override
    public void getSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {

    }

    @Override
    public void getProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity) {

    }

    @Override
    public void getSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity) {

    }

    @Override
    public void guideLogin(GuideEntity guideEntity) {

    }

    @Override
    public void getCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity) {

    }

    @Override
    public void getTicketNew(GuideGetTicketNewEntity guideGetTicketNewEntity) {

    }
}
