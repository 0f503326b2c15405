package com.beltatro.android_m.entity;

/**
 * 首页风格（男士、女士、儿童）中的一种。选择后的回调只关心选了第几种，不读取其中的字段。
 */
public class HomeStyleEntity {
}
