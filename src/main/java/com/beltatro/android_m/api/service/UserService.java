package com.beltatro.android_m.api.service;

import com.beltatro.android_m.entity.BrandAttentionEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.CartNumEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.ExpiredCartEntity;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.GetRecommendEntity;
import com.beltatro.android_m.entity.GoodsCollectData;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.entity.LoginResultEntity;
import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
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

/**
 * 会员接口：登录、个人信息、地址、收藏关注、购物车、消息、签到
 */
public interface UserService {

    /**
     * 会员信息
     */
    @GET("member/getMemberInfo/{memberSid}")
    Observable<BaseEntity<UserEntity>> getUsers(@Path("memberSid") String memberSid);

    /**
     * 获取短信验证码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/getVerificationCode")
    Observable<BaseEntity<String>> getVerificationCode(@Body RequestBody body);

    /**
     * 验证码登录
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/login")
    Observable<BaseEntity<LoginResultEntity>> login(@Body RequestBody body);

    /**
     * 校验验证码
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/checkCode")
    Observable<BaseEntity<String>> checkCode(@Body RequestBody body);

    /**
     * 更换手机号
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/replaceMobile")
    Observable<BaseEntity<String>> replaceMobile(@Body RequestBody body);

    /**
     * 保存个人信息
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/savePersonalInfo")
    Observable<BaseEntity<SaveUserInfoEntity>> savePersonalInfo(@Body RequestBody body);

    /**
     * 上传头像
     */
    @Multipart
    @POST("member/uploadHeadPic")
    Observable<BaseEntity<PersonalUploadPicEntity>> uploadPicture(@Part MultipartBody.Part file);

    /**
     * 我的页面数据
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("member/getOwnerData")
    Observable<BaseEntity<OwnerEntity>> getOwnerData(@Body RequestBody body);

    /**
     * 在线客服参数
     */
    @GET("member/getChatParams")
    Observable<BaseEntity<String>> getChatParams();

    /**
     * 积分记录
     */
    @GET("member/getIntegralList/{page}")
    Observable<BaseEntity<List<IntegralRecordEntity>>> getIntegralList(@Path("page") int page);

    /**
     * 应用图标
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("common/changeIcon")
    Observable<IconEntity> changeIcon(@Body RequestBody body);

    /**
     * 收货地址列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("address/getAddressList")
    Observable<BaseEntity<List<DeliveryAddressEntity>>> getAddress(@Body RequestBody body);

    /**
     * 新增或修改收货地址
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("address/saveAddress")
    Observable<BaseEntity<DeliveryAddressEntity>> saveAndUpdateAddress(@Body RequestBody body);

    /**
     * 删除收货地址
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("address/delAddress")
    Observable<BaseEntity<String>> delAddress(@Body RequestBody body);

    /**
     * 设置默认地址
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("address/setDefaultAddress")
    Observable<BaseEntity<String>> setDefaultAddress(@Body RequestBody body);

    /**
     * 收藏的商品
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("collect/getGoodsCollectList")
    Observable<BaseEntity<GoodsCollectData>> getGoodsCollectList(@Body RequestBody body);

    /**
     * 收藏商品的供应商
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("collect/getGoodsCollectSupplyId")
    Observable<SupplyGetBean> getGoodsCollectListSupplyId(@Body RequestBody body);

    /**
     * 取消商品收藏
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("collect/cancelGoodsCollect")
    Observable<BaseEntity<String>> cancelGoodsCollect(@Body RequestBody body);

    /**
     * 关注的品牌
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/getBrandAttentionList")
    Observable<BaseEntity<List<BrandAttentionEntity>>> getBrandAttentionList(@Body RequestBody body);

    /**
     * 关注品牌
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/attentionBrand")
    Observable<BaseEntity<String>> AttentionBrand(@Body RequestBody body);

    /**
     * 取消品牌关注
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("brand/cancelAttentionBrand")
    Observable<BaseEntity<String>> cancelAttentionBrand(@Body RequestBody body);

    /**
     * 购物车商品
     */
    @GET("mobile/wsgCartShowBJ/{memberSid}/{mobile}/")
    Observable<BaseEntity<List<CartItemsEntity>>> getShoppincart(@Path("memberSid") String memberSid,
                                                                 @Path("mobile") String mobile);

    /**
     * 加入购物车
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("cart/addToCart")
    Observable<BaseEntity> addToCart(@Body RequestBody body);

    /**
     * 删除购物车商品
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("cart/delCartItem")
    Observable<BaseEntity<String>> delCartItem(@Body RequestBody body);

    /**
     * 修改购物车商品数量
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("cart/updateCartNum")
    Observable<CartNumEntity> updateCartNum(@Body RequestBody body);

    /**
     * 购物车倒计时
     */
    @GET("cart/getLastTimeOfCart/{memberSid}")
    Observable<TimeOutEntity> getLastTimeOfCart(@Path("memberSid") String memberSid);

    /**
     * 清空购物车
     */
    @POST("cart/deleteCartAll/{memberSid}")
    Observable<BaseEntity> deleteCartAllByMemberSid(@Path("memberSid") String memberSid);

    /**
     * 失效商品列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("cart/getExpiredCartList")
    Observable<ExpiredCartEntity> getExpiredCartList(@Body RequestBody body);

    /**
     * 删除一条失效商品
     */
    @POST("cart/deleteExpiredSingle/{sid}")
    Observable<BaseEntity> deleteExpiredSingle(@Path("sid") String sid);

    /**
     * 会员进入导购模式
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guide/guideLogin")
    Observable<GuideEntity> guideLogin(@Body RequestBody body);

    /**
     * 绑定推荐导购
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guide/appRecommend")
    Observable<BaseEntity> appRecommend(@Body RequestBody body);

    /**
     * 导购邀请
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guide/guideInvitation")
    Observable<GuideInvitationEntity> guideInvitation(@Body RequestBody body);

    /**
     * 会员的导购号
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guide/getGuideNo")
    Observable<GuideNoEntity> getGuideNo(@Body RequestBody body);

    /**
     * 手机号对应的推荐人
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("guide/selectRecommendByMobile")
    Observable<GetRecommendEntity> selectRecommendByMobile(@Body RequestBody body);

    /**
     * 意见反馈 {@link com.beltatro.android_m.api.Api#ADDFEEDBACK}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<FeedBackEntity> feedBack(@Url String url, @Body RequestBody body);

    /**
     * 签到记录 {@link com.beltatro.android_m.api.Api#GETDAILYSIGN}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<SignBaseBody> getPersonalSignData(@Url String url, @Body RequestBody body);

    /**
     * 每日签到 {@link com.beltatro.android_m.api.Api#ADDDAILYSIGN}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<SignBaseBody> userSignDate(@Url String url, @Body RequestBody body);

    /**
     * 私信列表 {@link com.beltatro.android_m.api.Api#PRIVATE_MSG_LIST}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<MsgEntitys> getPrivateMsg(@Url String url, @Body RequestBody body);

    /**
     * 私信置为已读 {@link com.beltatro.android_m.api.Api#PRIVATE_MSG_READ}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<MsgRead> readMsg(@Url String url, @Body RequestBody body);

    /**
     * 未读私信数 {@link com.beltatro.android_m.api.Api#PRIVATE_MSG_AMOUNT}
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<WrapMsg> getMsgCount(@Url String url, @Body RequestBody body);
}
