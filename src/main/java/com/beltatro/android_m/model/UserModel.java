/*
 * Builds the user-facing network requests for login, profile, addresses, favourites, brand
 * follows, points, sign-in, cart, feedback and guide features, and returns the service's
 * Observables without subscribing to them. Most methods pack their arguments into a RequestBody
 * with ShopinRequestParams and call one method on the user service held by BaseModel. A few take a
 * body or part the caller has already built and pass it through. Many methods read the member id
 * from AccountUtils.getUser(), so they need a logged-in account before they are called.
 */
package com.beltatro.android_m.model;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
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
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.ParaBean;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SupplyGetBean;
import com.beltatro.android_m.entity.TimeOutEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.DigestUtil;
import com.beltatro.android_m.vp.lrd.LoginContract;
import com.beltatro.android_m.vp.main.owner.OwnerContract;
import com.beltatro.android_m.vp.main.owner.collectattention.CollectAndAttentionContract;
import com.beltatro.android_m.vp.main.owner.integral.IntegralRecordContract;
import com.beltatro.android_m.vp.main.shoppingcart.ShoppingcartContract;
import com.beltatro.android_m.vp.setting.deliveryaddress.DeliveryAddressContract;
import com.beltatro.android_m.vp.user.UserContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Activity-scoped model that serves as the Model for seven contracts, so one instance backs user,
 * login, address, favourite, points, cart and owner screens alike.
 */
@ActivityScope
public class UserModel extends BaseModel<ServiceManager,CacheManager>
        implements UserContract.Model,LoginContract.Model,DeliveryAddressContract.Model,
                   CollectAndAttentionContract.Model,IntegralRecordContract.Model,
                   ShoppingcartContract.Model,OwnerContract.Model {
    public static final int USERS_PER_PAGE = 10;
    /**
     * Dagger builds this through UserModel_Factory; the two managers go to BaseModel, which
     * exposes the service manager as mServiceManager for every request below.
     */
    @Inject
    public UserModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }

    /**
     * Passes memberSid straight to the service as an argument rather than a body, and makes the
     * same service call as getUser.
     */
    @Override
    public Observable<BaseEntity<UserEntity>> getUsers(String memberSid) {
        Observable<BaseEntity<UserEntity>> users = mServiceManager.getUserService()
                .getUsers(memberSid);
        return users;
    }

    /**
     * 获取验证码
     */
    @Override
    public Observable<BaseEntity<String>> getVerificationCode(String phone,int way) {
        String key = "";
        // The signature is computed over the phone number alone and sent next to it, so the
        // account and sign fields must always carry the same phone.
        String sign = DigestUtil.hmacSign(phone,key);
        // 获取验证码 & 登录
        RequestBody body;
        // Only way 1 adds a type field; for example way 1 sends account, sign and type=1, while
        // way 2 sends only account and sign.
        if(1 == way) {
            body = ShopinRequestParams.build()
                    .add("account",phone)
                    .add("sign",sign)
                    .add("type",way)
                    .body();
        }else {
            body = ShopinRequestParams.build()
                    .add("account",phone)
                    .add("sign",sign)
                    .body();
        }
        return mServiceManager.getUserService().getVerificationCode(body);
    }

    /**
     * 登录
     */
    @Override
    public Observable<BaseEntity<LoginResultEntity>> login(String account, String passwd) {
        // The second argument is sent under the code field, not a password field, so callers pass
        // whatever value the service expects as the login code.
        RequestBody body = ShopinRequestParams.build()
                .add("account",account)
                .add("code",passwd)
                .body();
        return mServiceManager.getUserService().login(body);
    }

    /**
     * 获取用户信息
     */
    @Override
    public Observable<BaseEntity<UserEntity>> getUser(String memberSid) {
        // Uses the same getUsers service call as getUsers, so both methods return identical
        // results for the same memberSid.
        return mServiceManager.getUserService().getUsers(memberSid);
    }

    /**
     * 获取收货地址
     */
    @Override
    public Observable<BaseEntity<List<DeliveryAddressEntity>>> getAddresses(String sid) {
        // The address list is requested by member id wrapped in a body, unlike getUser, which
        // passes the id directly.
        RequestBody memberSid = ShopinRequestParams.build()
                .add("memberSid",sid)
                .body();
        return mServiceManager.getUserService().getAddress(memberSid);
    }

    /**
     * 新增或修改收货地址信息
     */
    @Override
    public Observable<BaseEntity<DeliveryAddressEntity>> saveAddress(DeliveryAddressEntity entity) {
        // A null sid or mail code becomes an empty string; every other field is passed as the
        // entity holds it.
        RequestBody body = ShopinRequestParams.build()
                .add("",entity.getSid() == null ? "" : entity.getSid())
                .add("memberSid",entity.getMemberSid())
                .add("address",entity.getAddress())
                .add("recipientName",entity.getRecipientName())
                .add("province",entity.getProvince())
                .add("mailCode",entity.getMailCode() == null ? "" : entity.getMailCode())
                .add("provinceSid",entity.getProvinceSid())
                .add("",entity.getCitySid())
                .add("mobile",entity.getMobile())
                .add("city",entity.getCity())
                .body();
        return mServiceManager.getUserService().saveAndUpdateAddress(body);
    }

    /**
     * 删除地址
     */
    @Override
    public Observable<BaseEntity<String>> delAddress(DeliveryAddressEntity tag) {
        RequestBody body = ShopinRequestParams.build()
                .add("",tag.getSid())
                .body();
        return mServiceManager.getUserService().delAddress(body);
    }

    /**
     * 设置默认地址
     */
    @Override
    public Observable<BaseEntity<String>> setDefaultAddress(String sid,String memberSid) {
        // Sends the address sid together with the owning member id.
        RequestBody body = ShopinRequestParams.build()
                .add("",sid)
                .add("memberSid",memberSid)
                .body();
        return mServiceManager.getUserService().setDefaultAddress(body);
    }

    /**
     * 获取用户收藏的商品数据
     */
    @Override
    public Observable<BaseEntity<GoodsCollectData>> getGoodsCollectList(int currPage, boolean pullToRefresh) {

        // currPage is sent as pageNo; the member id comes from the current account, so a
        // logged-out user cannot call this.
        RequestBody body = ShopinRequestParams.build()
                .add("pageNo", currPage)
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .body();
        return mServiceManager.getUserService().getGoodsCollectList(body);
    }


    @Override
    public Observable<SupplyGetBean> getGoodsCollectListSupplyId(List<ParaBean> list) {

        // Sends the given ParaBean list under the list field, together with the current member id.
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("list", list)
                .body();
        return mServiceManager.getUserService().getGoodsCollectListSupplyId(body);
    }

    /**
     * 获取用户品牌关注列表数据 ：游客也是需要获取品牌关注数据，只是memberSid需要传空串
     */
    @Override
    public Observable<BaseEntity<List<BrandAttentionEntity>>> getBrandAttentionList() {
        // The isLogin check runs first, so getUser is read only when a user is logged in.
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid",AccountUtils.isLogin() ? AccountUtils.getUser().getMemberSid() : "")
                .body();
        return mServiceManager.getUserService().getBrandAttentionList(body);
    }

    /**
     * 添加或者取消品牌关注
     */
    @Override
    public Observable<BaseEntity<String>> addOrCancelBrandAttention(boolean attention,String sid) {
        Observable<BaseEntity<String>> observable;
        // A true flag follows the brand with the member id and brand sid; a false flag cancels by
        // sid alone, with no member id sent.
        if(attention) {
            RequestBody body = ShopinRequestParams.build()
                    .add("memberSid",AccountUtils.getUser().getMemberSid())
                    .add("brandSid",sid)
                    .body();
            observable = mServiceManager.getUserService().AttentionBrand(body);
        }else {
            RequestBody body = ShopinRequestParams.build()
                    .add("",sid)
                    .body();
            observable = mServiceManager.getUserService().cancelAttentionBrand(body);
        }
        return observable;
    }

    /**
     * 取消商品收藏
     */
    @Override
    public Observable<BaseEntity<String>> cancelGoodsCollect(String productSidStr) {
        // productSidStr is sent as one string, exactly as the caller formatted it.
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("productSid",productSidStr)
                .body();
        return mServiceManager.getUserService().cancelGoodsCollect(body);
    }

    @Override
    public Observable<BaseEntity<List<IntegralRecordEntity>>> getIntegralList(final int currPage, boolean pullToRefresh) {
        // The page number goes to the service as a plain argument, not in a body.
        return mServiceManager.getUserService().getIntegralList(currPage);
    }

    @Override
    public Observable<BaseEntity<List<CartItemsEntity>>> getShoppingcart(String memberSid, String mobile) {

        // Both ids go to the service as plain arguments.
        return mServiceManager.getUserService().getShoppincart(memberSid,mobile);
    }

    @Override
    public Observable<BaseEntity<String>> delCartItem(RequestBody tag) {
        // The caller builds the delete body; it is forwarded unchanged.
        return mServiceManager.getUserService().delCartItem(tag);
    }

    /**
     * 意见反馈
     */
    @Override
    public Observable<FeedBackEntity> feedBack(String content,int type) {
        // The endpoint path Api.ADDFEEDBACK is passed to the service explicitly, together with the
        // body.
        RequestBody body = ShopinRequestParams.build()
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("problemType", type)
                .add("problemContent", content)
                .body();
        return mServiceManager.getUserService().feedBack(Api.ADDFEEDBACK, body);
    }
    /*
    * 保存个人信息
    * */
    @Override
    public Observable<BaseEntity<SaveUserInfoEntity>> savePersonalInfo(String nickname, String sexId, String birthday, String job, String income, String idCard, String adddress, String headepic, String headepicmini, String realname) {
        // birthday and income must be non-null, because equals is called on them. A birthday equal
        // to the on-screen prompt text is sent as an empty string, so an unfilled field clears
        // rather than stores the prompt.
        RequestBody body = ShopinRequestParams.build().add("uploadFile",null)
                .add("",headepic)
                .add("headPicMini",headepicmini)
                .add("nickname",nickname)
                .add("gender",sexId)
                .add("birthdate",birthday.equals("您的生日(一经填写后不可修改)")?"":birthday)
                .add("profession",job)
                .add("income",income.equals("")?"":income)
                .add("idCard",idCard)
                .add("memberAddress",adddress)
                .add("realname", realname)
                .add("memberSid",AccountUtils.getUser().getMemberSid())
                .body();
        return mServiceManager.getUserService().savePersonalInfo(body);
    }
    /*
    * 上传头像
    * */
    @Override
    public Observable<BaseEntity<PersonalUploadPicEntity>> uploadPicture(MultipartBody.Part body) {
       // The multipart part comes from the caller and is uploaded unchanged.
       return mServiceManager.getUserService().uploadPicture(body);
    }

    @Override
    public Observable<SignBaseBody> getPersonalSignDate() {
        RequestBody body = ShopinRequestParams.build().add("memberSid",AccountUtils.getUser().getMemberSid()).body();
        // Uses the endpoint Api.GETDAILYSIGN to read sign-in data, while SignDate posts the same
        // body to Api.ADDDAILYSIGN.
        return mServiceManager.getUserService().getPersonalSignData(Api.GETDAILYSIGN,body);
    }

    /*
    * 每日签到
    * */
    @Override
    public Observable<SignBaseBody> SignDate() {
        RequestBody body = ShopinRequestParams.build().add("memberSid",AccountUtils.getUser().getMemberSid()).body();
        // Records the day's sign-in for the current member.
        return mServiceManager.getUserService().userSignDate(Api.ADDDAILYSIGN,body);
    }
    /*
    * 检查验证码接口联网
    * */
    @Override
    public Observable<BaseEntity<String>> checkCode(String phone, String sms) {
        // Checks an SMS code against a mobile number before replaceMobile is called.
        RequestBody body = ShopinRequestParams.build()
                        .add("mobile",phone)
                        .add("code",sms)
                        .body();
        return mServiceManager.getUserService().checkCode(body);
    }
    /*
    * 完成替换手机号码
    * */
    @Override
    public Observable<BaseEntity<String>> replaceMobile(String newMobile, String oldMobile, String code) {
        // Sends both numbers and the code, so the server can match the old number to the new one.
        RequestBody body = ShopinRequestParams.build()
                        .add("newMobile",newMobile)
                        .add("oldMobile",oldMobile)
                        .add("code",code)
                        .body();
        return mServiceManager.getUserService().replaceMobile(body);
    }

    @Override
    public Observable<BaseEntity<String>> getChatParams() {
        return mServiceManager.getUserService().getChatParams();
    }


    @Override
    public Observable<BaseEntity<OwnerEntity>> getOwnerData(RequestBody tag) {
        // The owner-page body comes from the caller and is forwarded as is.
        return mServiceManager.getUserService().getOwnerData(tag);
    }

    @Override
    public Observable<WrapMsg> getMsgCount() {
        RequestBody body = ShopinRequestParams.build().add("memberSid",AccountUtils.getUser().getMemberSid()).body();
        // Counts private messages for the current member through the Api.PRIVATE_MSG_AMOUNT
        // endpoint.
        return mServiceManager.getUserService().getMsgCount(Api.PRIVATE_MSG_AMOUNT,body);
    }

    @Override
    public Observable<GuideEntity> guideLogin(String guideid) {
        RequestBody body = ShopinRequestParams.build().add("guideId",guideid).body();
        return mServiceManager.getUserService().guideLogin(body);
    }

    @Override
    public Observable<IconEntity> changeIcon() {
        // Always sends type as the fixed string "2"; it takes no arguments.
        RequestBody body = ShopinRequestParams.build().add("type","2").body();
        return mServiceManager.getUserService().changeIcon(body);
    }

    @Override
    public Observable<CartNumEntity>updateCartNum(RequestBody body) {
        // The caller builds the cart-quantity body.
        return mServiceManager.getUserService().updateCartNum(body);
    }

    @Override
    public Observable<TimeOutEntity> getLastTimeOfCart(String memberSid) {
        // memberSid is a plain argument, not a body.
        return mServiceManager.getUserService().getLastTimeOfCart(memberSid);
    }

    @Override
    public Observable<BaseEntity>deleteCartAllByMemberSid(String memberSid) {
        return mServiceManager.getUserService().deleteCartAllByMemberSid( memberSid);
    }

    @Override
    public Observable<ExpiredCartEntity> getExpiredCartList( String memberSid, String start, String pageSize) {
        // The memberSid field is read from the logged-in account, not from the parameter; start
        // and pageSize pass through as strings.
        RequestBody body = ShopinRequestParams.build().add("memberSid",AccountUtils.getUser().getMemberSid())
                .add("start",start)
                .add("pageSize",pageSize)
                .body();
        return mServiceManager.getUserService().getExpiredCartList( body);

    }
    /*
    * 删除过期商品数据
    * */
    @Override
    public Observable<BaseEntity> deleteExpiredSingle(String sid) {
        // The sid goes to the service as a plain argument.
        return mServiceManager.getUserService().deleteExpiredSingle(sid);
    }

    @Override
    public Observable<BaseEntity> addToCart(String productSid, String supplySid, String shopSid, String spec, String memberSid, String optUserName, String expressType, String num, String channelMark) {
        // Every argument is sent as a string; the logged-in member id is added first, before the
        // caller's memberSid.
        RequestBody body = ShopinRequestParams.build().add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("productSid", productSid)
                .add("supplySid", supplySid)
                .add("",  shopSid)
                .add("", spec)
                .add("memberSid", memberSid)
                .add("optUserName", optUserName)
                .add("expressType", expressType)
                .add("num",  num)
                .add("channelMark",channelMark).body();
        return mServiceManager.getUserService().addToCart(body);

    }

    @Override
    public Observable<BaseEntity> appRecommend(String guideChestNo) {
        // Sends the current member id and mobile number together with the guide chest number;
        // guideInvitation builds the same body.
        RequestBody body = ShopinRequestParams.build().add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("mobile", AccountUtils.getUser().getMobile())
                .add("guideChestNo", guideChestNo).body();
        return mServiceManager.getUserService().appRecommend(body);

    }

    @Override
    public Observable<GuideInvitationEntity> guideInvitation(String guideChestNo) {
        RequestBody body = ShopinRequestParams.build().add("memberSid", AccountUtils.getUser().getMemberSid())
                .add("mobile", AccountUtils.getUser().getMobile())
                .add("guideChestNo", guideChestNo).body();
        return mServiceManager.getUserService().guideInvitation(body);
    }

    @Override
    public Observable<GuideNoEntity> getGuideNo() {
        // Looks up the guide number for the current member.
        RequestBody body= ShopinRequestParams.build().add("memberSid",AccountUtils.getUser().getMemberSid()).body();
        return mServiceManager.getUserService().getGuideNo(body);
    }

    @Override
    public Observable<GetRecommendEntity> selectRecommendByMobile() {
        // Looks up recommendations by the logged-in user's mobile number, not by member id.
        RequestBody body = ShopinRequestParams.build().add("mobile",AccountUtils.getUser().getMobile()).body();
        return mServiceManager.getUserService().selectRecommendByMobile(body);
    }



}
