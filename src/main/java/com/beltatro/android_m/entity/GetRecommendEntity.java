package com.beltatro.android_m.entity;

/**
 * 按手机号查询推荐导购的回答。调用方只关心请求本身，不读取其中的字段。
 */
public class GetRecommendEntity {
}
