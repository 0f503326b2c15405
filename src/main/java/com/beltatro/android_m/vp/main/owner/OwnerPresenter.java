/*
 * Loads the owner screen's data through RxJava streams and hands each result to the view. getNotes
 * pages through member invitations, keeping a page counter and one growing list that refreshes
 * reset. getOwnerData and requestUserInfo both run only through a member id; getOwnerData reads it
 * from the stored user. requestUserInfo also saves the returned user through AccountUtils. Most
 * subscriptions are registered with addSubscrebe. The view, models and error handler come from the
 * constructor or field injection.
 */
package com.beltatro.android_m.vp.main.owner;

import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.OwnerEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.TalentModel;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity获取服务器返回数据和设置过程都在Presenter中进行
 */
@ActivityScope
public class OwnerPresenter extends BasePresenter<OwnerContract.Model, OwnerContract.View> {
    /**
     * Field-injected after the constructor has run, so neither model can be used inside the
     * constructor.
     */
    @Inject TalentModel talentModel;
    @Inject UserModel userModel;
    private RxErrorHandler mErrorHandler;

    /**
     * Next page to request. It starts at 1, is reset to 1 by a pull-to-refresh and only grows
     * after a successful response.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * All items loaded since the last refresh. The whole list is passed to the view each time, not
     * just the newest page.
     */
    private List<TalentListData> results=new ArrayList<>();

    @Inject
    public OwnerPresenter(OwnerContract.Model model, OwnerContract.View rootView,
                          RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * Takes no action and shows no loading when no user is stored. With pullToRefresh set, page 1
     * is requested again and the old items are dropped on success.
     */
    public void getNotes(final boolean pullToRefresh){
        if(pullToRefresh)
            page=1;
        UserEntity entity = AccountUtils.getUser();
        if (entity != null) {
           String memaberSid =  AccountUtils.getUser().getMemberSid();
            // The first subscribeOn puts the network call on the io scheduler. The later
            // subscribeOn(mainThread) makes the doOnSubscribe action run on the main thread, so
            // showLoading touches the view from the UI thread.
            Subscription subscription = talentModel.getMemberInvitations(memaberSid, page, pageSize,pullToRefresh)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            if(mRootView!=null)
                                mRootView.showLoading();
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            if(mRootView!=null)
                                mRootView.hideLoading();
                        }
                    }).map(new Func1<TalentListEntity, List<TalentListData>>() {
                        @Override
                        public List<TalentListData> call(TalentListEntity talentListEntity) {
                            // A response marked unsuccessful becomes an exception here, so it
                            // reaches onError and page is not advanced.
                            if(!talentListEntity.isSuccess())
                                throw new ResultException("結果出問題了");
                            return talentListEntity.getBody().getPage().getList();
                        }
                    }).subscribe(new MyErrorHandler<List<TalentListData>>(mErrorHandler){
                        @Override
                        public void onError(Throwable throwable) {
                            mRootView.hideLoading();
                            // Tells the view which kind of load failed, so it can end the refresh
                            // or the load-more state.
                            if(pullToRefresh)
                                mRootView.refreshWrong();
                            else
                                mRootView.loadWrong();
                            super.onError(throwable);
                        }

                        @Override
                        public void onNext(List<TalentListData> talentListEntity) {
                           mRootView.hideLoading();
                            // Example: a refresh loads page 1 and leaves page at 2, so the next
                            // load-more asks for page 2 with 20 items.
                            page++;
                            // On a refresh the items from earlier pages are dropped before this
                            // page is added, so the list holds only fresh data.
                            if(pullToRefresh)
                                results.clear();
                            results.addAll(talentListEntity);
                            mRootView.renderList(results,pullToRefresh);
                        }
                    });
            addSubscrebe(subscription);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the handler reference after the base class has done its own teardown.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    public void getOwnerData() {
        boolean isLogin = AccountUtils.getUser() != null;
        if (isLogin) {
            // The request body carries only the stored member id.
            RequestBody body =
                    ShopinRequestParams.build().add("memberSid", AccountUtils.getUser().getMemberSid())
                            .body();
            mModel.getOwnerData(body)
                    .compose(RxUtils.applySchedulers(mRootView))
                    .subscribe(new MyErrorHandler<OwnerEntity>(mErrorHandler) {
                        @Override
                        public void onNext(OwnerEntity ownerEntity) {
                            mRootView.renderOwner(ownerEntity);
                        }
                    });
        }
    }

    /**
     * The view is updated only after the user is saved, so AccountUtils already holds the new data
     * when renderUserInfo runs.
     */
    public void requestUserInfo(String memberSid) {

        Subscription subscription = userModel.getUsers(memberSid)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<UserEntity>(mErrorHandler) {
                    @Override
                    public void onNext(UserEntity userEntity) {
                        mRootView.hideLoading();
                        AccountUtils.saveUser(userEntity);
                        mRootView.renderUserInfo(userEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The loading indicator is hidden on error and on completion as well as on
                        // success, so whichever path ends the stream clears it.
                        super.onError(throwable);
                        mRootView.hideLoading();
                        if (! TextUtils.isEmpty(throwable.getMessage())) {
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                });
        addSubscrebe(subscription);
    }

    public void loginGuide(String guideid){
        // The login call runs on the io scheduler and its result is delivered on the main thread
        // before it goes to the view.
        Subscription subscription = userModel.guideLogin(guideid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<GuideEntity>(mErrorHandler){

                    @Override
                    public void onNext(GuideEntity guideEntity) {
                        super.onNext(guideEntity);
                        // Logs the response code before handing the entity to the view.
                        Log.e("noerr",guideEntity.getCode());
                        mRootView.guideLogin(guideEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        Log.e("err",e.toString());
                    }
                });
        addSubscrebe(subscription);
    }

}
