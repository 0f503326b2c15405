package com.beltatro.android_m.api.service;

import com.beltatro.android_m.entity.BooleanEntity;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.FavoritesAndBuysEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.commonlibrary.entity.BaseEntity;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 达人社区接口，地址多为社区域名下的完整地址（见 Api）
 */
public interface TalentService {

    /**
     * 帖子列表（全部 / 某人的）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<TalentListEntity> getTalentList(@Url String url, @Body RequestBody body);

    /**
     * 关注的人的帖子
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<TalentListEntity> getUserAttentionTalentList(@Url String url, @Body RequestBody body);

    /**
     * 帖子评论列表
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<CommentListEntity> getCommentList(@Url String url, @Body RequestBody body);

    /**
     * 发表评论或回复
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<CommentResultEntity> PublishComment(@Url String url, @Body RequestBody body);

    /**
     * 帖子详情
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<TalentDetailEntity> getTalentShareDetail(@Url String url, @Body RequestBody body);

    /**
     * 上传一张帖子图片
     */
    @Multipart
    @POST
    Observable<UploadImageEntity> uploadPicture(@Url String url, @Part MultipartBody.Part file);

    /**
     * 发帖
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PublishTalentEntity> publishTalent(@Url String url, @Body RequestBody body);

    /**
     * 修改帖子
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PublishTalentEntity> updateInvitation(@Url String url, @Body RequestBody body);

    /**
     * 删除帖子
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PublishTalentEntity> deleteInvitation(@Url String url, @Body RequestBody body);

    /**
     * 点赞
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PraiseResultEntity> Praise(@Url String url, @Body RequestBody body);

    /**
     * 取消点赞
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PraiseResultEntity> CancelPraise(@Url String url, @Body RequestBody body);

    /**
     * 关注发帖人
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PraiseResultEntity> Attention(@Url String url, @Body RequestBody body);

    /**
     * 取消关注
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<PraiseResultEntity> cancelAttention(@Url String url, @Body RequestBody body);

    /**
     * 分享数据
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST
    Observable<TalentShareEntity> getShareData(@Url String url, @Body RequestBody body);

    /**
     * 关注某人（相对地址）
     */
    @POST
    Observable<BooleanEntity> testattentionSomeOne(@Url String url);

    /**
     * 买过的商品（发帖选商品）
     */
    @Headers({"Content-type:application/json;charset=UTF-8"})
    @POST("talent/getHadPros")
    Observable<BaseEntity<FavoritesAndBuysEntity>> getHadPros(@Body RequestBody body);
}
