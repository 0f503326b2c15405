/*
 * Retrofit interface for the shopping-guide endpoints. Each method returns an RxJava 1 Observable,
 * and the HTTP call is made only when it is subscribed to. Relative paths resolve against the
 * Retrofit base URL. Most endpoints are POSTs whose JSON body the caller must serialize into a
 * RequestBody, sent with a fixed UTF-8 JSON content-type header. pushGrounding instead sends a
 * list of multipart parts. stock and getShoppincart fill their values into URL path segments, and
 * getIndexMsg takes no arguments at all. getTicketNew has no path of its own, so Retrofit requires
 * the @Url argument. An absolute URL there replaces the base URL entirely, while a relative one is
 * resolved against it.
 */
package com.beltatro.android_m.api.service;

import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideLowerFrameEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.vp.main.owner.guide.AddToCartEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

import rx.Observable;

public interface GuideService {

    /**
     * 导购登陆
     * @param body json参数
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/guideLogin")
    Observable<GuideEntity> guideLogin(@Body RequestBody body);

    /**
     *     获取导购消息列表
     */
    @GET("guideRecommend/getIndexMsg")
    Observable<GuideGetIndexMsgEntity> getIndexMsg();

    /**
     *     导购商品列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getAllProductList")
    Observable<GuideAllProductListEntity> allProductList(@Body RequestBody body);

    /**
     * 搜索商品及查询条件
     * @param body json参数
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/findProductList")
    Observable<GuideQueryListEntity> findProductList(@Body RequestBody body);

    /**
     *     商品上下架
     * @param body json参数
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/lowerFrame")
    Observable<GuideLowerFrameEntity> lowerFrame(@Body RequestBody body);

    /**
     * 上传商品列表
     * @param parts 参数
     */
    @Multipart
    @POST("guideRecommend/pushGrounding")
    Observable<GuidePushGroundingEntity> pushGrounding(@Part List<MultipartBody.Part> parts);

    /**
     * 商品详情
     * @param body json参数
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getSingleProduct")
    Observable<GuideSingleProductEntity> singleProduct(@Body RequestBody body);

    /**
     * 查询所有已上传该商品的导购信息
     * @param body json参数
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getSingleProductPic")
    Observable<GuideSingleProductPicEntity> singleProductPic(@Body RequestBody body);

    /**
     * 商品库存
     * @param proDetailSid
     * @param supplySid
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("single/stock/{proDetailSid}/{supplySid}")
    Observable<GuideStockEntity> stock(@Path("proDetailSid") String proDetailSid,
                                       @Path("supplySid") String supplySid);

    /**
     * 根据导购账号获取特邀专柜
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getSpecialCounter")
    Observable<GuideGetSpecialCounterEntity> getSpecialCounter(@Body RequestBody body);

    /**
     * 获取导购码对应的商品以及优惠券信息
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getCouponInfo")
    Observable<GuideCouponInfoEntity> getCouponInfo(@Body RequestBody body);


    /**
     * 获取销售数据以及商品基础数据
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getSalesRecord")
    Observable<GuideSalesRecordEntity> getSalesRecord(@Body RequestBody body);

    /**
     * 查询 导购筛选商品
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guideRecommend/getProductListByParam")
    Observable<GuideProductListByParamEntity> getProductListByParam(@Body RequestBody body);

    /**
     * 获取购物车商品
     * @param memberSid
     * @param mobile
     */
    @GET("mobile/wsgCartShowBJ/{memberSid}/{mobile}/")
    Observable<BaseEntity<List<CartItemsEntity>>> getShoppincart(@Path("memberSid") String memberSid,
                                                                 @Path("mobile") String mobile);

    /**
     * 加入购物车
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("cart/addToCart")
    Observable<AddToCartEntity> addToCart(@Body RequestBody body);

    /**
     * 生成二维码
     * @param body
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<GuideGetTicketNewEntity> getTicketNew(@Url String url, @Body RequestBody body);
}
