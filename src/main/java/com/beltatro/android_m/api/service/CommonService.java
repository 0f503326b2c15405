package com.beltatro.android_m.api.service;

import com.beltatro.android_m.entity.AdvertEntity;
import com.beltatro.android_m.entity.BarCodeEntity;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.entity.PromotionInfoEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.SupplySidEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.entity.TestMall;
import com.beltatro.android_m.entity.UploadImgEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.districtpicker.WrapAddressApiEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 公共接口：门店、商品、搜索、品牌、广告、上传
 */
public interface CommonService {

    /**
     * 门店列表
     */
    @GET("shop/getShopInfo")
    Observable<BaseEntity<List<Mall>>> getShopInfo();

    /**
     * 测试门店
     */
    @GET("shop/testShopInfo")
    Observable<TestMall> testShopInfo();

    /**
     * 商品的供应商
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("product/getSupplySid")
    Observable<BaseEntity<SupplySidEntity>> getSupplySid(@Body RequestBody body);

    /**
     * 条形码查商品
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("product/getDetailById")
    Observable<BarCodeEntity> getDetailById(@Body RequestBody body);

    /**
     * 省市区列表
     * @param parentSid 上级地区，空串为全部
     */
    @GET("common/getAreaList")
    Observable<WrapAddressApiEntity> getAddress(@Query("parentSid") String parentSid);

    /**
     * 上传一张图片
     */
    @Multipart
    @POST("common/uploadImages")
    Observable<BaseEntity<UploadImgEntity>> uploadImages(@Part MultipartBody.Part file);

    /**
     * 首页优惠券活动
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PromotionInfoEntity> getPromotionInfo(@Url String url, @Body RequestBody body);

    /**
     * 应用图标
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("common/changeIcon")
    Observable<IconEntity> changeIcon(@Body RequestBody body);

    /**
     * 启动广告
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("advert/getAdvert")
    Observable<AdvertEntity> getadvertService(@Body RequestBody body);

    /**
     * 热门搜索词
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("search/getHotTag")
    Observable<BaseEntity<List<SearchRecordEntity>>> getHotTag(@Body RequestBody body);

    /**
     * 商品搜索
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("search/getSearchResult")
    Observable<BaseEntity<SearchResultEntity>> getSearchResultList(@Body RequestBody body);

    /**
     * 达人搜索
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("search/getTalentSearchResult")
    Observable<BaseEntity<List<TalentSearchEntity>>> getTalentSearchResultList(@Body RequestBody body);

    /**
     * 搜索筛选条件
     */
    @GET("search/getFilterData")
    Observable<BaseEntity<List<SaleAttributeNameVo>>> getFilterData();

    /**
     * 关注品牌
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/focusBrand")
    Observable<BaseEntity<FocusBrandRespEntity>> focusBrand(@Body RequestBody body);

    /**
     * 品牌信息
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/getBrandInfo")
    Observable<BaseEntity<BrandInfoEntity>> getBrandInfo(@Body RequestBody body);

    /**
     * 是否已关注品牌
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/checkIsFocus")
    Observable<BaseEntity<IsFocusEntity>> checkIsFocus(@Body RequestBody body);
}
