/*
 * Defines the two sides of the talent feature's model–view split. Model lists the data operations,
 * and every one except getAllUploadImageFiles returns an rx Observable that carries the result or
 * the error. TalentListView lists the callbacks through which those results and failures reach the
 * screen. Both extend the common IModel and BaseView bases.
 */
package com.beltatro.android_m.vp.main.talent;

import android.app.Activity;
import android.content.Context;

import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.commonlibrary.mvp.BaseView;
import com.beltatro.commonlibrary.mvp.IModel;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;

public interface TalentContract {

    /**
     * The paged queries take page and pageSize, except getAttentionTalentList, which takes only
     * page, and each also takes an isRefresh flag.
     */
    interface Model extends IModel {
        Observable<TalentListEntity> getMemberInvitations(String id, int page, int pageSize, boolean isRefresh);

        Observable<TalentListEntity> getTalentList(int page, int pageSize, String sort, int type, boolean isRefresh);

        Observable<TalentListEntity> getAttentionTalentList(String id, int page, boolean isRefresh);

        /**
         * Praise and attention take a Context as well as the ids, unlike the other calls, so the
         * caller must have one to hand.
         */
        Observable<PraiseResultEntity> Praise(Context activity, String userId, String invitationId);

        Observable<CommentListEntity> getCommentList(String id, int pageNum, int pageSize, boolean isRefresh);

        Observable<TalentDetailEntity> getTalentDetail(String id, String userId);

        Observable<CommentResultEntity> CommentReply(String userId, String content, String invitationId, String replyId);

        Observable<PublishTalentEntity> deleteInvitation(String id);

        Observable<PraiseResultEntity> attention(Context activity, String userId, String invitationId);

        Observable<TalentShareEntity> getShareData(String userId, String invitationId);

        Observable<PublishTalentEntity> publishTalent(String userId, String invitationTitle, String invitationContent, String pictureIDList);

        Observable<PublishTalentEntity> publishTalentNew(String userId, String invitationTitle);

        Observable<PublishTalentEntity> updateInvitation(String invitationId, String invitationTitle, String invitationContent);

        /**
         * uploadImages takes local file paths plus an Activity, while uploadPicture takes one
         * prepared multipart part; both yield an UploadImageEntity.
         */
        Observable<UploadImageEntity> uploadImages(Activity activity, List<String> paths);

        /**
         * The only member that returns its result directly, as a plain List of File, rather than
         * as an Observable.
         */
        List<File> getAllUploadImageFiles();

        Observable<UploadImageEntity> uploadPicture(MultipartBody.Part file);
    }


    interface TalentListView extends BaseView {
        /**
         * renderList and renderCommentList each take a data list plus isRefresh, the same flag the
         * Model's list queries accept.
         */
        void renderList(List<TalentListData> data, boolean isRefresh);

        void renderDetail(TalentListData data);

        void renderCommentList(List<NoteReplyList> data, boolean isRefresh);

        void renderCommentResult();

        /**
         * Both callbacks take a list position so the view can act on one item:
         * rePrasiseAndAttentionResult also gets the new PraiseEntity and isFollow value, and
         * rePrasiseAndAttenError gets only the position.
         */
        void rePrasiseAndAttentionResult(int position, PraiseEntity entity, String isFollow);

        void rePrasiseAndAttenError(int position);

        void renderDelete(String id);

        void renderShareData(TalentShareEntity.ShareEntity shareEntity);

        void renderPublishSid(int sid);

        void refreshWrong();

        void loadWrong();

        void setNoLosdMoreText(boolean hasNoMore);

        void renderUpdateNickNameSuccess();

        /**
         * Lets a caller that holds only this interface reach the hosting Activity, the type that
         * uploadImages expects.
         */
        Activity getOwnerActivity();
    }
}
