/*
 * Collects key/value pairs in insertion order and turns them into either a JSON RequestBody or a
 * multipart form builder of files. keys and values are parallel lists, so index i in one matches
 * index i in the other. body() walks them once and streams a single JSON object through
 * JsonWriter, which is why duplicate keys survive where a map would merge them. An instance starts
 * from build() and is filled by chaining add.
 */
package com.beltatro.android_m.api;

import com.google.gson.Gson;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数：按添加顺序写成一个 JSON 对象（键可以为空串或重复，原样保留）。
 */
public class ShopinRequestParams {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FILE = MediaType.parse("multipart/form-data");
    private static final String FILE_PART = "uploadFile";
    private static final Gson GSON = new Gson();

    /**
     * Parallel to values: add appends to both together, so the two lists always have the same
     * size.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    private ShopinRequestParams() {
    }

    public static ShopinRequestParams build() {
        return new ShopinRequestParams();
    }

    public ShopinRequestParams add(String key, Object value) {
        keys.add(key);
        values.add(value);
        return this;
    }

    /**
     * 字符串、数字、布尔按 JSON 原类型写，null 写 null，其余（如实体列表）交给 Gson。
     */
    public RequestBody body() {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        // Without this setting, JsonWriter drops a name whose value is null. With it, add("a",
        // null).add("b", "x") gives {"a":null,"b":"x"} instead of {"b":"x"}.
        writer.setSerializeNulls(true);
        try {
            writer.beginObject();
            for (int i = 0; i < keys.size(); i++) {
                writer.name(keys.get(i));
                Object value = values.get(i);
                if (value == null) {
                    writer.nullValue();
                } else if (value instanceof String) {
                    writer.value((String) value);
                } else if (value instanceof Number) {
                    // Numbers keep their JSON numeric form, so add("page", 1) writes "page":1
                    // rather than "page":"1".
                    writer.value((Number) value);
                } else if (value instanceof Boolean) {
                    writer.value((Boolean) value);
                } else {
                    // Other objects are serialized by their runtime class straight into the same
                    // writer, so a List of "a" and "b" becomes ["a","b"] under its key.
                    GSON.toJson(value, value.getClass(), writer);
                }
            }
            writer.endObject();
            writer.close();
        } catch (IOException e) {
            // StringWriter 不会抛出
            throw new IllegalStateException(e);
        }
        // out holds the complete text only after endObject and close have run. The body is then
        // sent as application/json in UTF-8.
        return RequestBody.create(JSON, out.toString());
    }

    /**
     * 每个文件一个 "uploadFile" 表单部分，顺序同列表
     */
    public MultipartBody.Builder filesToMultipartBody(List<File> files) {
        // FORM sets multipart/form-data on the whole body. An empty list leaves no parts, and
        // OkHttp throws IllegalStateException when build() is called on such a builder.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // The file's bytes are read when the request is written, not here, so a file deleted
            // before sending fails at that point. Each part uses the file's own name.
            builder.addFormDataPart(FILE_PART, file.getName(), RequestBody.create(FILE, file));
        }
        return builder;
    }

    /**
     * 达人发帖图片，与 {@link #filesToMultipartBody(List)} 相同的部分名，发往社区的上传地址
     */
    public MultipartBody.Builder filesToMultipartBody_toTalent(List<File> files) {
        return filesToMultipartBody(files);
    }
}
