/*
 * Presenter for the note ("talent") screens: it loads paged note lists, a member's notes and
 * comments, fetches note detail and share data, posts comments, likes, follows and deletions,
 * uploads images before publishing a note, and saves the nickname. Most actions build one RxJava
 * chain: the model request runs on the IO scheduler with retries, a map step unwraps the response
 * body or throws ResultException, and callbacks on the main thread drive the view. The list,
 * member-list and comment loaders share one page counter and keep their loaded items in the
 * results and CommentList fields. Publishing depends on upload order: uploadImage calls
 * PublishTalent only after its upload succeeds, and uploadImagesAndPublish calls PublishTalentNew
 * only after every image has uploaded.
 */
package com.beltatro.android_m.vp.main.talent;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppConfig;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.CommentListEntity;
import com.beltatro.android_m.entity.CommentResultEntity;
import com.beltatro.android_m.entity.InvitationPictureLabelListEntity;
import com.beltatro.android_m.entity.InvitationPictureListEntity;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PicAndLabelEntity;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.PraiseResultEntity;
import com.beltatro.android_m.entity.PublishTalentEntity;
import com.beltatro.android_m.entity.SaveUserInfoEntity;
import com.beltatro.android_m.entity.TalentDetailEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentListEntity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.entity.UploadImageEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.PicUtils;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.DisplayUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.dataprocess.GsonUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Built by injection with the model, the view and the error handler. userModel is a field
 * injection, so it is filled only after construction, and only saveUserNickName uses it.
 */
@ActivityScope
public class TalentPresenter extends BasePresenter<TalentContract.Model, TalentContract.TalentListView> {


    @Inject
    UserModel userModel;
    /**
     * One-based page cursor shared by getListResults, getShareList and getCommentLists. A refresh
     * resets it to 1 and each successful response advances it by one, so running two of these
     * loaders on one presenter moves the same cursor.
     */
    private int page = 1;
    /**
     * Compressed image from the latest uploadImage call. It is a field so that the upload
     * callbacks can delete it after the request succeeds or fails.
     */
    File file = null;

    /**
     * Passed as both the width and the height bound to PicUtils.compressToLocal in uploadImage.
     */
    private int caculateSize = 800;


    /**
     * Notes loaded so far by getListResults or getShareList. A refresh clears it and each later
     * page is appended to it.
     */
    private List<TalentListData> results = new ArrayList<>();
    /**
     * Comments loaded so far by getCommentLists. A refresh clears it and each later page is
     * appended to it.
     */
    private List<NoteReplyList> CommentList = new ArrayList<>();
    /**
     * Page size sent only by getShareList. The comment loaders take their size as an argument.
     */
    private int pageSize = 10;


    /**
     * Passed to every MyErrorHandler subscriber except the one in uploadImagesAndPublish.
     * onDestroy sets it to null.
     */
    private RxErrorHandler mErrorHandler;

    /**
     * The model and view go to BasePresenter, which exposes them as mModel and mRootView for the
     * request methods below.
     */
    @Inject
    public TalentPresenter(TalentContract.Model model, TalentContract.TalentListView rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    /**
     * 获取笔记列表
     *
     * @param showPrgressDialog 是否为下拉刷新
     */
    public void getListResults(int invitationType, int orderType,
                               final boolean showPrgressDialog) {
        // A pull-to-refresh restarts from page 1. A load-more call keeps the current cursor.
        if (showPrgressDialog) {
            page = 1;
        }
        // The third argument is always an empty string here, and the page comes from the shared
        // cursor. The first subscribeOn moves the network call to IO. The later
        // subscribeOn(mainThread) makes the doOnSubscribe action run on the main thread, so
        // showLoading touches the view from the UI thread.
        Subscription subscribe = mModel.getTalentList(invitationType, orderType,"", page, showPrgressDialog)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mRootView != null) {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    // doAfterTerminate runs after onError or onCompleted has reached the
                    // subscriber, so the spinner is hidden a second time even when a callback has
                    // already hidden it.
                    @Override
                    public void call() {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                })
                .map(new Func1<TalentListEntity, List<TalentListData>>() {
                    @Override
                    public List<TalentListData> call(TalentListEntity talentListEntity) {
                        // A failed response becomes a ResultException carrying the server's desc
                        // text, so the message reaches onError through getMessage().
                        if (talentListEntity.isSuccess()) {
                            return talentListEntity.getBody().getPage().getList();
                        } else {
                            throw new ResultException(talentListEntity.desc);
                        }
                    }
                })
                .compose(RxUtils.<List<TalentListData>>bindToLifecycle(mRootView))
                .subscribe(new MyErrorHandler<List<TalentListData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        // After hiding the spinner it shows the error text if there is one, then
                        // signals refreshWrong for a refresh or loadWrong for a load-more, so the
                        // view can reset the right list control.
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            }
                            if (showPrgressDialog) {
                                mRootView.refreshWrong();
                            } else {
                                mRootView.loadWrong();
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<TalentListData> result) {
                        mRootView.hideLoading();
                        // The cursor moves only on success, so a failed load-more asks for the
                        // same page next time.
                        page++;
                        // A refresh replaces the cache. For example, after pages 1 and 2 (20
                        // items), a refresh that returns 10 items leaves results at 10 and page at
                        // 2.
                        if (showPrgressDialog) {
                            results.clear();
                        }
                        results.addAll(result);
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The view gets only the newly fetched page plus the refresh flag, not
                            // the accumulated results list, so the view does its own appending.
                            mRootView.renderList(result, showPrgressDialog);
                        }

                    }
                });
        // Registered with the base presenter's subscription bookkeeping through addSubscrebe.
        addSubscrebe(subscribe);
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the error handler reference is dropped.
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Loads one page of comments for a note. The request uses the shared page field, which a
     * refresh sets to 1, together with the given pageSize.
     */
    public void getCommentLists(final boolean isRefresh, int pageNo, int pageSize, String invitationSid) {
        if (isRefresh) {
            page = 1;
        }
        // The last argument passes the refresh flag through to the model.
        Subscription sub = mModel.getCommentList(invitationSid, page, pageSize, isRefresh)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mRootView != null) {
                            mRootView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (mRootView != null) {
                            mRootView.hideLoading();
                        }
                    }
                })
                .map(new Func1<CommentListEntity, List<NoteReplyList>>() {
                    @Override
                    public List<NoteReplyList> call(CommentListEntity talentListEntity) {
                        if (talentListEntity.isSuccess()) {
                            return talentListEntity.getBody().getPage().getList();
                        } else {
                            // A failed response hides the spinner, then throws with the server
                            // desc, or with a fixed retry message when desc is empty, so onError
                            // always has text to show.
                            mRootView.hideLoading();
                            if (!TextUtils.isEmpty(talentListEntity.desc)) {
                                throw new ResultException(talentListEntity.desc);
                            } else {
                                throw new ResultException("请求失败，稍后重试");
                            }
                        }
                    }
                }).subscribe(new MyErrorHandler<List<NoteReplyList>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // Unlike getListResults, this shows a fixed fallback message when the
                            // error text is empty.
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("请求失败，稍后重试");
                            }
                            if (isRefresh) {
                                mRootView.refreshWrong();
                            } else {
                                mRootView.loadWrong();
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<NoteReplyList> result) {
                        // This advances the same cursor as the note list loaders, so
                        // LoadMoreComment asks for the page after the last comment page that
                        // succeeded.
                        page++;
                        if (isRefresh) {
                            CommentList.clear();
                        }
                        CommentList.addAll(result);
                        if (mRootView instanceof TalentContract.TalentListView) {
                            mRootView.renderCommentList(result, isRefresh);
                        }

                    }
                });


        addSubscrebe(sub);

    }

    /**
     * Posts a comment, or a reply when commentSid identifies an existing comment. On success it
     * tells the view to refresh, without passing the returned entity.
     */
    public void NoteReply(String invitationSid, String memberSid, String content, String commentSid) {

        // This chain has no doOnSubscribe or doAfterTerminate, so the spinner is shown in onStart
        // and hidden in onNext or onError.
        Subscription sub = mModel.CommentReply(invitationSid, memberSid, content, commentSid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<CommentResultEntity, CommentResultEntity.BodyBean.EntityBean>() {
                    @Override
                    public CommentResultEntity.BodyBean.EntityBean call(CommentResultEntity commentResultEntity) {
                        if (commentResultEntity.isSuccess()) {
                            return commentResultEntity.getBody().getEntity();
                        } else {
                            if (!TextUtils.isEmpty(commentResultEntity.desc)) {
                                throw new ResultException(commentResultEntity.desc);
                            } else {
                                throw new ResultException("评论失败,时候重试");
                            }
                        }
                    }
                }).subscribe(new MyErrorHandler<CommentResultEntity.BodyBean.EntityBean>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // The spinner is shown only when AppLike.isNetConn reports a connection.
                        // Offline, the request still runs but shows no loading state.
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler gets the error before the view is updated here. The
                        // list loaders do it the other way round.
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("评论失败,稍后重试");
                        }

                    }

                    @Override
                    public void onNext(CommentResultEntity.BodyBean.EntityBean entityBean) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            mRootView.renderCommentResult();
                        }

                    }
                });

        addSubscrebe(sub);

    }

    /**
     * @param invitationSid 笔记sid
     * @param memberSid     成员sid
     */
    public void getTalentShareDetail(String invitationSid, String memberSid) {


        // Fetches a single note's detail, unwraps body.entity, and hands the TalentListData to
        // renderDetail.
        Subscription sub = mModel.getTalentDetail(invitationSid, memberSid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<TalentDetailEntity, TalentListData>() {
                    @Override
                    public TalentListData call(TalentDetailEntity commentResultEntity) {
                        // This entity exposes success, body and desc as fields rather than
                        // getters, unlike the list responses.
                        if (commentResultEntity.success) {
                            return commentResultEntity.body.entity;
                        } else {
                            if (!TextUtils.isEmpty(commentResultEntity.desc)) {
                                throw new ResultException(commentResultEntity.desc);
                            } else {
                                throw new ResultException("获取详情失败,稍后重试");
                            }
                        }
                    }
                }).subscribe(new MyErrorHandler<TalentListData>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("获取详情失败,稍后重试");
                        }

                    }

                    @Override
                    public void onNext(TalentListData entityBean) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            mRootView.renderDetail(entityBean);
                        }

                    }
                });

        addSubscrebe(sub);

    }

    /**
     * Loads one member's notes, page by page, into the same results cache and page cursor that
     * getListResults uses.
     */
    public void getShareList(String memberSid, final boolean showPrgressDialog) {
        if (showPrgressDialog) {
            page = 1;
        }
        // The request uses the fixed pageSize of 10 and the shared cursor.
        Subscription subscribe =
                mModel.getMemberInvitations(memberSid, page, pageSize, showPrgressDialog)
                        .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                        .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                        .doOnSubscribe(new Action0() {
                            @Override
                            public void call() {
                                if (mRootView != null) {
                                    mRootView.showLoading();
                                }
                            }
                        })

                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(new Action0() {
                            @Override
                            public void call() {
                                if (mRootView != null) {
                                    mRootView.hideLoading();
                                }
                            }
                        })
                        .map(new Func1<TalentListEntity, List<TalentListData>>() {
                            @Override
                            public List<TalentListData> call(TalentListEntity talentListEntity) {
                                if (talentListEntity.isSuccess()) {
                                    return talentListEntity.getBody().getPage().getList();
                                } else {
                                    // A failed response becomes a ResultException with a fixed
                                    // message, and the server desc is not used.
                                    throw new ResultException("結果出問題了");
                                }

                            }
                        })

                        .compose(RxUtils.<List<TalentListData>>bindToLifecycle(mRootView))
                        .subscribe(new MyErrorHandler<List<TalentListData>>(mErrorHandler) {
                            // No message is shown here. The view gets only refreshWrong or
                            // loadWrong.
                            @Override
                            public void onError(Throwable e) {
                                mRootView.hideLoading();
                                if (mRootView instanceof TalentContract.TalentListView) {
                                    if (showPrgressDialog) {
                                        mRootView.refreshWrong();
                                    } else {
                                        mRootView.loadWrong();
                                    }
                                }
                                super.onError(e);
                            }

                            @Override
                            public void onNext(List<TalentListData> result) {
                                mRootView.hideLoading();
                                page++;
                                if (showPrgressDialog) {
                                    results.clear();
                                }
                                results.addAll(result);
                                if (mRootView instanceof TalentContract.TalentListView) {
                                    // Unlike getListResults, the view gets the whole accumulated
                                    // list, not just the new page.
                                    mRootView.renderList(results, showPrgressDialog);
                                }
                                // A page shorter than 10 means there are no more pages. If notes
                                // have been accumulated, setNoLosdMoreText(false) is sent; if
                                // nothing was ever loaded, true is sent. For example, 10 earlier
                                // items plus 4 new ones gives 14 and sends false, while an empty
                                // first page gives 0 and sends true. A full page of 10 sends
                                // nothing.
                                if (result.size() < 10) {
                                    if (results.size() >= 1) {
                                        mRootView.setNoLosdMoreText(false);
                                    } else if (results.size() == 0) {
                                        mRootView.setNoLosdMoreText(true);
                                    } else {
                                        mRootView.setNoLosdMoreText(true);
                                    }
                                }
                            }
                        });
        addSubscrebe(subscribe);

    }

    //刷新评论
    public void refreshComment(String id, int pageSize) {
        // Delegates with isRefresh true, which resets the shared cursor to 1 before the request.
        getCommentLists(true, 1, pageSize, id);
    }

    //加载更多评论
    public void LoadMoreComment(String id) {
        // Continues from the shared cursor with a page size of 10, so it follows whatever comment
        // page last succeeded.
        getCommentLists(false, page, 10, id);
    }

    //上传图片
    public void uploadImage(final String tId, String uri, final String content, Activity context) {
        // Stops with a prompt before any compression or request when no image path is given.
        if (TextUtils.isEmpty(uri)) {
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }
        String path = uri.replace("file://", "");
        // The current time in milliseconds becomes part of the compressed file's name,
        // image_<millis>.jpg, so two uploads started at different times do not write to the same
        // name.
        final long id = System.currentTimeMillis();
        // Compresses the picked image to a local JPEG within caculateSize by caculateSize, under
        // the name built above, and returns whether it succeeded.
        final boolean state = PicUtils.compressToLocal(null, path, context, caculateSize, caculateSize, "image_" + id + ".jpg", 600.0F);
        // file is pointed at the compressed image only when compression reports success; otherwise
        // the user is prompted and nothing is uploaded.
        if (state) {
            // The path is rebuilt from AppConfig.LOCAL_FILE_DIR and the same name that was passed
            // to compression.
            file = new File(AppConfig.LOCAL_FILE_DIR.getAbsolutePath() + "/" + "image_" + id + ".jpg");
        } else {
            mRootView.showMessage("图片解析失败，请重新选择");
            return;
        }

        // Wraps the compressed file as a multipart/form-data request body.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The server receives the file under the form field uploadFile, with the compressed file's
        // name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("uploadFile", file.getName(), requestFile);

        // This chain has no doOnSubscribe, so the spinner is driven by onStart, and it is cleared
        // on failure by the map step or onError.
        Subscription sub = mModel.uploadPicture(body)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UploadImageEntity, UploadImageEntity.BodyBean.EntityBean>() {
                    @Override
                    public UploadImageEntity.BodyBean.EntityBean call(UploadImageEntity uploadImageEntity) {
                        // Only the entity is needed downstream. A failure hides the spinner and
                        // throws a fixed upload-failure message.
                        if (uploadImageEntity.isSuccess()) {
                            return uploadImageEntity.getBody().getEntity();
                        } else {
                            mRootView.hideLoading();
                            throw new ResultException("上传图片失败,稍后重试");
                        }

                    }
                })
                .subscribe(new MyErrorHandler<UploadImageEntity.BodyBean.EntityBean>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        // The compressed temp file is deleted on failure as well. If deletion
                        // fails, only a log line is written.
                        if (!file.delete()) {
                            LogUtil.i("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", file.getAbsolutePath()));
                        }
                        if (mRootView instanceof TalentContract.TalentListView) {

                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("上传图片失败,稍后重试");
                            }
                        }

                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(UploadImageEntity.BodyBean.EntityBean result) {

                        // The temp file is removed once the server holds the image, before the
                        // note itself is published.
                        if (!file.delete()) {
                            LogUtil.i("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", file.getAbsolutePath()));
                        }
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The upload result's picture name and small picture become the note's
                            // image URLs. The spinner stays up, because PublishTalent's own
                            // callbacks hide it.
                            PublishTalent(tId, result.getPictureName(), result.getSmallPicture(), content);
                        }

                    }

                });
        addSubscrebe(sub);
    }

    //发布笔记
    public void PublishTalent(String tid, String picUrl, String smallPic, String content) {
        // Removes every bracketed token from the text. The matcher scans the original string, and
        // each match deletes all copies of that exact token from mContent. For example, "hi[a]
        // x[a][b]" finds "a" and removes both copies, finds "a" again with nothing left to remove,
        // then removes "[b]", giving "hi x".
        String mContent=content.toString();
        if(!TextUtils.isEmpty(mContent)){
            String regex = "\\[(.*?)\\]"; // 要查找[]中加内容
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(mContent);
                while (m.find()) {
                    // Pattern.quote makes regex characters inside the brackets match literally, so
                    // a token such as "[.*]" removes only itself.
                    mContent=mContent.replaceAll("\\["+Pattern.quote(m.group(1))+"\\]","");
                }
        }
        // TextUtils.isEmpty is true for null or empty text, so the content sent is never null.
        if(TextUtils.isEmpty(mContent)){
            mContent= "";
        }

        // Publishes one note with one image. The response sid goes to renderPublishSid. When the
        // server gives no desc, a non-empty tid selects the edit-failure message and an empty one
        // selects the publish-failure message.
        Subscription sub = mModel.publishTalent(tid, picUrl,smallPic, mContent)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PublishTalentEntity, Integer>() {
                    @Override
                    public Integer call(PublishTalentEntity uploadImageEntity) {
                        if (uploadImageEntity.isSuccess()) {
                            // The new or edited note's sid is the only value passed on.
                            return uploadImageEntity.getBody().getEntity().getSid();
                        } else {
                            mRootView.hideLoading();
                            throw new ResultException(uploadImageEntity.desc);
                        }

                    }
                })
                .subscribe(new MyErrorHandler<Integer>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {

                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                if (!TextUtils.isEmpty(tid)) {
                                    mRootView.showMessage("修改失败,稍后重试");
                                } else {
                                    mRootView.showMessage("发布失败,稍后重试");
                                }

                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(Integer sid) {

                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The sid is sent to the view before the spinner is hidden.
                            mRootView.renderPublishSid(sid);
                            mRootView.hideLoading();
                        }
                    }
                });
        addSubscrebe(sub);
    }

    //点赞
    public void Praise(Context context , int position,String invitationSid, String praiseType) {

        // Sends a like for one note. The result and any error are reported to the view with the
        // code 0, which is how these callbacks tell a like apart from a follow.
        Subscription sub = mModel.Praise(context,praiseType,invitationSid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PraiseResultEntity, PraiseEntity>() {
                    @Override
                    public PraiseEntity call(PraiseResultEntity praiseResultEntity) {
                        if (praiseResultEntity.success) {
                            return praiseResultEntity.body.entity;
                        } else {
                            if (!TextUtils.isEmpty(praiseResultEntity.desc)) {
                                throw new ResultException(praiseResultEntity.desc);
                            } else {
                                throw new ResultException("点赞失败,稍后重试");
                            }
                        }
                    }
                }).subscribe(new MyErrorHandler<PraiseEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // Code 0 lets the view roll back a like that failed.
                            mRootView.rePrasiseAndAttenError(0);
                        }
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("点赞失败,稍后重试");
                        }

                    }

                    @Override
                    public void onNext(PraiseEntity praiseEntity) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The view gets code 0, the returned praise entity and the note sid,
                            // so it can find the note that was liked.
                            mRootView.rePrasiseAndAttentionResult(0,praiseEntity,invitationSid);
                        }
                    }
                });
        addSubscrebe(sub);
    }

    //关注
    public void Attention(Context context,int position,String invitationMemberSid, String praiseType) {

        // Sends a follow for the note's author, and reports it to the view with the code 1.
        Subscription sub = mModel.attention(context,praiseType,invitationMemberSid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PraiseResultEntity, PraiseEntity>() {
                    @Override
                    public PraiseEntity call(PraiseResultEntity praiseResultEntity) {
                        // The spinner is hidden before the success check, so it is gone whether
                        // the map step returns or throws.
                        mRootView.hideLoading();
                        if (praiseResultEntity.success) {
                            return praiseResultEntity.body.entity;
                        } else {
                            if (!TextUtils.isEmpty(praiseResultEntity.desc)) {
                                throw new ResultException(praiseResultEntity.desc);
                            } else {
                                throw new ResultException("关注失败,稍后重试");
                            }
                        }
                    }
                }).subscribe(new MyErrorHandler<PraiseEntity>(mErrorHandler) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        super.onError(e);
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // Code 1 lets the view roll back a follow that failed.
                            mRootView.rePrasiseAndAttenError(1);
                        }
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        } else {
                            mRootView.showMessage("关注失败,稍后重试");
                        }

                    }

                    @Override
                    public void onNext(PraiseEntity praiseEntity) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The member sid is passed back so the view can update every entry by
                            // that author.
                            mRootView.rePrasiseAndAttentionResult(1,praiseEntity,invitationMemberSid);
                        }
                    }
                });
        addSubscrebe(sub);
    }

    //删除笔记
    public void deleteInvitation(String sid) {
        // Deletes a note. The response has the same shape as a publish, and its sid is forwarded
        // to renderDelete.
        Subscription sub = mModel.deleteInvitation(sid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PublishTalentEntity, Integer>() {
                    @Override
                    public Integer call(PublishTalentEntity uploadImageEntity) {
                        if (uploadImageEntity.isSuccess()) {
                            return uploadImageEntity.getBody().getEntity().getSid();
                        } else {
                            mRootView.hideLoading();
                            throw new ResultException(uploadImageEntity.desc);
                        }

                    }
                })
                .subscribe(new MyErrorHandler<Integer>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {

                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("删除失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Integer sid) {

                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The sid is turned into a string for the view by concatenating it
                            // with an empty string.
                            mRootView.renderDelete(sid + "");
                        }

                    }
                });
        addSubscrebe(sub);

    }


    //获取分享图
    public void getShareData(String invitationSid) {
        // A guest request sends an empty member sid. A logged-in user sends their own member sid.
        String memberSid = "";
        if (AccountUtils.isLogin()) {
            memberSid = AccountUtils.getUser().getMemberSid();
        }
        Subscription sub = mModel.getShareData(memberSid, invitationSid)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<TalentShareEntity, TalentShareEntity.ShareEntity>() {
                    @Override
                    public TalentShareEntity.ShareEntity call(TalentShareEntity talentShareEntity) {
                        if (talentShareEntity.success) {
                            return talentShareEntity.body.entity;
                        } else {
                            mRootView.hideLoading();
                            // The server's desc becomes the exception message, and onError falls
                            // back to a fixed text when it is empty.
                            throw new ResultException(talentShareEntity.desc);
                        }
                    }
                }).subscribe(new MyErrorHandler<TalentShareEntity.ShareEntity>(mErrorHandler) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("获取分享失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onNext(TalentShareEntity.ShareEntity shareEntity) {
                        mRootView.hideLoading();
                        // Unlike the other callbacks, this does not check the view type before
                        // rendering.
                        mRootView.renderShareData(shareEntity);
                    }
                });
        addSubscrebe(sub);
    }


    /**
     * 保存昵称
     *
     * @param name 昵称
     */
    public void saveUserNickName(String name) {

        // Saves a new nickname by resending the cached user's whole profile with only the name
        // replaced. Fields that are empty get defaults: gender "1", and an empty string for the
        // rest. The birthdate is stored as a millisecond string, parsed and reformatted as
        // yyyy-MM-dd; if it is not numeric, Long.parseLong throws NumberFormatException here,
        // before any request is sent.
        UserEntity user = AccountUtils.getUser();
        // RxUtils.applySchedulers(mRootView) stands in for the explicit subscribeOn and observeOn
        // steps used elsewhere, and there is no retry here.
        Subscription sub = userModel.savePersonalInfo(
                name,
                !TextUtils.isEmpty(user.getGender()) ? user.getGender() : "1",
                !TextUtils.isEmpty(user.getBirthdate()) ?
                        stringToDate(new Date(Long.parseLong(user.getBirthdate()))) : "",
                !TextUtils.isEmpty(user.profession) ? user.profession : "",
                !TextUtils.isEmpty(user.income) ? user.income : "", //月收入
                !TextUtils.isEmpty(user.idCard) ? user.idCard : "",//身份证号
                !TextUtils.isEmpty(user.getMemberAddress()) ? user.getMemberAddress() : "",
                user.headPic,
                user.headPicMini,
                user.realName
        ).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<SaveUserInfoEntity>(mErrorHandler) {
                    @Override
                    public void onNext(SaveUserInfoEntity s) {
                        mRootView.hideLoading();
                        // The cached user takes the nickname the server returned, not the value
                        // that was sent.
                        AccountUtils.getUser().nickName = s.nickName;
                        mRootView.renderUpdateNickNameSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRootView.hideLoading();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            mRootView.showMessage(e.getMessage());
                        }
                    }

                    // onCompleted also hides the spinner, so it is cleared on both the success
                    // path and the error path.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        mRootView.hideLoading();
                    }
                });
        addSubscrebe(sub);
    }


    /**
     * Formats a Date as yyyy-MM-dd in the device's default time zone. If formatting throws, the
     * cached user's raw birthdate string is returned instead.
     */
    public static String stringToDate(Date data) {
        String toDate = "";
        try {
            DateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            toDate = f.format(data);
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback is whatever birthdate string is stored on the user, which may be the
            // unformatted millisecond value.
            toDate = AccountUtils.getUser().getBirthdate();
        }
        return toDate;
    }


    //批量上传图片
    public void uploadImagesAndPublish(List<PicAndLabelEntity> data, final String content) {

        // An empty list stops here with a prompt.
        if(data.isEmpty()){
            mRootView.showMessage("请选择图片");
            return;
        }

        List<String> imageList=new ArrayList<>();
        for(int i=0;i<data.size();i++){
            // Entries whose picUrl is "showAdd" are skipped, so only real picked images are
            // uploaded. If none remain, the same prompt is shown.
            if(!"showAdd".equals(data.get(i).picUrl)){
                imageList.add(data.get(i).picUrl);
            }
        }
        if(imageList.isEmpty()){
            mRootView.showMessage("请选择图片");
            return;
        }

        // The spinner is shown before the request is built, because this chain has no onStart or
        // doOnSubscribe to do it.
        mRootView.showLoading();
        // The model uploads imageList using the view's owner activity. Its map step throws on the
        // first failed upload, and toList then gathers the successful entities into one list,
        // emitted only after every upload has finished. This subscriber uses the application-wide
        // RxErrorHandler instead of mErrorHandler.
        Subscription sub = mModel.uploadImages(mRootView.getOwnerActivity(),imageList)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<UploadImageEntity, UploadImageEntity.BodyBean.EntityBean>() {
                    @Override
                    public UploadImageEntity.BodyBean.EntityBean call(UploadImageEntity uploadImageEntity) {
                        if (uploadImageEntity.isSuccess()) {
                            return uploadImageEntity.getBody().getEntity();
                        } else {
                            mRootView.hideLoading();
                            throw new ResultException(uploadImageEntity.desc);
                        }

                    }
                })
                .toList().subscribe(new MyErrorHandler<List<UploadImageEntity.BodyBean.EntityBean>>(AppLike.getAppComponent().rxErrorHandler()) {
                    @Override
                    public void onError(Throwable e) {
                        // After the base handling and the message, the temp files the model kept
                        // for this batch are removed.
                        super.onError(e);
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                mRootView.showMessage("上传图片失败,稍后重试");
                            }
                        }
                        deleteUploadFiles();
                    }

                    @Override
                    public void onNext(List<UploadImageEntity.BodyBean.EntityBean> imgUrl) {
                        // Temp files are deleted before publishing starts. The returned entities
                        // carry the server-side names, so the local files are no longer needed.
                        deleteUploadFiles();
                        PublishTalentNew(data,imgUrl,content);
                    }
                });
        addSubscrebe(sub);
    }

    /**
     * Deletes the files the model reports for the latest batch upload. If a deletion fails, it is
     * only logged, so the method never throws for leftover files.
     */
    private void deleteUploadFiles() {
        //删除上传图片的临时文件
        if(mModel.getAllUploadImageFiles()!=null&&!mModel.getAllUploadImageFiles().isEmpty()){
            // Logs how many files the model reports before deleting them.
            LogUtil.i("上传图片的大小==="+mModel.getAllUploadImageFiles().size());
            for(File f : mModel.getAllUploadImageFiles()){
                if (!f.delete()) {
                    LogUtil.i("CompressPicAsyncTask", String.format("Couldn't remove compress file in path: %s", f.getAbsolutePath()));
                }
            }
        }
    }

    //发布图片
    private void PublishTalentNew(List<PicAndLabelEntity> data, List<UploadImageEntity.BodyBean.EntityBean> imgUrl, String content) {
        // Screen width, used below to turn tag pixel positions into ratios.
        int  screenWidth= DisplayUtil.getScreenWidth(AppLike.getContext());

        // Removes bracketed tokens the same way PublishTalent does, so text sent through either
        // publish path is cleaned the same way.
        String mContent=content.toString();
        if(!TextUtils.isEmpty(mContent)){
            String regex = "\\[(.*?)\\]"; // 要查找[]中加内容
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(mContent);
            while (m.find()) {
                mContent=mContent.replaceAll("\\["+Pattern.quote(m.group(1))+"\\]","");
            }
        }
        if(TextUtils.isEmpty(mContent)){
            mContent= "";
        }
        // Upload result i is written into data entry i, so the order of results is matched to data
        // positions by index.
        for(int i=0;i<imgUrl.size();i++){
            data.get(i).picUrl=imgUrl.get(i).getPictureName();
            data.get(i).smallPicture=imgUrl.get(i).getSmallPicture();
        }
        List<InvitationPictureListEntity> uploadData=new ArrayList<>();
        for(int i=0;i<data.size();i++){
            InvitationPictureListEntity en=new InvitationPictureListEntity();
            // The "showAdd" entry is left out of the payload.
            if("showAdd".equals(data.get(i).picUrl)){
                continue;
            }
            en.picture=data.get(i).picUrl;
            en.rarPicture=data.get(i).smallPicture;
            List<InvitationPictureLabelListEntity> labelList=new ArrayList<>();
            // A picture with no tags gets an empty label list, not null.
            if(data.get(i).TagItem!=null){
                for(int j=0;j<data.get(i).TagItem.size();j++){
                    InvitationPictureLabelListEntity labelen=new InvitationPictureLabelListEntity();
                    labelen.label=data.get(i).TagItem.get(j).getName();
                    labelen.productsid=data.get(i).TagItem.get(j).itemGoodsForBuyedEntity.goodsNo;
                    labelen.supplysid=data.get(i).TagItem.get(j).itemGoodsForBuyedEntity.merchantNo;
                    // A tag placed on the left side is sent as orientation 2, otherwise 1.
                    labelen.orientation=data.get(i).TagItem.get(j).isLeft()?2:1;
                    // Both the left and the top positions are divided by the screen width, not by
                    // the height, so the server gets offsets relative to the width. For example,
                    // with a width of 1080, a position of 540 becomes one half.
                    labelen.leftoffset=String.valueOf(data.get(i).TagItem.get(j).positionleft/screenWidth);
                    labelen.topoffset=String.valueOf(data.get(i).TagItem.get(j).positiontop/screenWidth);

                    labelList.add(labelen);
                }
            }

            en.invitationPictureLabelList=labelList;
            uploadData.add(en);
        }
        // The picture and label entries are serialized to JSON and sent as one string field next
        // to the cleaned text.
        String s = GsonUtil.bean2json(uploadData);
        LogUtil.i("上传数据===" + s);
        // This publishes the multi-image note. Its sid and error handling are the same as in
        // PublishTalent, except that the failure message is always the publish one.
        Subscription sub = mModel.publishTalentNew(mContent, s)
                .subscribeOn(Schedulers.io())                // 在IO线程中进行网络请求
                .retryWhen(new RetryWithDelay(3, 20))   // 超时重试
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PublishTalentEntity, Integer>() {
                    @Override
                    public Integer call(PublishTalentEntity uploadImageEntity) {
                        if (uploadImageEntity.isSuccess()) {
                            return uploadImageEntity.getBody().getEntity().getSid();
                        } else {
                            mRootView.hideLoading();
                            throw new ResultException(uploadImageEntity.desc);
                        }

                    }
                })
                .subscribe(new MyErrorHandler<Integer>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.hideLoading();
                        if (mRootView instanceof TalentContract.TalentListView) {

                            if (!TextUtils.isEmpty(e.getMessage())) {
                                mRootView.showMessage(e.getMessage());
                            } else {
                                    mRootView.showMessage("发布失败,稍后重试");
                            }
                        }
                        super.onError(e);
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        if (AppLike.isNetConn) {
                            mRootView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(Integer sid) {

                        if (mRootView instanceof TalentContract.TalentListView) {
                            // The new note's sid goes to the same renderPublishSid callback that
                            // the single-image path uses.
                            mRootView.renderPublishSid(sid);
                            mRootView.hideLoading();
                        }
                    }
                });
        addSubscrebe(sub);
    }
}
