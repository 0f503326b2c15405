/*
 * Holds one public list of GoodsCollectEntity, the same item type GoodsCollectData uses.
 */
package com.beltatro.android_m.entity;

import java.util.List;

/**
 * 用户收藏过和买过的商品的一页，发笔记时从中挑选要标注的商品。
 */
public class FavoritesAndBuysEntity {

    public List<GoodsCollectEntity> list;
}
