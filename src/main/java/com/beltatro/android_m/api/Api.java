/*
 * Holds full request addresses for the community, private message, sign-in, feedback and guide
 * code endpoints, each built by appending a path to a host from BaseApi. It also holds H5 page
 * addresses built on SUFFIX_H5_URL and SUFFIX_CMS_URL. Some of these contain %s placeholders that
 * the caller fills with String.format. toServer rewrites any absolute http or https address to the
 * origin named in the shop.server system property, and ClientModule applies it to every request.
 */
package com.beltatro.android_m.api;

/**
 * 完整地址的接口与 H5 页面
 */
public class Api extends BaseApi {

    /**
     * 指向后台的设置，例如 http://127.0.0.1:41234/ ；未设置时用代码里的域名
     */
    public static final String SERVER_PROPERTY = "shop.server";

    // 社区（达人）
    public static final String PUBLISH_COMMENT = APP_HOST_TALENT + "comment/publishComment";
    public static final String GETINVITATIONINFO = APP_HOST_TALENT + "invitation/getInvitationInfo";
    public static final String RELASEINVITATION = APP_HOST_TALENT + "invitation/uploadPicture";
    public static final String PUBLICINVITATION = APP_HOST_TALENT + "invitation/publishInvitation";
    public static final String UPDATEINVITATION = APP_HOST_TALENT + "invitation/updateInvitation";
    public static final String DELETEINVITATION = APP_HOST_TALENT + "invitation/deleteInvitation";
    public static final String SHARESANINVITATION = APP_HOST_TALENT + "invitation/shareInvitation";
    public static final String PRAISEINVITATION = APP_HOST_TALENT + "invitation/praise";
    public static final String CANCELPRAISE = APP_HOST_TALENT + "invitation/cancelPraise";
    public static final String ATTENTIONINVITATION = APP_HOST_TALENT + "attention/attention";
    public static final String CANCELATTENTION = APP_HOST_TALENT + "attention/cancelAttention";

    // 私信
    public static final String PRIVATE_MSG_LIST = APP_HOST_TALENT + "message/getPrivateMsgList";
    public static final String PRIVATE_MSG_READ = APP_HOST_TALENT + "message/readPrivateMsg";
    public static final String PRIVATE_MSG_AMOUNT = APP_HOST_TALENT + "message/getPrivateMsgAmount";

    // 签到、意见反馈
    public static final String GETDAILYSIGN = APP_HOST_TALENT + "sign/getDailySign";
    public static final String ADDDAILYSIGN = APP_HOST_TALENT + "sign/addDailySign";
    public static final String ADDFEEDBACK = APP_HOST_TALENT + "feedback/addFeedback";

    // 导购二维码
    public static final String GETTICKETNEW = APP_HOST + "guideRecommend/getTicketNew";

    // H5
    public static final String H5_ABOUT = SUFFIX_H5_URL + "about.html";
    public static final String H5_HELP = SUFFIX_H5_URL + "help.html";
    public static final String H5_JIFEN = SUFFIX_H5_URL + "member/integral.html";
    public static final String H5_GET_COUPON = SUFFIX_H5_URL + "coupon/getCoupon.html";
    public static final String H5_MY_COUPON = SUFFIX_H5_URL + "coupon/myCoupon.html";
    /**
     * The order list pages share one page and differ only in the value of the type query
     * parameter.
     */
    public static final String H5_ORDER_ALL = SUFFIX_H5_URL + "order/list.html?type=all";
    public static final String H5_ORDER_UNPAY = SUFFIX_H5_URL + "order/list.html?type=unpay";
    public static final String H5_ORDER_ONTHEWAY = SUFFIX_H5_URL + "order/list.html?type=ontheway";
    public static final String H5_ORDER_UNRECEIVER = SUFFIX_H5_URL + "order/list.html?type=unreceive";
    public static final String H5_ORDER_RECYCLE = SUFFIX_H5_URL + "order/recycle.html";
    public static final String H5_ORDER_REFUND = SUFFIX_H5_URL + "refund/list.html";
    /**
     * 一个占位：订单号
     */
    public static final String H5_ORDER_DETAIL = SUFFIX_H5_URL + "order/detail.html?orderNo=%s";
    /**
     * 四个占位：productSid, supplySid, channelMark, optUserName
     */
    public static final String H5_GOOD_DETAIL = SUFFIX_H5_URL
            + "product/detail.html?productSid=%s&supplySid=%s&channelMark=%s&optUserName=%s";
    /**
     * 首页男装风格页，调用方再拼 "?height="
     */
    public static final String MALE_STYLE = SUFFIX_CMS_URL + "male_style.html";

    /**
     * 设置了 shop.server 时，把绝对 http(s) 地址的协议、主机和端口换成它的，路径和参数不变；
     * 未设置或不是 http(s) 地址时原样返回。
     */
    public static String toServer(String url) {
        // The property is read on every call, so setting it at run time affects the next request.
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        // Only the scheme check uses the lowercased copy; the address is cut from the original
        // url, so the path and query keep their case.
        String lower = url.toLowerCase();
        int start;
        if (lower.startsWith("http://")) {
            start = 7;
        } else if (lower.startsWith("https://")) {
            start = 8;
        } else {
            return url;
        }
        int end = start;
        // end stops at the first '/', '?' or '#' after the host, or at the end of url. This makes
        // url.substring(end) keep the path, query and fragment, and for an address with only a
        // host and port, rest is empty.
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        // server 的协议、主机和端口，去掉结尾的路径
        int serverStart = server.indexOf("://");
        // The search for '/' starts after "://" so the scheme's own slashes are skipped. With the
        // example server value, the trailing '/' is cut and the origin keeps the host and port.
        int serverEnd = serverStart < 0 ? -1 : server.indexOf('/', serverStart + 3);
        // A server value without "://", or without a path after the host, is used whole as the
        // origin.
        String origin = serverEnd < 0 ? server : server.substring(0, serverEnd);
        String rest = url.substring(end);
        return origin + rest;
    }
}
