/*
 * Shows the replies posted on one note, identified by the "note_id" intent extra, in a
 * pull-to-refresh list, and lets the user post a top-level comment or reply to an existing entry.
 * initData asks the presenter for comments, and the presenter calls back renderCommentList, which
 * fills the adapter and scrolls to the end. Tapping a row stores a REPLY CommentConfig in
 * mCommentConfig and opens the input bar; the send button reads that config to pick the reply
 * target. A successful post arrives in renderCommentResult, which posts an UpdateNoteEvent and
 * reloads. A global layout listener compares the visible window height with the root height to
 * notice the soft keyboard opening or closing, and shows or hides the reply bar to match.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.adapter.CommentViewHolder;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.CommentConfig;
import com.beltatro.android_m.entity.NoteReplyList;
import com.beltatro.android_m.entity.PraiseEntity;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.UpdateNoteEvent;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.KeyBoardUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.android_m.vp.main.talent.DaggerTalentComponent;
import com.beltatro.android_m.vp.main.talent.TalentContract;
import com.beltatro.android_m.vp.main.talent.TalentModule;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;
import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beltatro.android_m.widget.easyrecyclerview.decoration.SpaceDecoration;
import com.beltatro.android_m.widget.pulltorefresh.PtrDefaultHandler;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.commonlibrary.utils.DisplayUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only a few TalentListView callbacks do anything here: renderCommentList, renderCommentResult,
 * refreshWrong and loadWrong. The rest have empty bodies.
 */
public class CommentActivity extends TitleBaseActivity<TalentPresenter> implements TalentContract.TalentListView, View.OnClickListener {
    @BindView(R.id.rv_comment_list)
    EasyRecyclerView mCommentList;
    @BindView(R.id.et_comment_reply)
    RelativeLayout mRlReply;
    @BindView(R.id.et_item_comment_bottom_input)
    EditText mReplyContent;
    @BindView(R.id.bt_item_comment_bottom_send)
    Button mSend;

    /**
     * Note id read from the "note_id" extra, or -1 when the extra is absent. It is turned into a
     * string for every presenter call.
     */
    private int id;

    /**
     * Null means a top-level comment, so "0" is sent as the reply target; otherwise replyUser.sid
     * is sent. Hiding the input bar resets it to null.
     */
    private CommentConfig mCommentConfig;
    /**
     * These three are static, so every instance shares them; onDestroy resets the last two only
     * when they still belong to the view being torn down.
     */
    private static int statusBarHeight;
    private static View mChildOfContent;
    private static int usableHeightPrevious;
    /**
     * Last measured difference between the root height and the visible frame height.
     */
    private int mSoftKeyboardHeight;
    /**
     * Set when the keyboard is detected, so the hide branch runs once per close instead of on
     * every later layout pass.
     */
    private boolean mKeyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardListener;
    private Context mContext;
    private CommentViewHolder holder;
    /**
     * Position of the note in the calling list, -1 by default. It is sent back in UpdateNoteEvent
     * so the caller can update that row.
     */
    private int Scollposition;
    private RecyclerArrayAdapter<NoteReplyList> adapter;
    private List<NoteReplyList> mCommentListData;
    /**
     * Set when fresh data arrives and cleared by the posted runnable once it has scrolled to the
     * last item.
     */
    boolean ScollFlag = false;
    /**
     * Created on the main thread as the activity is built, so posted runnables can touch views.
     */
    Handler handler = new Handler();

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a TalentModule bound to this view and injects mPresenter,
        // which initData and the listeners depend on.
        DaggerTalentComponent.builder()
                .appComponent(appComponent)
                .talentModule(new TalentModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContext = this;
        mSend.setOnClickListener(this);
        setHeaderTitle(ResourceUtil.getString(R.string.comment));
        getTitleHeaderBar().setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(mReplyContent, mContext);
                finish();
            }
        });
        initRecyclerView();
    }

    @Override
    protected void initData() {
        // Keeps the returned listener so onDestroy can detach it from the same view.
        mKeyboardListener = KeyBoardShowAndHide(this);
        id = getIntent().getIntExtra("note_id", -1);
        Scollposition = getIntent().getIntExtra("Scollposition", -1);
        // When a reply entry is passed in, the input opens at once aimed at that user, with both
        // positions set to 0.
        NoteReplyList data = getIntent().getParcelableExtra("replyData");
        if (data != null) {
            CommentConfig config = new CommentConfig();
            config.circlePosition = 0;
            config.commentPosition = 0;
            config.commentType = CommentConfig.Type.REPLY;
            config.replyUser = data;
            updateEditTextBodyVisible(View.VISIBLE, config);
        }
        // The second argument differs by entry path: Integer.MAX_VALUE for a plain open or after
        // posting, 10 when opened for a reply or refreshed by pull.
        if (data == null)
            mPresenter.refreshComment(String.valueOf(id), Integer.MAX_VALUE);
        else
            mPresenter.refreshComment(String.valueOf(id), 10);
    }

    @Override
    protected int getTitleBarStyle() {
        return TITLE_STYLE_LIGHT_HALF;
    }

    private void initRecyclerView() {
        configRecycleView(mCommentList.getRecyclerView());
        adapter = new RecyclerArrayAdapter<NoteReplyList>(mContext) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each new view holder replaces the holder field, so it always refers to the most
                // recently created one.
                holder = new CommentViewHolder(parent, mContext);
                holder.setOnItemClickListener(new com.beltatro.commonlibrary.adapter.OnItemClickListener<NoteReplyList>() {
                    @Override
                    public void onItemClick(View v, int position, NoteReplyList o) {
                        // The adapter position fills both circle and comment positions; only
                        // replyUser is read later, in the hint and at send time.
                        CommentConfig config = new CommentConfig();
                        config.circlePosition = position;
                        config.commentPosition = position;
                        config.commentType = CommentConfig.Type.REPLY;
                        config.replyUser = o;
                        // Clearing the text stops a draft meant for one user from being sent as a
                        // reply to another.
                        mReplyContent.setText("");
                        updateEditTextBodyVisible(View.VISIBLE, config);
                    }
                });
                return holder;
            }
        };
        mCommentList.setAdapter(adapter);
        mCommentList.setRefreshListener(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Closes the input and resets mCommentConfig to null before reloading, so a
                // refresh never keeps a stale reply target.
                updateEditTextBodyVisible(View.GONE, null);
                mPresenter.refreshComment(String.valueOf(id), 10);
            }
        });

        // Both showing and tapping the error footer call resumeMore, which undoes the pauseMore
        // done in loadWrong.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // The loading state stays until hideLoading, which also ends any pull-to-refresh
        // animation.
        super.showLoading();
    }

    private void configRecycleView(RecyclerView recyclerView) {
        // Puts a 1 px gap between rows, along the edges and around the header and footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(ResourceUtil.getDimenPixel(R.dimen.DIMEN_1_0PX));
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingHeaderFooter(true);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Records the status bar height, takes the first child of the content frame as the view to
     * watch, and attaches a layout listener that runs the keyboard check on every global layout.
     */
    public ViewTreeObserver.OnGlobalLayoutListener KeyBoardShowAndHide(Activity activity) {
        statusBarHeight = DisplayUtil.getStatusBarHeight(activity);

        mChildOfContent = ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        };
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        return listener;
    }


    /**
     * Example: with a root height of 1920 and a visible height of 1100, the difference 820 exceeds
     * 1920/4 = 480, so the keyboard counts as shown. A later visible height of 1860 gives 60,
     * below 480, so if it was shown the bar is hidden.
     */
    private void possiblyResizeChildOfContent() {
        if (mChildOfContent != null) {
            int usableHeightNow = computeUsableHeight();
            // Only a change in visible height is handled; without this check the requestLayout
            // below would start the same work again on every pass.
            if (usableHeightNow != usableHeightPrevious) {
                int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
                int heightDifference = usableHeightSansKeyboard - usableHeightNow;
                mSoftKeyboardHeight = heightDifference;
                if (heightDifference > (usableHeightSansKeyboard / 4)) {

                    // keyboard probably just became visible
                    mRlReply.setVisibility(View.VISIBLE);
                    mReplyContent.requestFocus();
                    mKeyboardShown = true;
                } else if (mKeyboardShown) {
                    // keyboard probably just became hidden
                    mKeyboardShown = false;
                    // Hiding also clears the text and resets mCommentConfig, so closing the
                    // keyboard drops a half-written reply.
                    updateEditTextBodyVisible(View.GONE, null);
                    if (KeyBordFlag) {

                    }
                }
                mChildOfContent.requestLayout();
                // Storing the new height is what makes the next layout pass with the same frame
                // return early.
                usableHeightPrevious = usableHeightNow;
            }
        }
    }

    /**
     * Returns the height of the visible window frame. It dereferences mChildOfContent, so callers
     * must have checked it for null first.
     */
    private static int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    boolean KeyBordFlag = false;

    /**
     * VISIBLE focuses the input, shows the bar, sets the hint from the reply user's nickname for
     * REPLY configs or the default hint otherwise, and opens the keyboard. GONE clears the text,
     * restores the default hint and hides the keyboard. Any other value only stores the config.
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        this.mCommentConfig = commentConfig;
        if (View.VISIBLE == visibility) {
            mReplyContent.requestFocus();
            mRlReply.setVisibility(visibility);

            if (commentConfig != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
                mReplyContent.setHint("回复" + commentConfig.replyUser.nickName);
            } else {
                mReplyContent.setHint("添加评论...");
            }

            //弹出键盘
            KeyBoardUtils.openKeybord(mReplyContent, mContext);

            isShowEt = true;
        } else if (View.GONE == visibility) {
            mReplyContent.setText("");
            mReplyContent.setHint("添加评论...");
            hideSoftInput(mReplyContent.getWindowToken());
            // isShowEt drops back to false 200 ms after hiding rather than immediately.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isShowEt = false;
                }
            }, 200);

        }
    }

    boolean isShowEt = false;

    @Override
    public void hideLoading() {
        super.hideLoading();
        // The list view may not be bound yet when this runs, hence the null check before ending
        // the refresh.
        if (mCommentList != null)
            mCommentList.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_item_comment_bottom_send:
                // The text is trimmed first, so input made only of spaces sends nothing.
                String content = mReplyContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // Example: 101 characters after trimming are rejected with a message, and the
                    // bar reopens with the same config. The text is kept because the VISIBLE path
                    // does not clear it.
                    if (content.length() > 100) {
                        showMessage("最多评论100字");
                        updateEditTextBodyVisible(View.VISIBLE, mCommentConfig);
                        break;
                    }
                    // A REPLY config sends the target user's sid; with no config the target is
                    // "0".
                    if (mCommentConfig != null) {
                        mPresenter.NoteReply(String.valueOf(id), AccountUtils.getUser().getMemberSid(), content, String.valueOf(mCommentConfig.replyUser.sid));
                    } else {
                        mPresenter.NoteReply(String.valueOf(id), AccountUtils.getUser().getMemberSid(), content, "0");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void renderList(List<TalentListData> list, boolean pullToFresh) {

    }

    @Override
    public void renderDetail(TalentListData entity) {

    }

    @Override
    public Activity getOwnerActivity() {
        return this;
    }

    @Override
    public void renderPublishSid(int sid) {

    }

    @Override
    public void rePrasiseAndAttentionResult(int type, PraiseEntity praiseEntity, String invitationSid) {

    }

    @Override
    public void rePrasiseAndAttenError(int type) {

    }

    @Override
    public void renderCommentList(List<NoteReplyList> commentList, boolean jumpable) {
        // Forces the scroll below to run for every delivered batch.
        ScollFlag = true;
        mCommentListData = commentList;
        // More than 6 entries shows the no-more footer; 6 or fewer leave load-more as it was.
        if (commentList.size() > 6) {
            adapter.setNoMore(R.layout.view_nomore);
        }
        if (commentList != null && commentList.size() > 0) {
            KeyBordFlag = true;
        } else {
            KeyBordFlag = false;
        }
        // jumpable replaces the current rows; otherwise the batch is appended to what is already
        // shown.
        if (jumpable) {
            adapter.clear();
        }
        adapter.addAll(commentList);
        adapter.notifyDataSetChanged();
        if (ScollFlag) {
            // The scroll is posted so it runs after the adapter change is laid out. It targets
            // index size - 1 of the latest batch, e.g. 12 items scroll to position 11.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCommentListData != null) {
                        mCommentList.scrollToPosition(mCommentListData.size() - 1);
                        ScollFlag = false;
                    }
                }
            });
        }
    }

    @Override
    public void renderCommentResult() {
        // Resets the input, tells other screens through EventBus that the note at Scollposition
        // gained a comment, and reloads the whole list.
        mReplyContent.setText("");
        mReplyContent.setHint("添加评论");
        UpdateNoteEvent event = new UpdateNoteEvent();
        event.setPosition(Scollposition);
        event.setStatus(UpdateNoteEvent.COMMENT);
        EventBus.getDefault().post(event);
        ScollFlag = true;
        showLoading();
        mPresenter.refreshComment(String.valueOf(id), Integer.MAX_VALUE);
    }

    @Override
    public void renderDelete(String jumpable) {

    }

    @Override
    public void setNoLosdMoreText(boolean enable) {

    }

    @Override
    public void renderShareData(TalentShareEntity.ShareEntity entity) {

    }

    @Override
    public void renderUpdateNickNameSuccess() {

    }

    @Override
    public void refreshWrong() {
        // The error view's click listener calls retry, which starts the load again.
        mCommentList.showError();
        mCommentList.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    @Override
    public void loadWrong() {
        // Pausing stops load-more until the error footer is shown or tapped, which resumes it.
        adapter.pauseMore();
    }

    @Override
    protected void onDestroy() {
        // Looks up the content child again so the same view that got the listener has it removed.
        View content = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        if (mKeyboardListener != null && content != null) {
            content.getViewTreeObserver().removeGlobalOnLayoutListener(mKeyboardListener);
        }
        // The shared static fields are cleared only when they still point at this activity's view,
        // so an instance sharing them is not reset by mistake.
        if (mChildOfContent == content) {
            mChildOfContent = null;
            usableHeightPrevious = 0;
        }
        super.onDestroy();
    }
}
