/*
 * Loads paged private messages and marks single messages read, reporting to a PrivateMsgView.
 * getMsgs builds a request from pageNo, pageSize and the current member. It subscribes on the io
 * scheduler, handles results on the main thread, and on success advances pageNo and passes the
 * page to the view. A pull-to-refresh call resets pageNo to 1 first. updateStatus sends a read
 * update and announces success through EventBus, and each subscription is handed to addSubscrebe
 * from the base presenter.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.android_m.event.UpdateMsgEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 私信通知控制类
 */

public class MsgPresenter extends BasePresenter<MsgContract.Model, MsgContract.PrivateMsgView> {
    private RxErrorHandler mErrorHandler;
    /**
     * Next page to request, starting at 1. Only getMsgs changes it: refresh resets it and each
     * delivered page increments it. For example, a refresh, a load and another refresh request
     * pages 1, 2, then 1 again.
     */
    int pageNo =1;
    /**
     * Sent under the key offset with every list request.
     */
    int pageSize =10;
    /**
     * Running collection of the pages received since the last refresh.
     */
    private List<PrivateMsgEntity> results=new ArrayList<PrivateMsgEntity>();
    @Inject
    public MsgPresenter(MsgContract.Model model, MsgContract.PrivateMsgView rootView, RxErrorHandler rxERrorHandler) {
        super(model, rootView);
        mErrorHandler = rxERrorHandler;
    }

    /**
     * pullToRefresh true restarts from the first page and clears the collected results once the
     * response arrives.
     */
    public void getMsgs(boolean pullToRefresh){
        if(pullToRefresh){
            pageNo =1;
        }

        // AccountUtils.getUser() must return a user here, since getMemberSid is called on it
        // before the request is sent.
        RequestBody body = ShopinRequestParams.build()
                .add("page", pageNo)
                .add("offset",pageSize)
                .add("memberSid", AccountUtils.getUser().getMemberSid())
                .body();

        Observable<MsgEntitys> observable = mModel.getPrivateMsg(Api.PRIVATE_MSG_LIST,body);
        // Failures are retried through RetryWithDelay(3, 10) before reaching the subscriber. The
        // map step runs on the main thread because observeOn comes before it, which allows it to
        // touch the view.
        Subscription subscribe = observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3,10))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<MsgEntitys, List<PrivateMsgEntity>>() {
                    @Override
                    public List<PrivateMsgEntity> call(MsgEntitys praiseResultEntity) {
                        // Loading is hidden before the success check, so it is hidden for either
                        // outcome of a received response.
                        mRootView.hideLoading();
                        if(praiseResultEntity.isSuccess()){
                           return praiseResultEntity.getBody().getPage().getList();
                        }else {
                            // A non-success response becomes an exception, which routes it to
                            // onError, where MyErrorHandler and hideLoading handle it.
                            throw new ResultException("请求失败稍后重试");
                        }
                    }
                })
                .subscribe(new MyErrorHandler<List<PrivateMsgEntity>>(mErrorHandler) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading indicator is shown only when AppLike reports a network
                        // connection.
                        if (AppLike.isNetConn) mRootView.showLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(List<PrivateMsgEntity> result) {
                        // Clearing here rather than before the request keeps the old entries until
                        // the new first page arrives.
                        if(pullToRefresh){
                            results.clear();
                        }
                        if(result!=null){
                            results.addAll(result);
                        }else {
                            results=new ArrayList<>();
                        }
                        // pageNo advances only when a page is delivered, so after a failed load
                        // the next call asks for the same page again.
                        pageNo ++;
                        // The view receives only this page, not the collected results, along with
                        // the refresh flag.
                        mRootView.renderMsgs(result,pullToRefresh);

                    }
                });
        addSubscrebe(subscribe);
    }


    /**
     * Sends the entity's read update; on success it posts an UpdateMsgEvent carrying the same
     * entity to the default EventBus.
     */
    public void updateStatus(final PrivateMsgEntity entity){

        Observable<MsgRead> observable = mModel.updateMsg(entity);
        Subscription subscribe = observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 10))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<MsgRead, MsgRead>() {
                    @Override
                    public MsgRead call(MsgRead praiseResultEntity) {
                        // A non-success reply becomes a ResultException and goes to onError
                        // instead of posting the event.
                        if (praiseResultEntity.isSuccess()) {
                            return praiseResultEntity;
                        } else {
                            throw new ResultException("请求失败,稍后重试");
                        }
                    }
                })
                .subscribe(new MyErrorHandler<MsgRead>(mErrorHandler) {


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onNext(MsgRead result) {
                        LogUtil.i(TAG,"修改成功");
                        EventBus.getDefault().post(new UpdateMsgEvent(entity));
                    }
                });
        addSubscrebe(subscribe);
    }


}
