/*
 * Defines the contract between the user screens, a presenter and a data model. The Model returns
 * rx Observables for user data, message counts, guide and recommendation lookups, the cart,
 * sign-in dates, profile saving, picture upload, phone verification, feedback and chat parameters.
 * View receives the results through render callbacks. MsgCountView is a narrower view for message
 * counts only. MsgView is an abstract fragment tied to UserPresenter that gives every View
 * callback an empty body, so a subclass overrides only the callbacks it needs and must still
 * supply renderMsgCount.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.FeedBackEntity;
import com.beltatro.android_m.entity.GetRecommendEntity;
import com.beltatro.android_m.entity.GuideInvitationEntity;
import com.beltatro.android_m.entity.GuideNoEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;
import com.beltatro.commonlibrary.mvp.ListBaseView;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public interface UserContract {

    /**
     * Because View extends ListBaseView<User>, implementers also handle renderList, refreshWrong
     * and loadWrong for lists of User, as MsgView's overrides show.
     */
    public interface View extends ListBaseView<User> {
        void renderUserInfo(UserEntity userEntity);

        void renderSignDate(List<SignDateEntity> signDates);

        /**
         * This is the failure counterpart of renderSignDate and carries no error detail.
         */
        void renderSignDateFaile();

        void renderSignSuccess();

        void renderCheckCodeSuccess();

        void renderReplaceMobileSuccess();

        void renderUpdateSuccess(SaveUserInfoEntity saveUserInfoEntity);

        void renderUserPicUrl(PersonalUploadPicEntity personalUploadPicEntity);

    }

    /**
     * Each method returns an rx Observable, and callers get the result or error by subscribing to
     * it.
     */
    public interface Model extends IModel {
        Observable<BaseEntity<UserEntity>> getUsers(String useId);

        Observable<WrapMsg> getMsgCount();

        Observable<GuideNoEntity> getGuideNo();
        Observable<GuideInvitationEntity> guideInvitation(String guide);

        Observable<GetRecommendEntity> selectRecommendByMobile();
        Observable<BaseEntity> appRecommend(String mobileNo);

        Observable<BaseEntity<List<CartItemsEntity>>> getShoppingcart(String userId, String shopId);

        Observable<SignBaseBody> SignDate();

        /**
         * Every profile field here is a positional String, so swapping two arguments still
         * compiles and would send values under the wrong fields.
         */
        Observable<BaseEntity<SaveUserInfoEntity>> savePersonalInfo(String userId, String avatarUrl, String nickName, String gender, String provinceId,
                                                                    String cityId, String districtId, String address, String personality, String birthday);

        /**
         * This takes one prebuilt OkHttp multipart part, so the caller must set the form field
         * name and the file body before calling.
         */
        Observable<BaseEntity<PersonalUploadPicEntity>> uploadPicture(MultipartBody.Part requestBody);

        Observable<IconEntity> changeIcon();

        Observable<SignBaseBody> getPersonalSignDate();

        Observable<BaseEntity<String>> checkCode(String phone, String code);

        Observable<BaseEntity<String>> replaceMobile(String mobile, String userId, String code);

        /**
         * The int type and the content string are passed on as given, with no check here.
         */
        Observable<FeedBackEntity> feedBack(String content,int type);

        Observable<BaseEntity<String>> getVerificationCode(String phone,int type);

        Observable<BaseEntity<String>> getChatParams();
    }

    /**
     * This extends BaseView only, not ListBaseView, so a screen showing counts need not implement
     * the list or user callbacks.
     */
    public interface MsgCountView extends BaseView{

        void renderMsgCount(WrapMsgCountEntity msgCount, int totalCount);
    }

    /**
     * The fragment's presenter type is fixed to UserPresenter by the AppBaseFragment type
     * argument.
     */
    public static abstract class MsgView extends AppBaseFragment<UserPresenter> implements View {

        /**
         * This has the same signature as MsgCountView's method, but MsgView does not implement
         * MsgCountView, so it cannot be passed where a MsgCountView is expected.
         */
        public abstract void renderMsgCount(WrapMsgCountEntity msgCount, int totalCount);

        @Override
        public void renderUserInfo(UserEntity userEntity) {
        }

        @Override
        public void renderSignDate(List<SignDateEntity> signDates) {
        }

        @Override
        public void renderSignDateFaile() {
        }

        @Override
        public void renderSignSuccess() {
        }

        @Override
        public void renderCheckCodeSuccess() {

        }

        @Override
        public void renderReplaceMobileSuccess() {
        }

        @Override
        public void renderUpdateSuccess(SaveUserInfoEntity saveUserInfoEntity) {
        }

        @Override
        public void renderUserPicUrl(PersonalUploadPicEntity personalUploadPicEntity) {
        }

        /**
         * The list callbacks from ListBaseView are empty too, so list loads and load failures are
         * ignored unless a subclass overrides them.
         */
        @Override
        public void renderList(List<User> homeEntities, boolean pullToRefresh) {
        }

        @Override
        public void refreshWrong() {
        }

        @Override
        public void loadWrong() {
        }
    }

}
