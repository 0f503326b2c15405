package com.beltatro.android_m.entity;

/**
 * Answer of the test shop call. Nothing in the app reads it.
 */
public class TestMall {
}
