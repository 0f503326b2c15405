/*
 * Runs the server calls behind the user-profile screens. Each public method gets an Observable
 * from UserContract.Model, runs it off the main thread and reports results, errors and loading
 * state back to UserContract.View. Every stream except the cart query is registered through
 * addSubscrebe. The avatar upload first compresses the chosen picture into a local file held in
 * the shared file field, uploads that file, and deletes it when the call ends. The sign-date,
 * sign-in and message-count calls check a success flag in a map step and throw ResultException, so
 * logical failures reach onError like network ones. The icon call can change which launcher
 * component is enabled.
 */
package com.beltatro.android_m.vp.user;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.IconEntity;
import com.beltatro.android_m.entity.PersonalUploadPicEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.SignBaseBody;
import com.beltatro.android_m.entity.SignDateEntity;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.entity.WrapMsg;
import com.beltatro.android_m.entity.WrapMsgCountEntity;
import com.beltatro.android_m.event.UpdateCartNumEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.PicUtils;
import com.beltatro.commonlibrary.core.AppManager;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@ActivityScope
public class UserPresenter extends BasePresenter<UserContract.Model, UserContract.View> {
    /**
     * Nulled in onDestroy along with the other injected references, so no handler outlives the
     * presenter.
     */
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private List<User> mUsers = new ArrayList<>();
    private int lastUserId = 1;

    /**
     * Passed twice to PicUtils.compressToLocal in uploadImages, once for each of two size
     * arguments.
     */
    private int caculateSize = 800;
    /**
     * Compressed picture of the current upload. uploadImages sets it, and that upload's onError or
     * onCompleted deletes whatever this field points to when they run.
     */
    File file = null;

    /**
     * Passed unchanged to renderMsgCount. No code in this class assigns it, so it keeps its
     * default value of 0.
     */
    int totalUnreadCount;
    /**
     * Last message-count body received by getMsgCount. It is kept here whether or not the view is
     * notified.
     */
    WrapMsgCountEntity entity;
    @Inject
    public UserPresenter(UserContract.Model model, UserContract.View rootView, RxErrorHandler handler, AppManager appManager,Application application) {
        super(model, rootView);
        this.mApplication=application;
        this.mErrorHandler=handler;
        this.mAppManager=appManager;
    }

    /**
     * Loads the profile for memberSid and hands it to renderUserInfo. Loading is hidden on next,
     * error and completion. When an error has an empty message, this subscriber adds no text
     * beyond what MyErrorHandler does.
     */
    public void requestUsers(String memberSid) {


        Subscription subscribe = mModel.getUsers(memberSid)//使用 Retrofit 单独处理http请求
                .compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                .subscribe(new MyErrorHandler<UserEntity>(mErrorHandler) { //请求错误统一处理
                    @Override
                    public void onNext(UserEntity userEntity) {
                        mRootView.hideLoading();
                        mRootView.renderUserInfo(userEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                        mRootView.showMessage(e.getMessage());
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();// 隐藏加载框

                    }

                });
        //将 Subscription 添加到 CompositeSubscription 中统一管理
        addSubscrebe(subscribe);

    }



    /**
     * Compresses the picture at path into a new local JPEG, uploads it as the multipart field
     * uploadFile, and passes the reply to renderUserPicUrl. An empty path or a failed compression
     * shows the same reselect message and sends nothing.
     */
    public void uploadImages(Activity activity,String path) {

        if(TextUtils.isEmpty(path)){
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        String realPath=path.replace("file://","");

        // The current time in milliseconds gives the compressed copy its own name,
        // image_<millis>.jpg. The same name is rebuilt below to find the file under
        // AppConfig.LOCAL_FILE_DIR.
        long id=System.currentTimeMillis();
        boolean  compressState= PicUtils.compressToLocal(null,realPath,activity,caculateSize,caculateSize,"image_"+id+".jpg",600);
        if(compressState){
            file=new File(AppConfig.LOCAL_FILE_DIR.getAbsolutePath()+"/image_"+id+".jpg");
        }else{
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        // Sends the whole compressed file as the part body with a multipart/form-data media type.
        // The part name uploadFile and the file's own name go into the form data.
        RequestBody fileBody =RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadFile", file.getName(), fileBody);
        Subscription subscribe = mModel.uploadPicture(filePart)//使用 Retrofit 单独处理http请求
                .compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                .subscribe(new MyErrorHandler<PersonalUploadPicEntity>(mErrorHandler) { //请求错误统一处理
                    @Override
                    public void onNext(PersonalUploadPicEntity entity) {
                        mRootView.hideLoading();
                        // A null reply counts as a failed upload. The failure text is shown and no
                        // URL is rendered.
                        if(entity==null){
                            mRootView.showMessage("上传失败");
                            return;
                        }
                      if(mRootView instanceof  UserContract.View) {
                            mRootView.renderUserPicUrl(entity);
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                       // The loading dialog appears only while AppLike.isNetConn is true.
                       // hideLoading is still called on every path.
                       if(AppLike.isNetConn)
                        mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                        mRootView.showMessage(e.getMessage());
                        // The compressed copy is removed after a failed upload as well. If the
                        // delete fails, it is only logged.
                        if (!file.delete()) {
                            LogUtil.i("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s",file.getAbsolutePath()));
                        }
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();// 隐藏加载框

                        // Deletes the temporary compressed copy once the upload has finished, so
                        // one file is not left behind per upload.
                        if (!file.delete()) {
                            LogUtil.i("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s",file.getAbsolutePath()));
                        }

                    }

                });
        addSubscrebe(subscribe);
    }


    /**
     * Validates and normalises the profile fields, then saves them with savePersonalInfo.
     * Non-employers must give realname, a real province and city, a non-empty address and, if
     * given at all, an 18-character ID. Employers may leave every field empty. The first failing
     * check shows its message and nothing is sent.
     */
    public void updateUserInfo(Activity context,String name,String sex,String birthDate,String workTypeId,String income,
                               String idNo,String provinceId,String cityId,String adddress,String headmb,String headpicmini,boolean isEmployer,String realname){

        if(!isEmployer) {
            if(TextUtils.isEmpty(realname)){
                mRootView.showMessage("姓氏必须填");
                return;
            }
            // The literal 省份 (province) is treated like an empty province selection. 城市 (city) is
            // handled the same way below.
            if (TextUtils.isEmpty(provinceId)||"省份".equals(provinceId)) {
                mRootView.showMessage("省份必须选");
                return;
            }
            if (TextUtils.isEmpty(cityId)||"城市".equals(cityId)) {
                mRootView.showMessage("城市必须选");
                return;
            }

            if (TextUtils.isEmpty(adddress)) {
                mRootView.showMessage("家庭地址不能为空");
                return;
            }

            // Removes ASCII and full-width punctuation and all whitespace, then checks again for
            // an empty address, because an address made only of symbols becomes empty. For
            // example, "No. 1 Rd" becomes "No1Rd".
            String regEx="[`~!！@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。!，、？\\s]";
            Pattern pattern=Pattern.compile(regEx);
            adddress=pattern.matcher(adddress).replaceAll("").trim();
            if (TextUtils.isEmpty(adddress)) {
                mRootView.showMessage("家庭地址不能为空");
                return;
            }

            if (!TextUtils.isEmpty(idNo)) {
                // An ID number, when given, must be exactly 18 characters long. Its content is not
                // checked; an empty idNo skips this test.
                if (idNo.length()<18||idNo.length()>18) {
                    mRootView.showMessage("身份证格式有误");
                    return;
                }
            }
            // For example, provinceId 11, cityId 1101 and address No1Rd become 11,1101,No1Rd. That
            // is the address value sent to the server.
            adddress = provinceId+","+cityId+","+adddress;
        }else{

            // For employers, placeholder selections become empty strings instead of blocking the
            // save.
            if("省份".equals(provinceId)){
                provinceId="";
            }
            if("城市".equals(cityId)){
                cityId="";
            }
            if (!TextUtils.isEmpty(adddress)) {

                String regEx="[`~!！@#$%^&*()\\-+={}':;,\\[\\].<>/?￥%…（）_+|【】‘；：”“’。!，、？\\s]";
                Pattern pattern=Pattern.compile(regEx);
                adddress=pattern.matcher(adddress).replaceAll("").trim();

            }
            //省，市两级转为逗号分隔的字符串
            if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
                // Without both ids the cleaned address is sent bare. For example, provinceId 省份
                // was cleared above, so only the address text goes out.
                adddress = provinceId+","+cityId+","+adddress;
            }

        }
       LogUtil.i("======="+adddress);
        // provinceId and cityId reach the server only inside adddress. The other arguments are
        // forwarded exactly as received.
        Subscription subscribe = mModel.savePersonalInfo(name,sex,birthDate,workTypeId,income,idNo,adddress,headmb,headpicmini,realname)//使用 Retrofit 单独处理http请求
                .compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                .subscribe(new MyErrorHandler<SaveUserInfoEntity>(mErrorHandler) { //请求错误统一处理
                    @Override
                    public void onNext(SaveUserInfoEntity s) {
                        mRootView.hideLoading();
                        mRootView.renderUpdateSuccess(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                        mRootView.showMessage(e.getMessage());
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();// 隐藏加载框
                    }

                });

        addSubscrebe(subscribe);
    }
     /**
      * Fetches the sign-in date list and passes it to renderSignDate. On failure it shows a
      * message and calls renderSignDateFaile. A failed request is retried up to 3 times through
      * RetryWithDelay before onError sees it.
      */
     public void getPersionSignDate(){
        Subscription subscribe= mModel.getPersonalSignDate().subscribeOn(Schedulers.io())
                 .retryWhen(new RetryWithDelay(3,10))
                 .subscribeOn(AndroidSchedulers.mainThread())
                 .observeOn(AndroidSchedulers.mainThread())
                 .map(new Func1<SignBaseBody, List<SignDateEntity>>() {
                     @Override
                     public List<SignDateEntity> call(SignBaseBody signBaseBody) {
                         // On success this unwraps body.page.list. Otherwise it throws
                         // ResultException with the server's desc, or with a fixed try-later text
                         // when desc is empty.
                         if(signBaseBody.success){
                             return signBaseBody.body.page.list;
                         }else{
                             if(!TextUtils.isEmpty(signBaseBody.desc)){
                                 throw new ResultException(signBaseBody.desc);
                             }else{
                                 throw new ResultException("获取本月签到失败,稍后重试");
                             }

                         }
                     }
                 })
                 .subscribe(new MyErrorHandler<List<SignDateEntity>>(mErrorHandler) {
                     @Override
                     public void onStart() {
                         super.onStart();
                         if(AppLike.isNetConn)
                         mRootView.showLoading();
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         mRootView.hideLoading();
                         // The fallback text covers errors without a message, so the user always
                         // sees something here.
                         if(!TextUtils.isEmpty(e.getMessage()))
                             mRootView.showMessage(e.getMessage());
                         else
                             mRootView.showMessage("获取本月签到失败,稍后重试");
                         // Called after every error, whatever message was shown, so the view
                         // always learns that the load failed.
                         mRootView.renderSignDateFaile();
                     }

                     @Override
                     public void onNext(List<SignDateEntity> s) {
                         mRootView.hideLoading();
                         if(mRootView instanceof  UserContract.View) {
                             mRootView.renderSignDate(s);
                         }
                     }
                 });
         addSubscrebe(subscribe);
    }

    /**
     * Submits a sign-in and then calls renderSignSuccess with no data. The unwrapped body.entity
     * reaches onNext but is not used. Retries and failure handling follow getPersionSignDate, with
     * a sign-in fallback message.
     */
    public  void userSign(){
        Subscription subscribe= mModel.SignDate().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,10))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<SignBaseBody, SignDateEntity>() {
                    @Override
                    public SignDateEntity call(SignBaseBody signBaseBody) {
                        // The same success check as the date list, but this unwraps body.entity
                        // instead of a page list.
                        if(signBaseBody.success){
                            return signBaseBody.body.entity;
                        }else{
                            if(!TextUtils.isEmpty(signBaseBody.desc)){
                                throw new ResultException(signBaseBody.desc);
                            }else{
                                throw new ResultException("签到失败,稍后重试");
                            }

                        }
                    }
                })
                .subscribe(new MyErrorHandler<SignDateEntity>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if(AppLike.isNetConn)
                            mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                            mRootView.showMessage(e.getMessage());
                        else
                            mRootView.showMessage("签到失败,稍后重试");
                    }

                    @Override
                    public void onNext(SignDateEntity s) {
                        mRootView.hideLoading();
                        if(mRootView instanceof  UserContract.View) {
                            mRootView.renderSignSuccess();
                        }
                    }
                });
        addSubscrebe(subscribe);
    }

    /**
     * Asks the server to check code for mobile. Any emitted value counts as success and only
     * triggers renderCheckCodeSuccess; the string itself is ignored.
     */
    public void checkCode(final String mobile, final String code) {
        Subscription subscribe = mModel.checkCode(mobile,code)
                .compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                .subscribe(new MyErrorHandler<String>(mErrorHandler) { //请求错误统一处理
                    @Override
                    public void onNext(String s) {
                        mRootView.hideLoading();
                        mRootView.renderCheckCodeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                        mRootView.showMessage(e.getMessage());
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();// 隐藏加载框

                    }
                });
        addSubscrebe(subscribe);
    }

    /**
     * Asks the server to move the account from oldMobile to newMobile using code. Any onNext means
     * success. An error shows its message when it has one.
     */
    public void replaceMobile(final String newMobile, final String oldMobile, String code) {
        Subscription subscribe = mModel.replaceMobile(newMobile,oldMobile,code)
                .compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                .subscribe(new MyErrorHandler<String>(mErrorHandler) { //请求错误统一处理
                    @Override
                    public void onNext(String s) {
                        mRootView.hideLoading();
                        mRootView.renderReplaceMobileSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if(!TextUtils.isEmpty(e.getMessage()))
                        mRootView.showMessage(e.getMessage());
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();// 隐藏加载框

                    }
                });
        addSubscrebe(subscribe);
    }


    /**
     * Requests message counts only for a logged-in account. Otherwise nothing is requested and
     * neither the view nor the entity field changes.
     */
    public void getMsgCount(){

        if(AccountUtils.isLogin()){
            Observable<WrapMsg> msgCount = mModel.getMsgCount();
            // The request is retried up to 3 times through RetryWithDelay. The result is observed
            // on the main thread so the view can be updated directly.
            Subscription subscribe = msgCount
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3,10))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<WrapMsg, WrapMsgCountEntity>() {
                        @Override
                        public WrapMsgCountEntity call(WrapMsg praiseResultEntity) {
                            // A failed response becomes a ResultException. This subscriber
                            // overrides no onError, so failures go only to MyErrorHandler's
                            // handling.
                            if(praiseResultEntity.isSuccess()){
                                return praiseResultEntity.getBody().getData();
                            }else{
                                throw new ResultException("关注失败,稍后重试");
                            }
                        }
                    })
                    .subscribe(new MyErrorHandler<WrapMsgCountEntity>(mErrorHandler) {
                        @Override
                        public void onNext(WrapMsgCountEntity s) {
                            entity=s;
                            // Only views that also implement MsgView receive the counts. Other
                            // views only have the entity field updated.
                            if(mRootView instanceof UserContract.MsgView){
                                ((UserContract.MsgView)(mRootView)).renderMsgCount(s,totalUnreadCount);
                            }
                        }
                    });

            addSubscrebe(subscribe);
        }
    }




    /**
     * Adds up the quantities in the logged-in user's cart and posts the total as an
     * UpdateCartNumEvent on the default EventBus. Any subscriber of that event gets the new
     * number. Nothing happens when AccountUtils has no stored user.
     */
    public void getShoppingcartResultList(){
        final UserEntity user= AccountUtils.getUser();
        if(user!=null){
            Observable<BaseEntity<List<CartItemsEntity>>> listObservable = mModel.getShoppingcart(user.getMemberSid(), user.getMobile());
            listObservable.compose(RxUtils.applySchedulers(mRootView)) //线程调度  并且绑定生命周期
                    .subscribe(new MyErrorHandler<List<CartItemsEntity>>(mErrorHandler) { //请求错误统一处理
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                        @Override
                        public void onNext(List<CartItemsEntity> result) {
                           // Sums getQty over every item of every group. For example, groups with
                           // quantities [2, 1] and [3] post 6, and an empty list posts 0.
                           int count=0;
                            for(int i=0;i<result.size();i++){
                                for(int j=0;j<result.get(i).getCartItems().size();j++){
                                    count=count+result.get(i).getCartItems().get(j).getQty();

                                }
                            }
                            EventBus.getDefault().post(new UpdateCartNumEvent(count));

                        }
                    });
        }


    }

    public void getChangeIcon(final ComponentName componentName){
        // Unlike the other calls, this one sets its schedulers explicitly and adds only lifecycle
        // binding through RxUtils.bindToLifecycle.
        Subscription subscribe = mModel.changeIcon()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new MyErrorHandler<IconEntity>(mErrorHandler) {
                    @Override
                    public void onNext(IconEntity s) {
                        // Applies the icon only when getSuccess() is exactly the string "true".
                        // Any other reply, or an error, leaves both components as they are.
                        if("true".equals(s.getSuccess())){
                            switchIcon(s.getIconFlag(),componentName);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
        addSubscrebe(subscribe);
    }



    /**
     * Enables one of two launcher entry points: componentName when useCode is 1, the fixed
     * icon_tag_activity component when it is 0. Any other code disables both. It then kills the
     * background processes of every app that answers the home intent.
     */
    private void switchIcon(String useCode,ComponentName componentName) {
        try {

            String icActivity = "com.beltatro.android_m.icon_tag_activity";

            PackageManager pm = AppLike.getContext().getPackageManager();
            //组件开关
            ComponentName normalComponentName = componentName;
            ComponentName actComponentName = new ComponentName(AppLike.getContext(), icActivity);
            // 1 and 2 are PackageManager.COMPONENT_ENABLED_STATE_ENABLED and
            // COMPONENT_ENABLED_STATE_DISABLED. A component still in the default state (0) matches
            // neither, so it is always set explicitly. DONT_KILL_APP keeps this app running
            // through the change.
            int normalNewState = useCode.equals("1") ? 1 : 2;
            // The state is written only when it differs from the current one, which avoids
            // needless package-manager updates on repeated calls.
            if (pm.getComponentEnabledSetting(normalComponentName) != normalNewState)pm.setComponentEnabledSetting(normalComponentName, normalNewState, PackageManager.DONT_KILL_APP);
            int actNewState = useCode.equals("0") ? 1 : 2;
            if (pm.getComponentEnabledSetting(actComponentName) != actNewState)pm.setComponentEnabledSetting(actComponentName, actNewState, PackageManager.DONT_KILL_APP);
            ActivityManager am = (ActivityManager) AppLike.getContext().getSystemService(Context.ACTIVITY_SERVICE);

            Intent home = new Intent(Intent.ACTION_MAIN);

            home.addCategory(Intent.CATEGORY_HOME);
            home.addCategory(Intent.CATEGORY_DEFAULT);
            // Finds every installed home-screen app by resolving ACTION_MAIN with CATEGORY_HOME
            // and CATEGORY_DEFAULT. Entries without activityInfo are skipped below.
            List<ResolveInfo> resolves = pm.queryIntentActivities(home, 0);
            for (ResolveInfo res : resolves) {
                if (res.activityInfo != null) am.killBackgroundProcesses(res.activityInfo.packageName);
            }
        }catch (Exception e){
            // Any exception is swallowed here, for example a NullPointerException from a null
            // useCode. The toString result is discarded, so a failed switch leaves no trace.
            e.toString();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mUsers = null;
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

}
