/*
 * Response envelope for share data: success and desc sit beside body, whose entity carries the
 * url, copyLink, rarPicture, title, price and desc strings.
 */
package com.beltatro.android_m.entity;

public class TalentShareEntity {


    public TalentShareEntity.ShareBody body;
    public boolean success;

    public String desc;

    public class ShareBody{
        public ShareEntity entity;
    }

    public class ShareEntity{
        public String url;

        public String copyLink;
        public String rarPicture;
        public String title;
        public String price;
        public String desc;
    }
}
