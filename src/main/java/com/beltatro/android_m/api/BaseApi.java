/*
 * Base URL constants for the center, community, H5, CMS and image hosts; all but the image host
 * end in a slash, so paths appended to the image host need their own separator.
 */
package com.beltatro.android_m.api;

public class BaseApi {

    public static final String APP_HOST = "https://app.mall.example/center/";
    public static final String APP_HOST_TALENT = "https://app.mall.example/community/";
    public static final String SUFFIX_H5_URL = "https://app.mall.example/cms/h5/";
    public static final String SUFFIX_CMS_URL = "https://app.mall.example/cms/";
    public static final String IMAGE_HOST ="http://images.mallnet.example/images";

}
