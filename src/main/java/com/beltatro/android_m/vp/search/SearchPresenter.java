/*
 * Drives the search screens: it turns a keyword plus the chosen filters, price bounds, sort order
 * and page into request bodies, calls the model, and hands each result to whichever view interface
 * the root view implements. Filters arrive through setCurreFilter, setMaxAndMin and setSortType
 * and persist in fields, so they apply to every later getSearchResultList. Each successful page
 * appends to results, advances page, and rebuilds the price and shop groups in result, which
 * getFilterData renders later. Brand details and focus state are fetched together and merged, and
 * focusBrand keeps the returned sid for a later cancel.
 */
package com.beltatro.android_m.vp.search;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.beltatro.android_m.R;
import com.beltatro.android_m.api.ShopinRequestParams;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.entity.BrandInfo2;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.FocusBrandRespEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.entity.SearchProductEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.SearchResultEntity;
import com.beltatro.android_m.entity.TalentSearchEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.model.UserModel;
import com.beltatro.android_m.utils.AccountUtils;
import com.beltatro.android_m.utils.ResourceUtil;
import com.beltatro.commonlibrary.di.scope.ActivityScope;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.mvp.BasePresenter;
import com.beltatro.commonlibrary.utils.FormatUtil;
import com.beltatro.commonlibrary.utils.LogUtil;
import com.beltatro.commonlibrary.utils.RxUtils;
import com.beltatro.commonlibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@ActivityScope
public class SearchPresenter extends BasePresenter<SearchContract.Model, SearchContract.View> {
    private RxErrorHandler mErrorHandler;
    /**
     * The next page to request; it resets to 1 on pull-to-refresh and rises only after a
     * successful response, so a failed load retries the same page.
     */
    private int page = 1;
    /**
     * Products accumulated across pages; the list is cleared when a pull-to-refresh response
     * arrives.
     */
    private List<SearchProductEntity> results = new ArrayList<>();
    /**
     * Price and shop groups that initFilter builds from the latest page with products; null until
     * then, and this is what getFilterData renders.
     */
    private List<SaleAttributeNameVo> result;
    /**
     * Groups the user selected; getSearchResultList reads them for request fields, and
     * makeSaleAttrList uses them to keep selections checked after a reload.
     */
    private List<SaleAttributeNameVo> curreFilter;
    /**
     * -1 means unsorted and is sent as a null sortType.
     */
    private int sortType = -1;
    /**
     * -1 marks an unset price bound; see setMaxAndMin.
     */
    private int min = -1;
    private int max = -1;
    private String brandid;
    /**
     * Recomputed only while curreFilter is non-null; otherwise the value from an earlier search is
     * sent again.
     */
    private String attrcodes;
    private String dispId;
    private String shopId;
    /**
     * Persists between searches: a price group in curreFilter overwrites it, and it is rebuilt
     * from min and max only after setMaxAndMin clears it to null.
     */
    private String priceRange;
    private SaleAttributeVo saleAttributeVo;
    private String brandInfo;
    private int pageSize = 10;

    /**
     * Set by field injection after construction, so it is null inside the constructor.
     */
    @Inject
    UserModel userModel;
    /**
     * Brand sid from the last successful focus request; 0 until then, and the cancel path prefers
     * it when positive.
     */
    private int sid;

    @Inject
    public SearchPresenter(SearchContract.Model model, SearchContract.View rootView, RxErrorHandler handler) {
        super(model, rootView);
        mErrorHandler = handler;
    }

    /**
     * Fetches hot search tags and renders them on the main thread. throttleWithTimeout passes an
     * item on only after 1000 ms with no newer one, so only the last item of a burst arrives.
     */
    public void getHotTag(RequestBody requestBody) {
        Subscription subscribe = mModel.getHotTag(requestBody)
                .throttleWithTimeout(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<BaseEntity<List<SearchRecordEntity>>, List<SearchRecordEntity>>() {

                    @Override
                    public List<SearchRecordEntity> call(BaseEntity<List<SearchRecordEntity>> httpResult) {
                        // Fails only when the response is both unsuccessful and has a code other
                        // than CODE_RESULT_OK; a response with either one good is accepted, marked
                        // successful, and its data passed on. The thrown ResultException keeps the
                        // server code and reaches onError.
                        if (!httpResult.success && !TextUtils.equals(httpResult.code, BaseEntity.CODE_RESULT_OK)) {
                            ResultException resultException = new ResultException(httpResult.errorMessage);
                            resultException.setResultCode(httpResult.code);
                            throw resultException;
                        } else {
                            httpResult.success = true;
                        }
                        return httpResult.data;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyErrorHandler<List<SearchRecordEntity>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(List<SearchRecordEntity> entities) {
                        LogUtil.i(TAG, entities.size() + "");
                        mRootView.renderHotTag(entities);
                    }
                });
        addSubscrebe(subscribe);
    }

    /**
     * Requests one page of results. A non-null shopId or brandId argument wins over the shop or
     * brand filter group, while price and category groups always overwrite priceRange and dispId.
     * The chosen values are stored in fields, so later calls reuse them.
     */
    public void getSearchResultList(String shopId, String brandId, String keyword, String categorySid, final boolean pullToRefresh) {
        if (pullToRefresh) {
            page = 1;
        }
        this.shopId = shopId;
        brandid = brandId;
        dispId = categorySid;
        if (curreFilter != null) {
            StringBuilder sb = new StringBuilder();
            for (SaleAttributeNameVo filterName : curreFilter) {
                String name = filterName.getName();
                if (TextUtils.equals(name, ResourceUtil.getString(R.string.brand))) {
                    if (null == brandId) {
                        brandid = getParams(filterName);
                    }

                } else if (TextUtils.equals(name, ResourceUtil.getString(R.string.price))) {
                    priceRange = getParams(filterName);
                } else if (TextUtils.equals(name, ResourceUtil.getString(R.string.shops))) {
                    if (null == shopId) {
                        this.shopId = getParams(filterName);
                    }
                } else if (TextUtils.equals(name, ResourceUtil.getString(R.string.category))) {
                    dispId = getParams(filterName);
                } else {
                    List<SaleAttributeVo> saleVo = filterName.getSaleVo();
                    if (saleVo != null && saleVo.size() > 0) {
                        for (int i = 0; i < saleVo.size(); i++) {
                            SaleAttributeVo attributeVo = saleVo.get(i);
                            String value = attributeVo.getValue();
                            String goodsAndValId = attributeVo.getGoodsAndValId();
                            String temp = StringUtils.concat(goodsAndValId, "@@@", value);
                            String s = StringUtils.concat(temp, "***");
                            sb.append(s);
                        }
                    }
                }
            }
            String s = sb.toString();
            if (!TextUtils.isEmpty(s)) {
                // Drops the trailing three-character separator; e.g. entries 11/red and 12/blue
                // give "11@@@red***12@@@blue". With no attribute entries, attrcodes becomes null.
                s = s.substring(0, s.length() - 3);
                attrcodes = s;
            } else {
                attrcodes = null;
            }
        }
        // Used only when no price group supplied a range. A single set bound is completed with 0
        // or Integer.MAX_VALUE, and that value is written back; e.g. min 100 with max -1 gives
        // "100-2147483647". With both bounds at -1, priceRange stays null.
        if (priceRange == null) {
            if (min != -1 || max != -1) {
                if (min == -1) {
                    min = 0;
                }
                if (max == -1) {
                    max = Integer.MAX_VALUE;
                }
                priceRange = StringUtils.concat(String.valueOf(min), "-", String.valueOf(max));
            } else {
                priceRange = null;
            }
        }

        RequestBody body = ShopinRequestParams.build()
                .add("key", keyword)
                .add("brandId", brandid)
                .add("priceRange", priceRange)
                .add("attrcodes", attrcodes)
                .add("dispId", dispId)
                .add("shopId", this.shopId)
                .add("sortType", sortType != -1 ? sortType : null)
                .add("pageNum", page)
                .add("pageSize", pageSize)
                .body();
        LogUtil.i(TAG, "keyword:" + keyword
                + "   priceRange:" + priceRange
                + "   attrcodes:" + attrcodes
                + "   shopId:" + this.shopId
                + "   sortType:" + (sortType != -1 ? sortType : null)
                + "   dispId:" + dispId
                + "   page:" + page
                + "   brandid:" + brandid);
        mModel.getSearchResult(body).compose(RxUtils.<SearchResultEntity>applySchedulers(mRootView))
                .subscribe(new MyErrorHandler<SearchResultEntity>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Only a ResultView root is told of the failure: refreshWrong after a
                        // pull-to-refresh, loadWrong after a load-more. The base handler then
                        // processes the error.
                        if (mRootView instanceof SearchContract.ResultView) {
                            if (pullToRefresh)
                                ((SearchContract.ResultView) mRootView).refreshWrong();
                            else
                                ((SearchContract.ResultView) mRootView).loadWrong();
                        }
                        Log.e("getSearchResult_test", t.toString() + "---" + t.getMessage());
                        super.onError(t);
                    }

                    @Override
                    public void onNext(SearchResultEntity result) {
                        // A refresh replaces the accumulated list instead of extending it.
                        if (pullToRefresh) {
                            results.clear();
                        }
                        List<SearchProductEntity> esProducts = result.getEsProducts();
                        // Filter groups are rebuilt only when the page has products; a null list
                        // is rendered as empty, yet page still advances.
                        if (esProducts != null) {
                            results.addAll(esProducts);
                            initFilter(result);
                        } else {
                            esProducts = new ArrayList<>();
                        }
                        page++;
                        if (mRootView instanceof SearchContract.ResultView) {
                            ((SearchContract.ResultView) mRootView).renderList(esProducts, pullToRefresh);
                        }

                    }
                });
    }

    public void getTalentSearchResultList(String key, final boolean pullToRefresher) {
        List<TalentSearchEntity> entities = new ArrayList<>();
        TalentSearchEntity s = new TalentSearchEntity();
        s.username = "张三";
        s.headPic = "http://img.example/2017-07-03/z616yzqy.jpeg";
        entities.add(s);
        ((SearchContract.ResultView) mRootView).renderTalentSearchResult(entities, pullToRefresher);
    }

    /**
     * Joins the goodsAndValId of each entry with ***, e.g. ids 3 and 7 give "3***7"; returns null
     * when the group has no entries.
     */
    private String getParams(SaleAttributeNameVo filterName) {
        String params = null;
        StringBuilder sb = new StringBuilder();
        List<SaleAttributeVo> saleVo = filterName.getSaleVo();
        if (saleVo != null && saleVo.size() > 0) {
            for (SaleAttributeVo attributVo : saleVo) {
                String goodsAndValId = attributVo.getGoodsAndValId();
                sb.append(goodsAndValId);
                sb.append("***");
            }
            String s = sb.toString();
            params = s.substring(0, s.length() - 3);
        }
        return params;
    }

    /**
     * Builds the price and shop groups and stores them for getFilterData. Every price entry must
     * hold two parts joined by '-', each numeric or "*", or split[1] or Double.valueOf throws.
     */
    private void initFilter(SearchResultEntity result) {
        List<String> prices = result.getPrices();
        List<String> shops = result.getShops();
        ArrayList<SaleAttributeNameVo> itemData = new ArrayList<>();
        ArrayList<String> priceList = new ArrayList<>();
        for (String price : prices) {
            String[] split = price.split("-");
            for (int i = 0; i < split.length; i++) {
                // Each numeric bound is formatted through FormatUtil with pattern "0". An open
                // bound "*" is kept for makeNameList.
                if (!TextUtils.equals(split[i], "*")) {
                    split[i] = FormatUtil.doubleToString(Double.valueOf(split[i]), "0");
                }
            }
            // Only the first two parts are kept, so text after a second '-' is dropped.
            priceList.add(StringUtils.concat(split[0], "-", split[1]));
        }
        makeNameList(ResourceUtil.getString(R.string.price), priceList, itemData);
        makeNameList(ResourceUtil.getString(R.string.shops), shops, itemData);
        // Replaces the previous groups; since empty lists add no group, result may hold zero, one
        // or both groups.
        this.result = itemData;
    }

    /**
     * Appends one named group when value is non-empty. After the entries are built, every '*' in
     * the first entry becomes 0 and every '*' in the last becomes 以上, so "*-100" shows as "0-100"
     * and "500-*" as "500-以上". Middle entries keep theirs, and a lone entry gets only the first
     * replacement. The shops group passes through the same replacement.
     */
    private void makeNameList(String name, List<String> value, ArrayList<SaleAttributeNameVo> itemData) {
        if (value.size() > 0) {
            SaleAttributeNameVo saleAttributeNameVo = new SaleAttributeNameVo();
            SaleAttributeVo saleAttributeVo;
            saleAttributeNameVo.setName(name);
            // Built while the group holds only its name, so the equality test in makeSaleAttrList
            // sees that state.
            List<SaleAttributeVo> saleAttrVoList = makeSaleAttrList(value, saleAttributeNameVo);
            for (int i = 0; i < saleAttrVoList.size(); i++) {
                if (i == 0) {
                    saleAttributeVo = saleAttrVoList.get(i);
                    String replace = saleAttributeVo.getValue().replace("*", "0");
                    saleAttributeVo.setValue(replace);
                } else if (i == saleAttrVoList.size() - 1) {
                    saleAttributeVo = saleAttrVoList.get(i);
                    String replace = saleAttributeVo.getValue().replace("*", "以上");
                    saleAttributeVo.setValue(replace);
                }
            }
            saleAttributeNameVo.setSaleVo(saleAttrVoList);
            itemData.add(saleAttributeNameVo);
        }
    }

    @NonNull
    private List<SaleAttributeVo> makeSaleAttrList(List<String> value, SaleAttributeNameVo saleAttributeNameVo) {
        List<SaleAttributeVo> temp = null;
        if (curreFilter != null) {
            for (SaleAttributeNameVo vo : curreFilter) {
                if (saleAttributeNameVo.equals(vo)) {
                    temp = vo.getSaleVo();
                    break;
                }
            }
        }
        List<SaleAttributeVo> saleAttrVoList = new ArrayList<>();

        for (String s : value) {
            String[] strings = StringUtils.splitAtSymbol(s);
            SaleAttributeVo saleAttributeVo;
            if (strings != null && strings.length == 2) {
                saleAttributeVo = new SaleAttributeVo();
                saleAttributeVo.setGoodsAndValId(strings[0]);
                saleAttributeVo.setValue(strings[1]);
                compareIsChecked(temp, saleAttributeVo);
                saleAttrVoList.add(saleAttributeVo);
            } else {
                saleAttributeVo = new SaleAttributeVo();
                saleAttributeVo.setGoodsAndValId(s);
                saleAttributeVo.setValue(s);
                compareIsChecked(temp, saleAttributeVo);
                saleAttrVoList.add(saleAttributeVo);
            }
        }
        return saleAttrVoList;
    }

    /**
     * Sets the checked flag when any earlier entry equals the new one; a null list leaves the flag
     * as it is.
     */
    private void compareIsChecked(List<SaleAttributeVo> temp, SaleAttributeVo saleAttributeVo) {
        if (temp != null) {
            for (SaleAttributeVo vo : temp) {
                if (vo.equals(saleAttributeVo)) {
                    saleAttributeVo.setChecked(true);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Emits the stored groups synchronously and renders them only when the root view is a
     * SearchResultFragment; before any page with products arrives, the value is null.
     */
    public void getFilterData() {
        Observable.just(result).subscribe(new MyErrorHandler<List<SaleAttributeNameVo>>(mErrorHandler) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(List<SaleAttributeNameVo> result) {
                SearchPresenter.this.result = result;
                if (mRootView instanceof SearchResultFragment) {
                    ((SearchResultFragment) mRootView).renderFilter(result);
                }
            }
        });
    }

    public void getBrandInfo(String brand) {
        // Runs only for a FilterView root. Brand details and the focus check are combined by zip,
        // which pairs their items in order; a logged-out user is checked with an empty member id.
        if (mRootView instanceof SearchContract.FilterView) {
            UserEntity user = AccountUtils.getUser();
            Observable<BrandInfoEntity> brandsResultObservable = mModel.getBrandInfo(brand).compose(RxUtils.<BrandInfoEntity>applySchedulers(mRootView));
            Observable<IsFocusEntity> focusEntityObservable = mModel.checkIsFocus(user == null ? "" : user.getMemberSid(), brand).compose(RxUtils.<IsFocusEntity>applySchedulers(mRootView));
            Observable.zip(focusEntityObservable, brandsResultObservable, new Func2<IsFocusEntity, BrandInfoEntity, BrandInfoEntity>() {
                @Override
                public BrandInfoEntity call(IsFocusEntity isFocusEntityBaseEntity, BrandInfoEntity brandInfoEntityBaseEntity) {
                    // Copies the focus flag and, when present, the sid into the brand entity; an
                    // exception here is printed and the entity is still rendered.
                    try {
                        brandInfoEntityBaseEntity.setFocus(isFocusEntityBaseEntity.isFlag());
                        BrandInfo2 obj = isFocusEntityBaseEntity.getObj();
                        if (obj != null) {
                            brandInfoEntityBaseEntity.setSid(obj.getSid());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return brandInfoEntityBaseEntity;
                }
            }).subscribe(new MyErrorHandler<BrandInfoEntity>(mErrorHandler) {
                @Override
                public void onNext(BrandInfoEntity entity) {
                    ((SearchContract.FilterView) mRootView).renderBrand(entity);
                }
            });

        }
    }

    /**
     * Takes effect on the next getSearchResultList and the next filter rebuild.
     */
    public void setCurreFilter(List<SaleAttributeNameVo> curreFilter) {
        this.curreFilter = curreFilter;
    }

    public void setSortType(int sort) {
        this.sortType = sort;
    }

    /**
     * Empty text clears a bound to -1, and non-numeric text makes Integer.valueOf throw
     * NumberFormatException. Clearing priceRange makes the next search rebuild it from these
     * bounds.
     */
    public void setMaxAndMin(String mMinPrice, String mMaxPrice) {
        if (!TextUtils.isEmpty(mMinPrice)) {
            this.min = Integer.valueOf(mMinPrice);
        } else {
            this.min = -1;
        }
        if (!TextUtils.isEmpty(mMaxPrice)) {
            this.max = Integer.valueOf(mMaxPrice);
        } else {
            this.max = -1;
        }
        priceRange = null;

    }

    /**
     * With b true, posts a focus request and stores the returned sid; with b false, cancels
     * through userModel, passing that sid when positive and the brand argument otherwise. Both
     * paths render b on the FilterView only after success.
     */
    public void focusBrand(final String memberSid, final String brand, final boolean b) {
        if (b) {
            RequestBody body = ShopinRequestParams.build()
                    .add("brandSid", brand)
                    .add("focus", b)
                    .add("memberSid", memberSid)
                    .body();
            mModel.focusBrand(body)
                    .compose(RxUtils.<FocusBrandRespEntity>applySchedulers(mRootView))
                    .subscribe(new MyErrorHandler<FocusBrandRespEntity>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);

                        }

                        @Override
                        public void onNext(FocusBrandRespEntity result) {
                            ((SearchContract.FilterView) mRootView).renderFocus(b);
                            sid = result.getSid();
                        }
                    });
        } else {
            userModel.
                    addOrCancelBrandAttention(b, sid > 0 ? String.valueOf(sid) : brand)

                    .compose(RxUtils.<String>applySchedulers(mRootView))
                    .subscribe(new MyErrorHandler<String>(mErrorHandler) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                        }

                        @Override
                        public void onNext(String result) {
                            ((SearchContract.FilterView) mRootView).renderFocus(b);
                        }
                    });
        }


    }
}
