/*
 * Loads the mall list and the customer-chat id for the store screen and passes the results to the
 * view. getMalls reads through the model given to the constructor and ends in renderList or
 * loadWrong. getChatParams reads through the UserModel field, which is set only after
 * construction, and ends in renderChatParams with either the parsed id or a fixed fallback. Errors
 * also reach the shared RxErrorHandler.
 */
package com.beltatro.android_m.vp.main.store;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.Mall;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.RxUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.json.JSONObject;

import rx.Subscription;

@ActivityScope
public class StorePresenter extends BasePresenter<StoreContract.Model, StoreContract.View> {
    @Inject
    UserModel model;
    private int page = 1;
    private List<Mall> results = new ArrayList<>();
    @Inject
    public StorePresenter(StoreContract.Model model, StoreContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        mErrorHandler = handler;
    }
    private RxErrorHandler mErrorHandler;
    public void getMalls(boolean pullToRefresh) {
        // A refresh starts again at page 1 and clears results before adding the new batch, but
        // renderList still receives only the new batch.
        if (pullToRefresh) page = 1;
        mModel.getMallInfo().compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<List<Mall>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // The view is told before the base handler processes the error.
                        mRootView.loadWrong();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<Mall> result) {
                        page++;
                        if (pullToRefresh) results.clear();
                        results.addAll(result);
                        mRootView.renderList(result, pullToRefresh);
                    }
                });
    }
    public void getChatParams() {
        Subscription subscribe = model.getChatParams()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();

                        // The loading indicator appears only when AppLike.isNetConn is set, while
                        // hideLoading runs on each outcome.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }

                    }

                    @Override
                    public void onNext(String params) {
                        mRootView.hideLoading();
                        String id;
                        try {
                            // Reads the id from the "kid" key, and malformed JSON or a missing key
                            // gives the fixed id instead, so chat still opens.
                            JSONObject jsonObject = new JSONObject(params.toString());
                            id = jsonObject.getString("kid");
                        } catch (Exception e) {
                            e.printStackTrace();
                            id = "CHAT_GROUP_ID_PLACEHOLDER";

                        }
                        mRootView.renderChatParams(id);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mRootView.hideLoading();
                        LogUtil.i("=========返回默认的接待组id==========");
                        // A failed request also gives the fixed id, so the view still gets a chat
                        // target.
                        mRootView.renderChatParams("CHAT_GROUP_ID_PLACEHOLDER");

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();

                    }
                });
        // Hands the subscription to the base presenter's addSubscrebe.
        addSubscrebe(subscribe);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this presenter's reference to the handler after the base teardown.
        mErrorHandler = null;
    }

}
