/*
 * Holds one public list of GoodsCollectEntity that callers read and write directly.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 收藏商品的一页。
 */
public class GoodsCollectData {

    public List<GoodsCollectEntity> list;
}
