/*
 * Data layer for the community posts screens: it builds request bodies with ShopinRequestParams,
 * often filling memberSid, account and nickName from the signed-in user held by AccountUtils, and
 * returns the talent service's Observable. List endpoints carry paging in the URL, formatted from
 * string resources with a page number and page size and appended to a fixed community base
 * address, while the body carries filter fields. Image upload compresses the chosen photos, splits
 * them into single multipart parts and uploads them one after another. It keeps the compressed
 * files in mUploadFiles so getAllUploadImageFiles can hand them back once that stream has run.
 */
package com.beltatro.android_m.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.entity.BooleanEntity;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.PicUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.mvp.BaseModel;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

@ActivityScope
public class TalentModel extends BaseModel<ServiceManager,CacheManager>
        implements TalentContract.Model {
    /**
     * Used as the page size in the getTalentList and getAttentionTalentList URLs; getCommentList's
     * parameter of the same name shadows it.
     */
    public static final int RESULT_PER_PAGE = 10;

    /**
     * Written from inside the upload stream of uploadImages, so it stays null until that stream
     * has compressed the photos and is replaced on each later upload.
     */
    private List<File> mUploadFiles;
    private int caculateSize=800;
    @Inject
    public TalentModel(ServiceManager serviceManager, CacheManager cacheManager) {
        super(serviceManager, cacheManager);
    }
    @Override
    public Observable<TalentListEntity> getTalentList(int othermemberType, int otherqueryType,
                                                      String otherMemberSid, int currentPage, boolean fromMore) {

        // Paging goes into the URL, not the body: the resource string is formatted with
        // currentPage and RESULT_PER_PAGE, so page 3 requests 10 posts per page.
        String otherUrl= ResourceUtil.getString(R.string.url_all_invitation_new,currentPage,RESULT_PER_PAGE);
        String url = "https://app.mall.example/community/" + otherUrl;
        // memberSid is the signed-in member's id or an empty string for a visitor, so the same
        // request works in both cases; the type and other-member fields pass through unchanged.
        RequestBody body =
                ShopinRequestParams.build()
                .add("memberSid",AccountUtils.isLogin() ? AccountUtils.getUser().getMemberSid() : "")
                .add("memberType",othermemberType)
                .add("queryType",otherqueryType)
                .add("otherMemberSid",otherMemberSid)
                .body();
        return mServiceManager.getTalentService().getTalentList(url,body);
    }
    @Override
    public Observable<TalentListEntity> getAttentionTalentList(String tId, int currentPage, boolean fromMore) {
        // Unlike getTalentList, this reads getUser() without checking isLogin(), so it relies on a
        // signed-in user.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("memberSid", AccountUtils.getUser().getMemberSid())
                        .body();
        String otherUrl= ResourceUtil.getString(R.string.url_all_attention_invitation,currentPage,RESULT_PER_PAGE);

        String url = "https://app.mall.example/community/" + otherUrl;
        return mServiceManager.getTalentService().getUserAttentionTalentList(url, body);
    }

    @Override
    public Observable<CommentListEntity> getCommentList(String tId, int currentPage,
                                                        int RESULT_PER_PAGE, boolean fromMore) {
        // Because the RESULT_PER_PAGE parameter shadows the class constant, the URL gets the
        // caller's page size rather than the fixed 10.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationSid",tId)
                        .body();
        String otherUrl= ResourceUtil.getString(R.string.url_all_invitation_comment,currentPage,RESULT_PER_PAGE);
        String url = "https://app.mall.example/community/" + otherUrl;
        return mServiceManager.getTalentService().getCommentList(url, body);
    }

    @Override
    public Observable<CommentResultEntity> CommentReply(String invitationSid, String memberSid, String content, String parentCommentSid) {
        // parentCommentSid is sent under the key commentSid, and the request goes to the fixed
        // Api.PUBLISH_COMMENT path rather than a paged URL.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationSid", invitationSid)
                        .add("memberSid", memberSid)
                        .add("content", content)
                        .add("commentSid", parentCommentSid)
                        .body();
        return mServiceManager.getTalentService().PublishComment(Api.PUBLISH_COMMENT, body);
    }

    @Override
    public Observable<TalentDetailEntity> getTalentDetail(String mt, String token) {
        // The post id mt is sent as invitationSid.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationSid",mt)
                        .body();
        return mServiceManager.getTalentService().getTalentShareDetail(Api.GETINVITATIONINFO, body);
    }

    @Override
    public Observable<UploadImageEntity> uploadPicture(MultipartBody.Part imgPart) {
        return mServiceManager.getTalentService().uploadPicture(Api.RELASEINVITATION, imgPart);
    }
    @Override
    public Observable<PublishTalentEntity> publishTalent(String tId,String picUrl,String rarPic,String content) {
        RequestBody body = null;
        Observable<PublishTalentEntity> whatNeedReturn = null;
        // A non-empty tId edits an existing post through updateInvitation, sending only the post
        // id, pictures and content; a null or empty tId publishes a new post and adds the current
        // user's memberSid, mobile as account and nickName.
        if (!TextUtils.isEmpty(tId)){
            body = ShopinRequestParams.build()
                    .add("invitationSid", tId)
                    .add("picture", picUrl)
                    .add("rarPicture",rarPic)
                    .add("content", content)
                    .body();
            whatNeedReturn = mServiceManager.getTalentService().updateInvitation(Api.UPDATEINVITATION , body);
        }else{
            body = ShopinRequestParams.build()
                    .add("memberSid", AccountUtils.getUser().getMemberSid())
                    .add("account", AccountUtils.getUser().mobile)
                    .add("picture", picUrl)
                    .add("rarPicture",rarPic)
                    .add("content", content)
                    .add("nickName",AccountUtils.getUser().nickName)
                    .body();
            whatNeedReturn = mServiceManager.getTalentService().publishTalent(Api.PUBLICINVITATION , body);
        }
        return whatNeedReturn;
    }
    @Override
    public Observable<PublishTalentEntity> publishTalentNew(String content,  String invitationPictureList) {
        RequestBody body = null;
        // Both branches send the same user fields and picture list to the same publish endpoint;
        // an empty or null content is left out of the body entirely instead of being sent blank.
        if (!TextUtils.isEmpty(content)){
            body = ShopinRequestParams.build()
                    .add("memberSid", AccountUtils.getUser().getMemberSid())
                    .add("account", AccountUtils.getUser().mobile)
                    .add("invitationPictureList", invitationPictureList)
                    .add("content", content)
                    .add("nickName",AccountUtils.getUser().nickName)
                    .body();
        }else {
            body = ShopinRequestParams.build()
                    .add("memberSid", AccountUtils.getUser().getMemberSid())
                    .add("account", AccountUtils.getUser().mobile)
                    .add("invitationPictureList", invitationPictureList)
                    .add("nickName",AccountUtils.getUser().nickName)
                    .body();
        }
        return mServiceManager.getTalentService().publishTalent(Api.PUBLICINVITATION , body);
    }
    @Override
    public Observable<PraiseResultEntity> Praise(Context context, String reqType, String invitationSid) {
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationSid",invitationSid)
                        .add("memberSid", AccountUtils.getUser().getMemberSid())
                        .body();
        // reqType "0" removes the like through CancelPraise; any other value, including null since
        // "0".equals(null) is false, likes the post.
        return "0".equals(reqType)?mServiceManager.getTalentService().CancelPraise(Api.CANCELPRAISE, body)
                :mServiceManager.getTalentService().Praise(Api.PRAISEINVITATION, body);
    }

    @Override
    public Observable<PraiseResultEntity> attention(Context context, String reqType, String membersid) {
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationMembersid",membersid)
                        .add("memberSid", AccountUtils.getUser().getMemberSid())
                        .body();
        // Same rule as Praise: "0" unfollows and anything else follows; invitationMembersid is the
        // member being followed and memberSid is the current user.
        return "0".equals(reqType) ? mServiceManager.getTalentService().cancelAttention(Api.CANCELATTENTION, body)
                 : mServiceManager.getTalentService().Attention(Api.ATTENTIONINVITATION, body);
    }

    @Override
    public Observable<PublishTalentEntity> updateInvitation(String invitationSid, String img, String content) {
        return null;
    }

    @Override
    public Observable<PublishTalentEntity> deleteInvitation(String invitationSid) {
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationSid",invitationSid)
                        .body();
        return mServiceManager.getTalentService().deleteInvitation(Api.DELETEINVITATION, body);
    }

    @Override
    public Observable<TalentListEntity> getMemberInvitations(String mt, int currentPage, int pageSize, boolean fromMore) {
        // Unlike getTalentList, the page size in the URL comes from the caller's pageSize.
        String otherUrl= ResourceUtil.getString(R.string.url_all_invitation_new,currentPage,pageSize);
        String url = "https://app.mall.example/community/" + otherUrl;
        String loginMemberSid="";
        // The type value defaults to 8 and is sent as memberType, while queryType is always sent
        // empty.
        int otherqueryType=8;
        // Visitor, or a user without an id: memberSid stays empty, the type stays 8 and mt is sent
        // as otherMemberSid.
        if (!AccountUtils.isLogin() || TextUtils.isEmpty(AccountUtils.getUser().getMemberSid())){
            loginMemberSid="";
        }else {
            otherqueryType=9;
            // mt must be non-null here because equals is called on it. Trace with own id "A": mt
            // "A" sends memberSid=A, memberType=9, otherMemberSid=""; mt "B" resets the type to 8
            // and sends memberSid=A, otherMemberSid=B.
            if (mt.equals(AccountUtils.getUser().getMemberSid())){
                loginMemberSid=mt;
                mt="";
            }else{
                otherqueryType=8;
                loginMemberSid =AccountUtils.getUser().getMemberSid();
            }
        }
        RequestBody body =
                ShopinRequestParams.build()
                        .add("memberSid",loginMemberSid)
                        .add("memberType",otherqueryType)
                        .add("queryType","")
                        .add("otherMemberSid",mt)
                        .body();
        return mServiceManager.getTalentService().getTalentList(url,body);

    }

    @Override
    public Observable<TalentShareEntity> getShareData(String memberSid, String id) {
        // Only memberSid goes into the body, posted to Api.SHARESANINVITATION.
        RequestBody body =
                ShopinRequestParams.build()
                        .add("memberSid",memberSid)
                        .body();
        return mServiceManager.getTalentService().getShareData(Api.SHARESANINVITATION, body);
    }

    @Override
    public Observable<UploadImageEntity> uploadImages(Activity mActiviy, List<String> iamgePaths) {
        // compressPhotos, given the paths, the activity and 600f, emits the compressed file list;
        // flatMap builds one multipart body from it and emits its parts singly. concatMap then
        // uploads each part, subscribing to the next upload only after the previous one completes,
        // so results arrive in the order of body.parts(). If one upload fails, the error ends the
        // stream and later parts are not sent.
        Observable<UploadImageEntity> data =  PicUtils.compressPhotos(iamgePaths,mActiviy,600f)
                .flatMap(new Func1<List<File>, Observable<MultipartBody.Part>>() {
                    @Override
                    public Observable<MultipartBody.Part> call(List<File> files) {
                        // Stored as a side effect, so getAllUploadImageFiles returns the
                        // compressed files rather than the original paths, and only after a
                        // subscriber has run this stream.
                        TalentModel.this.mUploadFiles = files;
                        MultipartBody.Builder builder = ShopinRequestParams.build().filesToMultipartBody_toTalent(files);

                        // 生产 List<MultipartBody.Part> 图片资源集合
                        MultipartBody body = builder.build();
                        // 必须发送单个part对象
                        return Observable.from(body.parts());
                    }
                })
                // 从concatMap方法可以发现 上流传递下来的类型应为单个part对象
                .concatMap(new Func1<MultipartBody.Part, Observable<UploadImageEntity>>() {
                    @Override
                    public Observable<UploadImageEntity> call(MultipartBody.Part part) {
                        // Each part goes to Api.RELASEINVITATION, the same endpoint uploadPicture
                        // uses for a single image.
                        return mServiceManager.getTalentService().uploadPicture(Api.RELASEINVITATION, part);
                    }
                });
        return data;
    }

    @Override
    public List<File> getAllUploadImageFiles() {
        // Returns null until an uploadImages stream has emitted its compressed files.
        return mUploadFiles;
    }

    public  Observable<BooleanEntity> attentionSomeOne(String  membersid){
        RequestBody body =
                ShopinRequestParams.build()
                        .add("invitationMembersid",membersid)
                        .add("memberSid", AccountUtils.getUser().getMemberSid())
                        .body();
        return mServiceManager.getTalentService().testattentionSomeOne("attentionsomeone");
    }

}
