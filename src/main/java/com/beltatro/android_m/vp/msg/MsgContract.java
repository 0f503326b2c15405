/*
 * Holds the two interfaces the message presenter relies on: Model fetches a message page and marks
 * a message read as Observables, and PrivateMsgView receives loaded lists or failure notices.
 */
package com.beltatro.android_m.vp.msg;

import com.beltatro.android_m.entity.MsgEntitys;
import com.beltatro.android_m.entity.MsgRead;
import com.beltatro.android_m.entity.PrivateMsgEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * <p>消息合同类</p>
 * <p>Model,View 的定义</p>
 */

public class MsgContract  {

public interface Model extends IModel {



    /**
     * url selects the endpoint, and body carries the paging and member parameters built by the
     * presenter.
     */
    Observable<MsgEntitys> getPrivateMsg(String url, RequestBody body);
    Observable<MsgRead> updateMsg(PrivateMsgEntity entity);

}

public interface PrivateMsgView extends BaseView{

    void refreshWrong();
    void loadWrong();
    /**
     * isRefresh carries the presenter's pullToRefresh flag, which is true when the request
     * restarted from page 1.
     */
    void renderMsgs(List<PrivateMsgEntity> result, boolean isRefresh);


}




}
