package com.beltatro.commonlibrary.utils.dataprocess;

import com.beltatro.commonlibrary.entity.WrapGsonDeserializerInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.util.List;

/**
 * JSON 与对象互转
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String bean2json(Object bean) {
        return GSON.toJson(bean);
    }

    /**
     * @return 解析失败时为 null
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        return json2Bean(GSON, json, clazz);
    }

    /**
     * 先注册 infos 里的类型适配器再解析，失败时为 null
     */
    public static <T> T json2Bean(String json, Class<T> clazz, List<WrapGsonDeserializerInfo> infos) {
        GsonBuilder builder = new GsonBuilder();
        for (WrapGsonDeserializerInfo info : infos) {
            builder.registerTypeAdapter(info.getType(), info.getTypeAdapter());
        }
        return json2Bean(builder.create(), json, clazz);
    }

    private static <T> T json2Bean(Gson gson, String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
