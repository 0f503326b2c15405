/*
 * Builds and caches a province → city → district map of area records for an address picker, and
 * fetches area data through a cache-first request. initDatas reads every stored AreaInfoBean,
 * first seeding the store from the bundled "city.txt" asset when it is empty. It indexes the beans
 * by id in areaMap, then groupData nests them into DATAs by type and parent id. getDATAs builds
 * the map lazily on first use, and releaseDATAs empties both static structures. getAreaData loads
 * the cached address response, falls back to the network when it holds no province list, and hands
 * the unwrapped result to an error-handling subscriber on the main thread.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.beltatro.android_m.api.cache.CacheManager;
import com.beltatro.android_m.api.service.ServiceManager;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.core.di.MyErrorHandler;
import com.beltatro.android_m.downloader.DownloadManager;
import com.beltatro.android_m.downloader.SqlLiteDownloadProvider;
import com.beltatro.android_m.entity.AreaListApiEntity;
import com.beltatro.android_m.model.CommonModel;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.exception.ResultException;
import com.beltatro.commonlibrary.utils.SharedPreferencesUtil;
import com.beltatro.districtpicker.AreaInfoBean;
import com.beltatro.districtpicker.WrapAddressApiEntity;
import com.beltatro.districtpicker.WrapAddressEntity;

import io.rx_cache.Reply;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InitProvinceUtils {

    /**
     * Province → (city → districts); LinkedHashMap keeps first-seen order at both levels. Keys are
     * the beans themselves, so lookups rely on AreaInfoBean's equality.
     */
    private static final Map<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> DATAs = new LinkedHashMap<>();

    /**
     * Id → bean index filled by initDatas and emptied at the end of groupData, so it only holds
     * data during a build.
     */
    private static SparseArray<AreaInfoBean> areaMap = new SparseArray<>();

    /**
     *将本地地址数据插入到数据库
     */
    public static void initLocalDataToDB() {
        // Replaces every stored area record with the flattened asset tree, then clears the
        // "first_install" flag. Any failure is printed and leaves that flag unchanged.
        InputStream in = null;

        try {
            in = AppLike.getContext().getAssets().open("city.txt");

            String areaRes = FileUtil.convertStreamToString(in);
            if (!TextUtils.isEmpty(areaRes)) {
                AreaListApiEntity areaListApiBean = ParseUtils.processDataToEntity(areaRes, AreaListApiEntity.class);
                if (areaListApiBean.success) {
                    SqlLiteDownloadProvider instance = SqlLiteDownloadProvider.getInstance(DownloadManager
                            .getInstance());

                    List<AreaInfoBean> list = areaListApiBean.data.getList();

                    ArrayList<AreaInfoBean> collections = new ArrayList<AreaInfoBean>();
                    // Flattening is needed because the store takes one flat list while the asset
                    // nests sub-areas inside their parents.
                    diguiArea(collections, list);
                    System.currentTimeMillis();
                    // Deleting first keeps a repeated seed from stacking a second copy of every
                    // record.
                    instance.deleteAllAreaInfoBean();
                    instance.saveAreaInfoBean(collections);
                    System.currentTimeMillis();
                    SharedPreferencesUtil.saveBooleanData(AppLike.getContext(), "first_install", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally so the asset stream is released even when parsing or saving
            // throws.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //请求地址数据（优先读取缓存）
    public static void getAreaList(Context ctx, MyErrorHandler myErrorHandler) {
        // ctx is not used; only the handler is passed on.
        InitProvinceUtils.getAreaData(myErrorHandler);
    }

    /**
     * 递归 展开树形结构的地址类 返回list
     * @param collections
     * @param list
     */
    private static void diguiArea(List<AreaInfoBean> collections, List<AreaInfoBean> list) {
        // Depth-first pre-order, so each parent precedes its own sub-areas. Example: province P
        // holding city C holding district D appends [P, C, D].
        int size = list.size();
        for (int i = 0; i < size; i++) {
            AreaInfoBean areaInfoBean = list.get(i);

            collections.add(areaInfoBean);

            List<AreaInfoBean> entities = areaInfoBean.getSubData();

            if (entities != null && entities.size() > 0) {
                diguiArea(collections, entities);
            }
        }
    }

    /**
     * 初始化数据
     */
    public static void initDatas() {     //type: 2省 3市 4区
        // Passing null for every filter asks the store for all area records.
        SqlLiteDownloadProvider instance = SqlLiteDownloadProvider.getInstance(DownloadManager
                .getInstance());        //从数据库查询地址信息
        List<AreaInfoBean> areaInfoBeans = instance.findAreaInfoBeans(null, null, null,
                null, null, null);

        // On an empty store, seed it from the asset and query again. A null result skips this
        // branch.
        if (areaInfoBeans != null && areaInfoBeans.size() == 0) {      //如果没有数据 读取本地城市信息
            InitProvinceUtils.initLocalDataToDB();

            areaInfoBeans = instance.findAreaInfoBeans(null, null, null,
                    null, null, null);
        }

        // The index must hold every bean before grouping, because cities and districts resolve
        // parents by id regardless of list order.
        for (AreaInfoBean areaInfoBean:areaInfoBeans) {
            areaMap.put(areaInfoBean.getId(), areaInfoBean);
        }
        groupData(areaInfoBeans);
    }

    /**
     * 数据重组
     * @param areaInfoBeans
     */
    public static void groupData(List<AreaInfoBean> areaInfoBeans) {

        // Precondition: areaMap already holds every referenced id, as initDatas ensures. A
        // district resolves its province in two hops, first to its city via parentId and then to
        // that city's parentId. Example: district 5 with parent 3, where city 3 has parent 1,
        // lands in DATAs[bean 1][bean 3].
        for (AreaInfoBean areaInfoBean : areaInfoBeans) {
            String type = areaInfoBean.getType();
            // Provinces get an empty city map even with no cities, so they still appear as keys.
            if (TextUtils.equals("2", type)) {
                checkProvinceLegal(areaInfoBean);
            } else if (TextUtils.equals("3", type)) {
                int provinceId = areaInfoBean.getParentId();

                AreaInfoBean provinceInfoBean = areaMap.get(provinceId);

                Map<AreaInfoBean, List<AreaInfoBean>> provinceMap = checkProvinceLegal(provinceInfoBean);

                // Creates the city's district list even if no district ever joins it.
                List<AreaInfoBean> districtList = checkCityLegal(provinceMap, areaInfoBean);
            } else if (TextUtils.equals("4", type)) {

                int cityId = areaInfoBean.getParentId();
                AreaInfoBean cityInfo = areaMap.get(cityId);

                int provinceId = cityInfo.getParentId();
                AreaInfoBean provInfoBean = areaMap.get(provinceId);

                Map<AreaInfoBean, List<AreaInfoBean>> provinceMap = checkProvinceLegal(provInfoBean);

                List<AreaInfoBean> districtList = checkCityLegal(provinceMap, cityInfo);
                // Guards against adding a district twice when the same records are grouped again
                // into a populated DATAs.
                if (!districtList.contains(areaInfoBean)) {
                    districtList.add(areaInfoBean);
                }
            }
        }

        // Clearing the index means a later groupData call needs areaMap refilled first.
        areaMap.clear();
    }

    /**
     * 组装市区为数据类别方式
     * @param provinceMap
     * @param cityInfoBean
     */
    private static List<AreaInfoBean> checkCityLegal(Map<AreaInfoBean, List<AreaInfoBean>> provinceMap, AreaInfoBean
            cityInfoBean) {
        // Get-or-create: returns the city's district list, registering an empty one on first
        // sight.
        List<AreaInfoBean> districtList = provinceMap.get(cityInfoBean);
        if (districtList == null) {
            districtList = new ArrayList<AreaInfoBean>();
            provinceMap.put(cityInfoBean, districtList);
        }
        return districtList;
    }

    /**
     * 组装省份为数据装载方式
     * @param provinceInfoBean
     * @return
     */
    private static Map<AreaInfoBean, List<AreaInfoBean>> checkProvinceLegal(AreaInfoBean provinceInfoBean) {
        // Get-or-create for the province's city map, so callers never receive null from here.
        Map<AreaInfoBean, List<AreaInfoBean>> byCityLists = DATAs.get(provinceInfoBean);
        if (byCityLists == null) {
            byCityLists = new LinkedHashMap<AreaInfoBean, List<AreaInfoBean>>();
            DATAs.put(provinceInfoBean, byCityLists);
        }
        return byCityLists;
    }

    public static Map<AreaInfoBean, Map<AreaInfoBean, List<AreaInfoBean>>> getDATAs() {
        // Lazy build: an empty map triggers initDatas, which may also seed the store from the
        // asset.
        if (DATAs.size() == 0) {
            InitProvinceUtils.initDatas();
        }
        return DATAs;
    }

    /**
     * After release, the next getDATAs call rebuilds everything from the store.
     */
    public static void releaseDATAs() {
        DATAs.clear();
        areaMap.clear();
    }

    private static void getAreaData(MyErrorHandler myErrorHandler) {
        ServiceManager serviceManager = AppLike.getAppComponent().serviceManager();
        CacheManager cacheManager = AppLike.getAppComponent().cacheManager();

        RxErrorHandler rxErrorHandler = AppLike.getAppComponent().rxErrorHandler();
        final CommonModel commonModel = new CommonModel(serviceManager, cacheManager);

        Observable<WrapAddressApiEntity> areaList = commonModel.getAreaList();
        // Without a caller-supplied handler, a default one built on the app's RxErrorHandler
        // receives the result; its overrides just delegate to the superclass.
        if (myErrorHandler == null) {
            myErrorHandler = new MyErrorHandler(rxErrorHandler) {
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                }
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                }
            };
        }

        //如果缓存没有，走网络
        cacheManager.getCommonCache().getAddress(areaList)
                .flatMap(new Func1<Reply<WrapAddressApiEntity>, Observable<WrapAddressApiEntity>>() {
                    // A cached reply whose province list is null triggers a fresh network request;
                    // otherwise the cached wrapper is emitted as is.
                    @Override
                    public Observable<WrapAddressApiEntity> call(Reply<WrapAddressApiEntity> listReply) {
                        return listReply.getData().getData().
                                getProvinceList() == null ? commonModel.getAreaList() : Observable.just(listReply.getData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<WrapAddressApiEntity, WrapAddressEntity>() {
                    @Override
                    public WrapAddressEntity call(WrapAddressApiEntity httpResult) {
                        // Throws only when the success flag is false and the code also differs
                        // from CODE_RESULT_OK. The ResultException carries that code and reaches
                        // the handler's onError.
                        if (!httpResult.isSuccess() && !TextUtils.equals(httpResult.getCode(), BaseEntity
                                .CODE_RESULT_OK)) {
                            ResultException resultException = new ResultException(httpResult.getErrorMessage());
                            resultException.setResultCode(httpResult.getCode());
                            throw resultException;
                        }
                        // The wrapper is marked successful before its inner data goes to the
                        // handler's onNext.
                        httpResult.setSuccess(true);
                        return httpResult.getData();
                    }
                })
                .subscribe(myErrorHandler);
    }


}
