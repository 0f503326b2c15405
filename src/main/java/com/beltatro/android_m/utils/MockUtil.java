/*
 * Builds canned response objects so screens can run without a server: notes, talents, addresses, a
 * follow flag, an update notice, a cart, order confirmation, discounts, coupons, point records and
 * product filter attributes. Most builders start from the success envelope that mockBaseData
 * returns and then fill its data field. The talent, point-record and string builders set the
 * envelope fields themselves. The filter builder parses a fixed JSON array through refreshAttrs,
 * which turns each attribute group into a name object that holds its value objects. Nothing is
 * shared between calls; each call creates new entity objects.
 */
package com.beltatro.android_m.utils;

import android.support.annotation.NonNull;

import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ConfirmGoodsEntity;
import com.beltatro.android_m.entity.ConfirmOrderSimpleEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.DeliveryAddressWrapEntity;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.PointActivityBean;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.entity.TalentListData;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.entity.NoteEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试数据类
 */
public class MockUtil {

    /**
     * Ten notes with ids 0 to 9, all using the same picture address. They are wrapped in the
     * success envelope from mockBaseData.
     */
    public static BaseEntity<List<NoteEntity>> assembleNotesData() {
        BaseEntity<List<NoteEntity>> objectBaseEntity = mockBaseData();
        ArrayList<NoteEntity> arr = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            NoteEntity entity = new NoteEntity();
            entity.setId(i);
            entity.setNotePic("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            arr.add(entity);
        }
        objectBaseEntity.data = arr;
        return objectBaseEntity;
    }


    /**
     * Fills its own envelope instead of calling mockBaseData, so code is never assigned and keeps
     * whatever BaseEntity starts with. The ten entries are identical and set only an account name.
     */
    public static BaseEntity<List<TalentListData>> assembleTalentData() {
        BaseEntity<List<TalentListData>> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_OK;
        objectBaseEntity.errorMessage = "模拟数据";
        ArrayList<TalentListData> arr = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TalentListData entity = new TalentListData();
            entity.setAccount("王小明");
            arr.add(entity);
        }
        objectBaseEntity.data = arr;
        return objectBaseEntity;
    }

    /**
     * Three addresses with sids "0", "1" and "2" and otherwise the same contact fields. The list
     * goes inside a DeliveryAddressWrapEntity, not straight into data.
     */
    public static BaseEntity<DeliveryAddressWrapEntity> assembleAddress() {
        BaseEntity<DeliveryAddressWrapEntity> objectBaseEntity = mockBaseData();
        DeliveryAddressWrapEntity wrapEntity = new DeliveryAddressWrapEntity();
        ArrayList<DeliveryAddressEntity> arr = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            DeliveryAddressEntity entity = new DeliveryAddressEntity();
            entity.setSid("" + i);
            entity.setCity("桂林市");
            entity.setProvince("广西省");
            entity.setRecipientName("赵一鸣");
            entity.setAddress("详细地址哈哈哈");
            entity.setMobile("13800000000");
            // Only the first address (i == 0) gets status "0" and the other two get "1", so
            // exactly one entry differs from the rest by status.
            if (i == 0) {
                entity.setStatus("0");
            } else {
                entity.setStatus("1");
            }
            arr.add(entity);
        }
        wrapEntity.setList(arr);
        objectBaseEntity.data = wrapEntity;
        return objectBaseEntity;
    }


    /**
     * The IsFocusEntity keeps only what its constructor sets, since no field is assigned here.
     */
    public static BaseEntity<IsFocusEntity> assembleIsFocus() {
        BaseEntity<IsFocusEntity> objectBaseEntity = mockBaseData();
        IsFocusEntity wrapEntity = new IsFocusEntity();
        objectBaseEntity.data = wrapEntity;
        return objectBaseEntity;
    }

    /**
     * The payload is an unparsed JSON string, so the caller must parse it. It carries a download
     * address, an enforce flag, a size, an update flag and version fields.
     */
    public static BaseEntity<String> assembleUpdate() {
        BaseEntity<String> objectBaseEntity = mockBaseData();
        objectBaseEntity.data = "{\"downUrl\":\"http://image.example/pic/apk/app-SELLER_SELF-release_3012_jiagu_sign.apk\",\"enforceFlag\":\"0\",\"tarSize\":100009,\"update\":true,\"version\":\"1.0.2\",\"versionInfo\":\"版本信息\",\"versionNo\":1}";
        return objectBaseEntity;
    }


    /**
     * The outer loop runs once, giving one group with express type "1" that holds three items. The
     * items differ only in brand sid ("9720", "9721", "9722") and quantity (j + 3, so 3, 4 and 5).
     */
    public static BaseEntity<List<CartItemsEntity>> assembleShoppingData() {
        BaseEntity<List<CartItemsEntity>> objectBaseEntity = mockBaseData();
        ArrayList<CartItemsEntity> arr = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            CartItemsEntity entity = new CartItemsEntity();
            entity.setExpressType("1");
            ArrayList<CartItemEntity> items = new ArrayList<>();
            for (int j = 0; j < 3; j++) {
                CartItemEntity e = new CartItemEntity();
                e.setCurrentPrice("100.01");
                e.setBrandName("皮尔卡丹pierre cardin");
                e.setBrandSid("972" + j);
                e.setCartType("3");
                e.setCategoryName("棉服");
                e.setName("皮尔卡丹pierre cardin 女装  秋冬 棉服 4452M4072953");
                e.setQty(j + 3);
                e.setOriginalPrice("3680.00");
                e.setProPicture("/1004/2016/11/10/c774a2f06b06a9dc3d9ae9b244054c36_0.jpg");

                e.setProductSid("12122103");
                e.setShopPrice("3680.00");
                e.setSid("2973714003");
                e.setSid("170/92A");
                e.setStoreCount("1");
                e.setSupplySid("100090");
                e.setWsgItemCreateTime("2017-01-19 06:47:36");
                items.add(e);
            }
            entity.setCartItems(items);
            arr.add(entity);
        }
        objectBaseEntity.data = arr;
        return objectBaseEntity;
    }

    /**
     * Returns a bare address with no BaseEntity around it, for callers that need a single entity.
     * Its status is "0" and no recipient name is set.
     */
    public static DeliveryAddressEntity assembleDeliveryData() {
        DeliveryAddressEntity objectBaseEntity = new DeliveryAddressEntity();
        objectBaseEntity.setSid("123");
        objectBaseEntity.setStatus("0");
        objectBaseEntity.setMobile("1888888888");
        objectBaseEntity.setProvince("广西省");
        objectBaseEntity.setCity("桂林市");
        objectBaseEntity.setAddress("详细笛子子");
        return objectBaseEntity;
    }

    /**
     * Returns two delivery groups in a fixed order: home delivery first, with a fee of "280.00",
     * then self pickup, which has no fee. Each group holds four goods built by its own loop.
     */
    public static BaseEntity<List<ConfirmGoodsEntity>> assembleConfirmOrderData() {
        BaseEntity<List<ConfirmGoodsEntity>> objectBaseEntity = mockBaseData();
        ArrayList<ConfirmGoodsEntity> arr = new ArrayList<>();
        ConfirmGoodsEntity songHuo = new ConfirmGoodsEntity();
        songHuo.setFee("280.00");
        songHuo.setType("送货上门");
        ConfirmGoodsEntity selfGet = new ConfirmGoodsEntity();
        selfGet.setType("自提");
        List<ConfirmOrderSimpleEntity> simples = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ConfirmOrderSimpleEntity entity = new ConfirmOrderSimpleEntity();
            entity.setGoodsName("商品" + i);
            entity.setPrice("100.01");
            entity.setPicUrl("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            // The quantity comes from the loop index, so the first item has quantity "0" and the
            // last "3".
            entity.setQuantity("" + i);
            entity.setColor("黑色");
            entity.setGoodsNo("111110000ddx");
            // In the first group only the item at index 2 gets discount options: two entries, with
            // id 1 preselected.
            if (i == 2) {
                List<PointActivityBean> discountEntities = new ArrayList<>();
                PointActivityBean info = new PointActivityBean();
                info.setDiscountInfo("折的发");
                info.setId(1);
                info.setSelected(true);
                PointActivityBean info2 = new PointActivityBean();
                info2.setDiscountInfo("折发2");
                info2.setId(2);
                discountEntities.add(info);
                discountEntities.add(info2);
                entity.setDiscountList(discountEntities);
            }
            simples.add(entity);
        }
        songHuo.setGoodsList(simples);
        List<ConfirmOrderSimpleEntity> simples2 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ConfirmOrderSimpleEntity entity = new ConfirmOrderSimpleEntity();
            entity.setGoodsName("商品" + i);
            entity.setPrice("100.01");
            entity.setPicUrl("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            entity.setQuantity("" + i);
            entity.setColor("黑色");
            entity.setGoodsNo("111110000ddx");
            // In the second group the discount options go to the item at index 3 instead, again
            // with id 1 preselected.
            if (i == 3) {
                List<PointActivityBean> discountEntities = new ArrayList<>();
                PointActivityBean info = new PointActivityBean();
                info.setId(1);
                info.setSelected(true);
                info.setDiscountInfo("折扣哈哈好的发3");
                PointActivityBean info2 = new PointActivityBean();
                info2.setDiscountInfo("折扣哈哈好的发4");
                info2.setId(2);
                discountEntities.add(info);
                discountEntities.add(info2);
                entity.setDiscountList(discountEntities);
            }
            simples2.add(entity);
        }
        selfGet.setGoodsList(simples2);
        arr.add(songHuo);
        arr.add(selfGet);
        objectBaseEntity.data = arr;
        return objectBaseEntity;
    }

    /**
     * Two options where id 1 ("not taking part") is preselected and id 2 is an amount-off offer,
     * so a picker opens with the opt-out chosen.
     */
    public static List<PointActivityBean> assembleDiscountData() {
        List<PointActivityBean> discountEntities = new ArrayList<>();
        PointActivityBean info = new PointActivityBean();
        info.setDiscountInfo("不参加");
        info.setId(1);
        info.setSelected(true);
        PointActivityBean info2 = new PointActivityBean();
        info2.setDiscountInfo("满100减30");
        info2.setId(2);
        discountEntities.add(info);
        discountEntities.add(info2);
        return discountEntities;
    }

    /**
     * Same shape as the discount list: id 1 ("don't use") is preselected and id 2 describes a
     * coupon.
     */
    public static List<PointActivityBean> assembleCouponData() {
        List<PointActivityBean> discountEntities = new ArrayList<>();
        PointActivityBean info = new PointActivityBean();
        info.setDiscountInfo("不使用");
        info.setId(1);
        info.setSelected(true);
        PointActivityBean info2 = new PointActivityBean();
        info2.setDiscountInfo("100元券，满X园使用");
        info2.setId(2);
        discountEntities.add(info);
        discountEntities.add(info2);
        return discountEntities;
    }

    /**
     * Like the talent mock, this builds the envelope itself and leaves code unset. It makes ten
     * records named with the index and num "0" to "9".
     */
    public static BaseEntity<List<IntegralRecordEntity>> assembleIntegralData() {
        BaseEntity<List<IntegralRecordEntity>> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_OK;
        objectBaseEntity.errorMessage = "模拟数据";
        ArrayList<IntegralRecordEntity> arr = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            IntegralRecordEntity entity = new IntegralRecordEntity();
            entity.name = "小明" + i;
            // The time is read from DateUtils when each record is built, so it reflects the moment
            // of the call rather than a fixed value.
            entity.time = DateUtils.getTimeWithSec();
            entity.num = i + "";
            arr.add(entity);
        }
        objectBaseEntity.data = arr;
        return objectBaseEntity;
    }

    /**
     * Unlike the other self-built envelopes, this one also sets code, and its payload is the
     * string "1".
     */
    public static BaseEntity<String> assembleStringData() {
        BaseEntity<String> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_OK;
        objectBaseEntity.code = BaseEntity.CODE_RESULT_OK;
        objectBaseEntity.errorMessage = "模拟数据";
        objectBaseEntity.data = "1";
        return objectBaseEntity;
    }

    /**
     * Generic, so one builder serves any payload type; the type comes from the assignment target.
     * The envelope has success, code and a mock message but no data, which callers must fill.
     */
    @NonNull
    public static <T> BaseEntity<T> mockBaseData() {
        BaseEntity<T> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_OK;
        objectBaseEntity.code = BaseEntity.CODE_RESULT_OK;
        objectBaseEntity.errorMessage = "模拟数据";
        return objectBaseEntity;
    }

    /**
     * Error envelope with the INVALID_TOKENID code and a message saying the account signed in
     * somewhere else.
     */
    @NonNull
    private static <T> BaseEntity<T> mockInvalidBaseData() {
        BaseEntity<T> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_ERROR;
        objectBaseEntity.code = BaseEntity.INVALID_TOKENID;
        objectBaseEntity.errorMessage = "你的账号在其他地方登陆";
        return objectBaseEntity;
    }

    /**
     * Error envelope with the FIX_TIME code and a message saying the server is down for
     * maintenance.
     */
    @NonNull
    private static <T> BaseEntity<T> mockFixBaseData() {
        BaseEntity<T> objectBaseEntity = new BaseEntity<>();
        objectBaseEntity.success = BaseEntity.RESULT_ERROR;
        objectBaseEntity.code = BaseEntity.FIX_TIME;
        objectBaseEntity.errorMessage = "服务器停机维护";
        return objectBaseEntity;
    }

    /**
     * Five attribute groups: CPU, network type, brand, main feature and screen size, each with
     * three to six values. All values share the same goodsAndValId and start with checkStatus "0".
     */
    public static BaseEntity<List<SaleAttributeNameVo>> assembleFilterData() {
        BaseEntity<List<SaleAttributeNameVo>> objectBaseEntity = MockUtil.mockBaseData();

        String filterJson = "[{\"nameId\":\"V2QASDa\",\"saleVo\":[{\"value\":\"2核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"4核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"6核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"8核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"CPU\"},{\"nameId\":\"V2QASDb\",\"saleVo\":[{\"value\":\"全网通\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"移动4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"电信4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"联通4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"网络制式\"},{\"nameId\":\"V2QASDc\",\"saleVo\":[{\"value\":\"OPPO\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"荣耀\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"苹果\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"鸭梨\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"月饼\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"vivo\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"品牌\"},{\"nameId\":\"V2QASDd\",\"saleVo\":[{\"value\":\"音乐\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"拍照\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"待机长\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"主打\"},{\"nameId\":\"V2QLAHe\",\"saleVo\":[{\"value\":\"4.5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"5.5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"6英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"尺寸\"}]";
        JSONArray json = null;
        // If parsing fails, the stack trace is printed and the envelope is still returned, with
        // data left null.
        try {
            json = new JSONArray(filterJson);
            List<SaleAttributeNameVo> saleAttributeNameVos = refreshAttrs(json);
            objectBaseEntity.data = saleAttributeNameVos;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objectBaseEntity;
    }

    /**
     * Converts each group object in order into a SaleAttributeNameVo and keeps the order of the
     * array. name and nameId are read with getString, so a group missing either one throws
     * JSONException to the caller.
     */
    public static List<SaleAttributeNameVo> refreshAttrs(JSONArray json) throws JSONException {

        List<SaleAttributeNameVo> itemData = new ArrayList<SaleAttributeNameVo>();
        for (int i = 0; i < json.length(); i++) {
            SaleAttributeNameVo saleName = new SaleAttributeNameVo();
            // The element is cast, so any element that is not an object throws ClassCastException,
            // not JSONException.
            JSONObject obj = (JSONObject) json.opt(i);
            saleName.setName(obj.getString("name"));
            saleName.setNameId(obj.getString("nameId"));
            // optJSONArray gives null when saleVo is missing, and the loop below then calls
            // length() on it. So each group must carry a saleVo array.
            JSONArray array = obj.optJSONArray("saleVo");
            List<SaleAttributeVo> list = new ArrayList<SaleAttributeVo>();
            for (int n = 0; n < array.length(); n++) {
                JSONObject object = array.getJSONObject(n);
                SaleAttributeVo vo = new SaleAttributeVo();
                vo.setGoods(object.getString("goods"));
                vo.setValue(object.getString("value"));
                vo.setGoodsAndValId(object.getString("goodsAndValId"));
                // Only the exact string "1" marks a value as checked; "0" or any other text leaves
                // it unchecked. With the filter mock, every value starts unchecked.
                if ("1".equals(object.getString("checkStatus"))) {
                    vo.setChecked(true);
                } else {
                    vo.setChecked(false);
                }
                list.add(vo);
            }
            saleName.setSaleVo(list);
            // Group-level selection always starts cleared, whatever the child values say.
            saleName.setNameIsChecked(false);
            itemData.add(saleName);
        }
        return itemData;
    }
}
