/*
 * Turns a JSON response string into a BaseEntity subclass. The shorter overloads pass defaults to
 * the five-argument version. That version deserializes through GsonUtil, using the custom
 * deserializer infos when any are given. If no object or no data comes back, it rereads the raw
 * JSON for code and errorMessage and returns a new instance holding them. A result with code "000"
 * gets success set to true.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.R;
import com.beltatro.commonlibrary.entity.BaseEntity;
import com.beltatro.commonlibrary.entity.WrapGsonDeserializerInfo;
import com.beltatro.commonlibrary.utils.dataprocess.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析类
 */
public class ParseUtils {

    /**
     * Same as the full version with no local save, no key and no deserializer infos.
     */
    public static <T extends BaseEntity> T processDataToEntity(String result, Class<T> clazz) {
        return processDataToEntity(result, clazz, false, null);
    }

    public static <T extends BaseEntity> T processDataToEntity(String result, Class<T> clazz, boolean isSaveLocal, String saveKeyName) {
        return processDataToEntity(result, clazz, isSaveLocal, saveKeyName, null);
    }

    public static <T extends BaseEntity> T processDataToEntity(String result, Class<T> clazz, List<WrapGsonDeserializerInfo> info) {
        return processDataToEntity(result, clazz, false, null, info);
    }
    /**
     * 解析JSON串，返回Entity
     *
     * @param result        JSON格式数据
     * @param clazz         处理类
     * @param isSaveLocal   是否保存本地
     * @param saveKeyName   本地保存关键字段名，当isSaveLocal为false时，此项可不填
     * @param wrapGsonInfos 解析JSON为空进行的常规处理
     * @param <T>           代表返回的Entity
     * @return entity or null
     */
    public static <T extends BaseEntity> T processDataToEntity(String result, Class<T> clazz, boolean isSaveLocal, String saveKeyName, List<WrapGsonDeserializerInfo> wrapGsonInfos) {
        T tt = null;
        // A null input returns null at once, without reaching the error-envelope fallback below.
        if (result == null) {
            return null;
        }
        //解析正确处理逻辑
        if (wrapGsonInfos == null || wrapGsonInfos.size() == 0) {
            tt = GsonUtil.json2Bean(result, clazz);
        } else {
            tt = GsonUtil.json2Bean(result, clazz, wrapGsonInfos);
        }
        //解析错误处理逻辑
        if (tt == null || tt.data == null) {
            try {
                JSONObject object = new JSONObject(result);
                String code = object.optString("code");
                String message = object.optString("errorMessage");
                // This needs an accessible no-argument constructor. If creation fails, the
                // exception is printed and control falls through to the success check with tt
                // still holding the first parse result, possibly null.
                tt = clazz.newInstance();
                if (!TextUtils.isEmpty(code)) {
                    tt.code = code;
                } else {
                    // A missing or empty code becomes "-1". For example, {"errorMessage":"x"}
                    // yields code "-1" and message "x".
                    tt.code = "-1";
                }
                if (!TextUtils.isEmpty(message)) {
                    tt.errorMessage = message;
                } else {
                    tt.errorMessage = ResourceUtil.getString(R.string.parse_error);
                }

                // Returning here skips the "000" check, so a response like {"code":"000"} without
                // data comes back with success not set by this method.
                return tt;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // success is only ever set to true here; for any other code it keeps the value Gson gave
        // it.
        if (tt != null && "000".equals(tt.code)) {
            tt.success = true;
        }
        return tt;
    }

}
