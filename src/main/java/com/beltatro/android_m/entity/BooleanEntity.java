package com.beltatro.android_m.entity;

/**
 * 关注某人的测试接口的回答，调用方不读取其中的字段。
 */
public class BooleanEntity {
}
