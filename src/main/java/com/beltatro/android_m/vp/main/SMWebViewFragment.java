/*
 * Hosts a bridge-enabled X5 WebView inside a pull-to-refresh layout and shows H5 pages in it.
 * initData reads the url, title, inline HTML and refresh flag from the arguments, then makes the
 * first load through pullToRefresh; each pull gesture runs the same method again. initData uses
 * mWebView, so it relies on initView having bound the views, registered the JS handlers and
 * configured the settings first. Progress from the chrome client drives two animators on the
 * progress bar. The receivedError flag is shared by onReceivedError, the retry paths and
 * onProgressChanged, and decides whether the lazily inflated error view stays on screen.
 */
package com.beltatro.android_m.vp.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.AnalysysAgent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.api.Api;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.AppComponent;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.event.InFormFreshEvent;
import com.beltatro.android_m.event.UpdateOrderEvent;
import com.beltatro.android_m.jsbridge.BridgeWebView;
import com.beltatro.android_m.jsbridge.CallBackFunction;
import com.beltatro.android_m.jsbridge.DefaultHandler;
import com.beltatro.android_m.jsbridge.handler.ChatHandler;
import com.beltatro.android_m.jsbridge.handler.CloseWebViewBridgeHandler;
import com.beltatro.android_m.jsbridge.handler.GetAppVersionHandle;
import com.beltatro.android_m.jsbridge.handler.GetUserInfoBridgeHandler;
import com.beltatro.android_m.jsbridge.handler.GetViewHeightHandler;
import com.beltatro.android_m.jsbridge.handler.GoToNativeHandler;
import com.beltatro.android_m.jsbridge.handler.HideLoadingHandler;
import com.beltatro.android_m.jsbridge.handler.OpenNewPageHandler;
import com.beltatro.android_m.jsbridge.handler.PhoneCallHandler;
import com.beltatro.android_m.jsbridge.handler.RefreshCartHandler;
import com.beltatro.android_m.jsbridge.handler.RefreshOrderHandler;
import com.beltatro.android_m.jsbridge.handler.SetRefreshHandle;
import com.beltatro.android_m.jsbridge.handler.SetTopBarHandler;
import com.beltatro.android_m.jsbridge.handler.ShowLoadingHandler;
import com.beltatro.android_m.jsbridge.handler.ShowToastHandler;
import com.beltatro.android_m.jsbridge.handler.TabSwitchHandler;
import com.beltatro.android_m.jsbridge.handler.WebViewCanRefreshHandler;
import com.beltatro.android_m.utils.ToastUtil;
import com.beltatro.android_m.utils.TrackerUtils;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.beltatro.android_m.widget.pulltorefresh.PtrClassicFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrFrameLayout;
import com.beltatro.android_m.widget.pulltorefresh.PtrHandler;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableHelper;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.StringUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用Web 界面
 */
public class SMWebViewFragment extends AppBaseFragment implements BridgeWebView.OnReceivedErrorListener,
        ScrollableHelper.ScrollableContainer, PtrHandler {

    /**
     * Set by the generated binding from R.id.wv_shopping and set back to null when the binding is
     * unbound.
     */
    @BindView(R.id.wv_shopping)
    BridgeWebView mWebView;//购物商城

    /**
     * Inflated only on the first load error; afterwards errorView holds the inflated layout and
     * this stub is no longer used.
     */
    @BindView(R.id.vs_load_error_shopiing)
    ViewStub mErrorView;

    /**
     * Keys of the argument Bundle; newInstance(JSONObject) also reads its values from JSON
     * properties with these same names.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_KEY = "key";
    public static final String EXTRA_HTML_TAGCONTENT = "extra_html";
    public static final String EXTRA_REFRESH = "canRefresh";
    /**
     * Besides the first load, this value decides whether the share button appears and whether an
     * UpdateOrderEvent reloads the page; reload(String) replaces it.
     */
    private String url;//加载web的主界面
    /**
     * Looked up with findViewById rather than through the binding, so it is assigned before
     * ButterKnife.bind runs.
     */
    ProgressBar progressBar;
    private int currentProgress;
    /**
     * True while the fade-out animation runs; onAnimationEnd clears it, so a second 100% report in
     * the meantime does not start another fade.
     */
    private boolean isAnimStart = false;
    /**
     * When this is non-empty, titles reported by the page are neither tracked nor passed to the
     * activity.
     */
    private String mTitle;
    private String htmlContent;
    private boolean mCanRefresh;
    @BindView(R.id.ptr_shoppingmall)
    PtrClassicFrameLayout mPtrLayout;
    /**
     * Null until the first load error inflates the stub.
     */
    private View errorView;
    private View mReload;
    /**
     * Only loadCompleted notifies this listener; it is set through
     * setLoadCompletedListenerListener.
     */
    private BridgeWebView.OnReceivedErrorListener listener;
    /**
     * When false, the back key skips the WebView history and goes straight to the default fragment
     * handling.
     */
    private boolean canGoBack = true;
    /**
     * When set, it fully replaces the scroll-position test in checkCanDoRefresh.
     */
    private WebViewCanDoRefreshListener canDoRefreshListener;

    /**
     * 监听是否需要屏蔽Fragment Scroll 的滚动
     */
    public interface WebViewCanDoRefreshListener {
        /**
         * Returning false blocks the pull-to-refresh gesture.
         */
        boolean checkCanRefresh();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; the class receives UpdateOrderEvent and
        // InFormFreshEvent.
        EventBus.getDefault().register(this);
        mPtrLayout.setPtrHandler(this);
        // Keeps horizontal drags, for example on carousels inside the page, from starting a pull.
        mPtrLayout.disableWhenHorizontalMove(true);
        // The handlers are registered here, before initData loads any page.
        addNativeMethod();
        mWebView.setDefaultHandler(new DefaultHandler());
        WebSettings wSet = mWebView.getSettings();
        wSet.setDomStorageEnabled(true);// 打开本地缓存提供JS调用，至关重要
        wSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        wSet.setAppCacheEnabled(false);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        wSet.setJavaScriptEnabled(true);
        String ua = wSet.getUserAgentString();
        // Appends a fixed token to the default user agent, so every request from this WebView
        // carries it.
        wSet.setUserAgentString(ua + " shopinapp/1.0");
        wSet.setAllowFileAccess(true);
        wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setOnReceivedErrorListener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Puts the WebView into the analytics agent's hybrid mode; onDestroy resets it before
        // destroying the WebView.
        AnalysysAgent.setHybridModel(getContext(), mWebView);
        IX5WebViewExtension extension = mWebView.getX5WebViewExtension();
        // The extension can be null, so the scrollbar setting is applied only when it exists.
        if (extension != null) {
            extension.setScrollBarFadingEnabled(false);
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                return super.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                currentProgress = progressBar.getProgress();
                // The first report of 100 sets the bar full and starts the fade. Any other value,
                // including a 100 that arrives while the fade is running, only animates the bar
                // towards the new value.
                if (newProgress >= 100 && !isAnimStart) {
                    // 防止调用多次动画
                    isAnimStart = true;
                    progressBar.setProgress(newProgress);
                    // 开启属性动画让进度条平滑消失
                    startDismissAnimation(progressBar.getProgress());
                } else {
                    // 开启属性动画让进度条平滑递增
                    startProgressAnimation(newProgress);
                }
                if (newProgress < 100) {
                    startProgressAnimation(newProgress);
                }
                // Stops here once the host is no longer active, so the steps below never touch a
                // destroyed activity.
                if (!isActive()) {
                    // 在这个Activity已经被销毁的时候，不对Activity做任何操作，避免引起crash
                    LogUtil.i(TAG, "activity_webview is destroy");
                    return;
                }
                // Runs after the page has finished, whether it succeeded or failed. The error view
                // stays visible only if onReceivedError flagged this load.
                if (newProgress == 100) {
                    // 网页加载完成，或加载失败。
                    detailShare();
                    hideLoading();
                    // 未收到加载错误时隐藏错误页
                    if (errorView != null) {
                        if (!receivedError) {
                            errorView.setVisibility(View.GONE);
                        }
                    }
                }
                super.onProgressChanged(view, newProgress);

            }

            /**
             * 获取当前网页标题
             *
             * @param view
             * @param title
             */
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only when no fixed title was passed in; a page titled "首页" is still shown in the
                // activity title but is not tracked as a screen view.
                if (TextUtils.isEmpty(mTitle)) {
                    if (!"首页".equals(title)) {
                        TrackerUtils.trackScreenView("SMWebViewFragment", title);
                    }
                    if (getBaseActivity() instanceof WebViewActivity) {
                        ((WebViewActivity) getBaseActivity()).setTitle(title);
                    }
                }
            }
        });
        mWebView.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(2);
        }
        // 自动加载图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        }
    }


    /**
     * Called each time progress reaches 100. It acts only when the url contains "goodsDetail.html"
     * or "activity", and only inside WebViewActivity. For example, ".../goodsDetail.html?id=5"
     * qualifies, while ".../cart.html" returns early. A tap on the share icon sends
     * {"targetFlag":"getGoodsDetailShareInfo"} to the page's transmitDataFromNativeToJS handler,
     * and the reply goes to detailShare(String).
     */
    private void detailShare() {

        if (!TextUtils.isEmpty(url)) {
            // A plain substring test, so "activity" anywhere in the URL, including the host or the
            // query, counts as a match.
            boolean isDetailUrl = url.contains("goodsDetail.html") || url.contains("activity");
            if (!isDetailUrl) {
                return;
            }
            if (getActivity() instanceof WebViewActivity) {
                TitleHeaderBar titleHeaderBar = ((WebViewActivity) getActivity()).getTitleHeaderBar();
                titleHeaderBar.setCustomizedRightView(R.mipmap.share);
                titleHeaderBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalysysAgent.track(getActivity(),"ViewitemPage_900001");
                        JSONObject data = new JSONObject();
                        try {
                            data.put("targetFlag", "getGoodsDetailShareInfo");
                            mWebView.callHandler("transmitDataFromNativeToJS", data.toString(), new
                                    CallBackFunction() {
                                        @Override
                                        public void onCallBack(String data) {
                                            LogUtil.i(TAG, "" + data);
                                            detailShare(data);
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CookieManager.getInstance returns a process-wide manager, so this removes every X5
        // cookie, not only those of this page.
        CookieSyncManager.createInstance(AppLike.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Only detaches the clients and clears the cache here; the WebView itself is destroyed
        // later in onDestroy.
        if (mWebView != null) {
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the unpaid-order page reacts. It reloads the first URL of the current history entry and
     * clears the error flag, so the next 100% report hides the error view.
     */
    @Subscribe
    public void onEventMainThread(UpdateOrderEvent updateOrderEvent) {
        if (TextUtils.equals(url, Api.H5_ORDER_UNPAY)) {
            String originalUrl = mWebView.getOriginalUrl();
            if (!TextUtils.isEmpty(originalUrl)) {
                mWebView.loadUrl(originalUrl);
                receivedError = false;
            }
        }
    }


    /**
     * Each name is what page JavaScript calls. Every handler receives the host activity cast to
     * AppBaseActivity, so the fragment must sit in such an activity. webViewCanRefresh also
     * receives this fragment.
     */
    private void addNativeMethod() {
        mWebView.registerHandler("getUserLoginInfo", new GetUserInfoBridgeHandler((AppBaseActivity)
                getActivity()));
        mWebView.registerHandler("closeWebView", new CloseWebViewBridgeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("dialog", new ShowToastHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("phoneCalls", new PhoneCallHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("showLoading", new ShowLoadingHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("hideLoading", new HideLoadingHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("openNewPageH5", new OpenNewPageHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("openNewPageNative", new GoToNativeHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("setNavbarTitle", new SetTopBarHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("refreshCart", new RefreshCartHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("openIndexPage", new TabSwitchHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("refreshOrderList", new RefreshOrderHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("webViewCanRefresh", new WebViewCanRefreshHandler((AppBaseActivity)
                getActivity(), this));
        mWebView.registerHandler("getViewHeight", new GetViewHeightHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("getAppVersion", new GetAppVersionHandle((AppBaseActivity) getActivity()));
        mWebView.registerHandler("chat", new ChatHandler((AppBaseActivity) getActivity()));
        mWebView.registerHandler("isNativeRefresh", new SetRefreshHandle((AppBaseActivity)  getActivity()));

    }

    /**
     * Without arguments, url, mTitle and htmlContent stay null and pull-to-refresh stays allowed.
     * The final pullToRefresh call makes the first load.
     */
    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(EXTRA_URL);
            mTitle = bundle.getString(EXTRA_TITLE);
            htmlContent = bundle.getString(EXTRA_HTML_TAGCONTENT);
            // Defaults to true when the key is missing, as with newInstance(url, title). When
            // false, a listener that always returns false blocks pulling.
            mCanRefresh = bundle.getBoolean(EXTRA_REFRESH, true);
            if (!mCanRefresh) {
                setWebViewCanDoRefreshListener(new WebViewCanDoRefreshListener() {
                    @Override
                    public boolean checkCanRefresh() {
                        return false;
                    }
                });
            }
        }

        LogUtil.i(TAG, "url:" + url);
        Log.e("urldetail", String.valueOf(url));

        pullToRefresh();

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Only the retry button is handled. If the WebView has no original URL, the error view is
     * still hidden, but nothing reloads and receivedError stays true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 点击重试按钮
            case R.id.tv_shopping_reload:
                errorView.setVisibility(View.GONE);
                String originalUrl = mWebView.getOriginalUrl();
                if (!TextUtils.isEmpty(originalUrl)) {
                    mWebView.loadUrl(originalUrl);
                    receivedError = false;
                }
                break;
        }
    }

    /**
     * Set by every load error and cleared only when one of the retry paths starts a reload; read
     * when progress reaches 100.
     */
    private boolean receivedError;


    /**
     * Inflates the error layout once. Its touch listener consumes every touch, so the failed page
     * underneath cannot be used until a reload.
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // 加载失败时的处理
        receivedError = true;
        // ViewStub.inflate removes the stub from its parent and cannot run a second time. Caching
        // the result in errorView makes sure it is called at most once.
        if (errorView == null && mErrorView != null) {
            errorView = mErrorView.inflate();
            errorView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 点击事件拦截
                    return true;
                }
            });
            mReload = errorView.findViewById(R.id.tv_shopping_reload);
            mReload.setOnClickListener(this);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }


    //开始load网页时回调
    @Override
    public void startLoad() {
        // Resets alpha because a finished fade leaves the bar at 0.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setAlpha(1f);
        progressBar.setProgress(0);
    }

    //load完成后回调
    @Override
    public void loadCompleted() {
        // Hides the bar, tells the external listener, clears the native loading indicator and ends
        // any running pull refresh.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        if (listener != null)
            listener.loadCompleted();
        hideLoading();
        refreshComplete();
    }

    /**
     * Parses the page's reply into a share entity: imgSrc, link, title, price and desc. Malformed
     * JSON is only logged, and an empty reply or a missing image shows a "try again later" toast
     * instead of the dialog.
     */
    private void detailShare(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                TalentShareEntity.ShareEntity s = new TalentShareEntity().new ShareEntity();
                s.rarPicture = obj.optString("imgSrc");
                s.url = obj.optString("link");
                s.title = obj.optString("title");
                s.price = obj.optString("price");
                s.desc = obj.optString("desc");
                String sep = (url != null && url.indexOf('?') >= 0) ? "&" : "?";
                s.copyLink = StringUtils.concat(url, sep + "title=" + Uri.encode(s.title), "&price=" + Uri.encode(s.price), "&imgSrc=" + Uri.encode(s.rarPicture));
                if (TextUtils.isEmpty(s.rarPicture)) {
                    ToastUtil.showToast("请稍候再试");
                } else {
                    ShareDetailDialog mShareDialg = new ShareDetailDialog(mActivity, s);
                    mShareDialg.show(R.style.AnimBottom);
                    mShareDialg.setCanceledOnTouchOutside(true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.showToast("请稍候再试");
        }
    }

    //************ScrollableHelper.ScrollableContainer*************

    @Override
    public View getScrollableView() {
        // Gives the scrollable container the WebView, so it can check that view's scroll state.
        return mWebView;
    }

    /**
     * Picks the URL in priority order: the page currently shown, then the url field, then the
     * inline HTML. On the first call the WebView has no URL yet, so the field is used; if all
     * three are empty, nothing loads.
     */
    protected void pullToRefresh() {
        // This local variable hides the field of the same name; the field is reached as this.url.
        String url = mWebView.getUrl();
        // 清空缓存
        mWebView.clearCache(true);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else if (!TextUtils.isEmpty(this.url)) {
            mWebView.loadUrl(this.url);
        } else if (!TextUtils.isEmpty(htmlContent)) {
            mWebView.loadData(htmlContent, "text/html", "UTF-8");
        }
    }

    /**
     * 下拉刷新控件刷新完成
     */
    public void refreshComplete() {
        if (mPtrLayout != null)
            mPtrLayout.refreshComplete();
    }

    /**
     * A set listener decides alone. Otherwise pulling starts only when the WebView is scrolled to
     * the very top, with scrollY equal to 0.
     */
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return canDoRefreshListener != null ? canDoRefreshListener.checkCanRefresh() : mWebView.getView()
                .getScrollY() == 0;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        pullToRefresh();
    }

    public void setWebViewCanDoRefreshListener(WebViewCanDoRefreshListener canDoRefreshListener) {
        this.canDoRefreshListener = canDoRefreshListener;
    }

    private boolean hideLoadingLine;

    public void hideLoadingLine(boolean hide) {
        hideLoadingLine = hide;
    }

    /**
     * optString returns "" for a missing property, so these keys always hold a string. optBoolean
     * defaults the refresh flag to true.
     */
    public static SMWebViewFragment newInstance(JSONObject json) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, json.optString(EXTRA_TITLE));
        args.putString(EXTRA_URL, json.optString(EXTRA_URL));
        args.putString(EXTRA_HTML_TAGCONTENT, json.optString(EXTRA_HTML_TAGCONTENT));
        args.putBoolean(EXTRA_REFRESH, json.optBoolean(EXTRA_REFRESH, true));
        fragment.setArguments(args);
        return fragment;
    }

    public static SMWebViewFragment newInstance(String url, String title) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        // Empty values are left out, so initData reads null for them.
        if (!TextUtils.isEmpty(title))
            args.putString(EXTRA_TITLE, title);
        if (!TextUtils.isEmpty(url))
            args.putString(EXTRA_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    public static SMWebViewFragment newInstance(String url, String title, boolean canFresh) {
        SMWebViewFragment fragment = new SMWebViewFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(title))
            args.putString(EXTRA_TITLE, title);
        if (!TextUtils.isEmpty(url))
            args.putString(EXTRA_URL, url);
        // The flag is always stored, so false here blocks pull-to-refresh from the start.
        args.putBoolean(EXTRA_REFRESH, canFresh);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener receives only the loadCompleted callback from this fragment.
     */
    public void setLoadCompletedListenerListener(BridgeWebView.OnReceivedErrorListener listener) {
        this.listener = listener;
    }

    /**
     * 判断是否水平滚动
     */
    public boolean canHorizontalScroll() {
        // Checks the right direction (1) first and then the left (-1); the result is true if the
        // page can scroll either way.
        boolean result = false;
        if (mWebView != null) {
            result = mWebView.canScrollHorizontally(1);
            if (!result) {
                result = mWebView.canScrollHorizontally(-1);
            }
        }
        LogUtil.i("can scroll ", result + "");
        return result;

    }

    @Override
    public boolean onBackPressedSupport() {
        // Walks back through the WebView history first; only when that history is empty or
        // canGoBack is false does the default back handling run.
        if (canGoBack && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }

    @Override
    public void onDestroy() {
        // Stops loading and resets the analytics hybrid mode before destroy; after destroy the
        // WebView must not be used.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.stopLoading();
            AnalysysAgent.resetHybridModel(getContext(), mWebView);
            mWebView.destroy();
        }
        super.onDestroy();
    }

    public void reload(String url) {
        // The field is updated even when the view is gone, so later share checks, order refreshes
        // and pulls use the new URL.
        this.url = url;
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    //设置是否可以返回
    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 reloads for any result code; request 99 reloads only with result code 98. Both
        // reload only when the history has an original URL.
        if (requestCode == 1 && mWebView != null) {
            //刷新一下页面
            String originalUrl = mWebView.getOriginalUrl();
            if (!TextUtils.isEmpty(originalUrl)) {
                mWebView.reload();
            }
        }
        if (requestCode == 99 && resultCode == 98 && mWebView != null) {
            //刷新一下页面
            String originalUrl = mWebView.getOriginalUrl();
            if (!TextUtils.isEmpty(originalUrl)) {
                mWebView.reload();
            }
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Restores the goods-detail title, hides the title bar's countdown and shows the share
        // icon again when request 1 returns inside WebViewActivity.
        if (requestCode == 1 && getActivity() instanceof WebViewActivity) {
            setHeaderTitle(R.string.good_detail);
            TitleHeaderBar titleHeaderBar = ((WebViewActivity) getActivity()).getTitleHeaderBar();
            titleHeaderBar.setTimeCountGone();
            titleHeaderBar.setCustomizedRightView(R.mipmap.share);
        }
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Installs a listener that always returns false. Nothing in this class clears it, so after an
     * InFormFreshEvent pulling stays disabled for this fragment.
     */
    private void setCanRefresh() {
        setWebViewCanDoRefreshListener(new WebViewCanDoRefreshListener() {
            @Override
            public boolean checkCanRefresh() {
                return false;
            }
        });
    }

    @Subscribe
    public void onEvent(InFormFreshEvent event) {
        setCanRefresh();
    }

    /**
     * Fades the bar from alpha 1 to 0 over 1000 ms while filling the progress from its start value
     * to 100. For example, starting at 80, at fraction 0.5 the progress is 80 + 20 × 0.5 = 90. At
     * the end the bar is reset, hidden and isAnimStart is cleared.
     */
    private void startDismissAnimation(final int progress) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
        anim.setDuration(1000);
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float fraction = valueAnimator.getAnimatedFraction();
                int offset = 100 - progress;
                progressBar.setProgress((int) (progress + offset * fraction));
            }
        });

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                isAnimStart = false;
            }
        });
        anim.start();
    }

    /**
     * A 50 ms animation from the bar's current progress to the reported value, which smooths jumps
     * between progress callbacks.
     */
    private void startProgressAnimation(int newProgress) {
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), newProgress);
        animator.setDuration(50);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
