/*
 * Keeps the signed-in user in a static field that is backed by the app cache. getUser loads the
 * JSON stored under USERINFO on first need. saveUser merges an incoming entity into the current
 * user, writes it back and posts an UpdateUserEvent. Login state is kept apart from the user
 * object: setSid writes a marker under ISLOGIN, isLogin only checks that it is non-empty, and
 * clearUserInfo removes both keys. The cache is taken from the app component in a static
 * initializer, so that component must exist before this class is first used.
 */
package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.event.UpdateUserEvent;
import com.beltatro.commonlibrary.utils.cache.ACache;
import com.beltatro.commonlibrary.utils.cache.ICache;
import com.beltatro.commonlibrary.utils.dataprocess.GsonUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountUtils {

    /**
     * In-memory copy of the user; null until setUser, getUser finds cached JSON, or saveUser runs,
     * and reset to null by clearUserInfo.
     */
    private static UserEntity userEntity;//内存中的用户对象
    private static ICache mCacheUtil;
    public static final String AUTO_LOGIN_STATE_ACTION = "com.openim.autoLoginStateActionn";
    static {
        // Runs once, on first use of the class; every later cache read and write in this class
        // goes through this instance.
        mCacheUtil = AppLike.getAppComponent().getCacheUtil();
    }


    /**
     * Replaces only the in-memory copy; nothing is written to the cache, so a new process would
     * fall back to whatever JSON saveUser last stored.
     */
    public static void setUser(UserEntity entity) {
        userEntity = entity;
    }

    /**
     * The memory copy wins; otherwise the JSON under USERINFO is parsed and kept. Null when
     * neither exists.
     */
    public static UserEntity getUser() {
        if (userEntity != null)
            return userEntity;
        String userInfo = mCacheUtil.getAsString(CacheKey.USERINFO);
        if (!TextUtils.isEmpty(userInfo)) {
            userEntity = GsonUtil.json2Bean(userInfo, UserEntity.class);
        }
        return userEntity;
    }


    public static void loginIM(final String memberSid,final String mobile) {
    }

    private void initAutoLoginStateCallback() {
    }

    /**
     * Logging out here amounts to clearUserInfo.
     */
    public static void loginOut(final loginOutCallBack outCallBack) {
        clearUserInfo();
    }

    public interface loginOutCallBack {
        void logoutCallBack(boolean b, String info);
    }

    /**
     * Clears the user JSON, the login marker and the memory copy; an exception is printed and
     * swallowed, and if it comes from a remove call the memory copy is left as it was.
     */
    public static void clearUserInfo() {
        try {
            ICache aCache = ACache.get(AppLike.getInstance().getApplication().getApplicationContext());
            aCache.remove(CacheKey.USERINFO);
            aCache.remove(CacheKey.ISLOGIN);
            userEntity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges field by field into the current user, or into userInfo itself when none exists. Most
     * strings are copied only when non-empty, so a partial update keeps stored values: an update
     * carrying only mobile "123" leaves nickName, gender etc. untouched.
     */
    public static void saveUser(UserEntity userInfo) {
        userEntity = getUser();
        if (userEntity == null) {
            userEntity = userInfo;
        }
        String iconUrl = userInfo.headPic;
        if (!TextUtils.isEmpty(iconUrl)) {
            userEntity.headPic = iconUrl;
        }
        String picMini = userInfo.headPicMini;
        if (!TextUtils.isEmpty(picMini)) {
            userEntity.headPicMini = picMini;
        }
        String mType = userInfo.getmType();
        if (!TextUtils.isEmpty(mType)) {
            userEntity.setmType(mType);
        }
        long nowPoint = userInfo.getNowPoint();
        // String.valueOf of a long is never empty, so nowPoint is always copied; an update with 0
        // points overwrites the stored points.
        if (!TextUtils.isEmpty(String.valueOf(nowPoint))) {
            userEntity.setNowPoint(nowPoint);
        }

        String memberId = userInfo.getMemberSid();
        if (!TextUtils.isEmpty(memberId)) {
            userEntity.setMemberSid(memberId);
        }
        String answer = userInfo.answer;
        if (!TextUtils.isEmpty(answer)) {
            userEntity.answer = answer;
        }
        String nickName = userInfo.nickName;
        if (!TextUtils.isEmpty(nickName)) {
            userEntity.nickName = nickName;
        } else {
            userEntity.nickName = "";
        }
        String question = userInfo.question;
        if (!TextUtils.isEmpty(question)) {
            userEntity.question = question;
        }
        String realName = userInfo.realName;
        if (!TextUtils.isEmpty(realName)) {
            userEntity.realName = realName;
        }
        String registFrom = userInfo.registFrom;
        if (!TextUtils.isEmpty(registFrom)) {
            userEntity.registFrom = registFrom;
        }
        String registTime = userInfo.registTime;
        if (!TextUtils.isEmpty(registTime)) {
            userEntity.registTime = registTime;
        }
        String sid = userInfo.sid;
        if (!TextUtils.isEmpty(sid)) {
            userEntity.sid = sid;
        }
        String idCard = userInfo.idCard;
        if (!TextUtils.isEmpty(idCard)) {
            userEntity.idCard = idCard;
        }
        String profession = userInfo.profession;
        if (!TextUtils.isEmpty(profession)) {
            userEntity.profession = profession;
        }
        String memberAddress = userInfo.memberAddress;
        if (!TextUtils.isEmpty(memberAddress)) {
            userEntity.memberAddress = memberAddress;
        }
        String completeDate = userInfo.completeDate;
        if (!TextUtils.isEmpty(completeDate)) {
            userEntity.completeDate = completeDate;
        }
        String income = userInfo.income;
        if (!TextUtils.isEmpty(income)) {
            userEntity.income = income;
        }
        String birthdate = userInfo.birthdate;
        if (!TextUtils.isEmpty(birthdate)) {
            userEntity.birthdate = birthdate;
        }
        String gender = userInfo.gender;
        if (!TextUtils.isEmpty(gender)) {
            userEntity.gender = gender;
        }
        String optUid = userInfo.optUid;
        if (!TextUtils.isEmpty(optUid)) {
            userEntity.optUid = optUid;
        }
        String ipAddress = userInfo.ipAddress;
        if (!TextUtils.isEmpty(ipAddress)) {
            userEntity.ipAddress = ipAddress;
        }
        String mobile = userInfo.mobile;
        if (!TextUtils.isEmpty(mobile)) {
            userEntity.mobile = mobile;
        }
        String showType = userInfo.getShowType();
        if (!TextUtils.isEmpty(showType)) {
            userEntity.setShowType(showType);
        }
        // The guide flag is copied unconditionally, so false in the update clears it.
        userEntity.setGuide(userInfo.isGuide);
        String userInfoStr = GsonUtil.bean2json(userEntity);
        mCacheUtil.put(CacheKey.USERINFO, userInfoStr);
        // getUser returns the memory object just merged, so subscribers receive the same instance
        // this class holds.
        EventBus.getDefault().post(new UpdateUserEvent(AccountUtils.getUser()));
    }

    /**
     * Depends only on ISLOGIN, not on whether a user is cached.
     */
    public static boolean isLogin() {
        String islogin = mCacheUtil.getAsString(CacheKey.ISLOGIN);
        return !TextUtils.isEmpty(islogin);
    }

    /**
     * Any non-empty sid marks the user as logged in; an empty string leaves isLogin false.
     */
    public static void setSid(String sid) {
        mCacheUtil.put(CacheKey.ISLOGIN, sid);
    }
}
