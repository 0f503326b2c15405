package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A talent search keyword kept in the local history (greenDAO table
 * TALENT_SEARCH_RECORED_ENTITY).
 * occurDate is the time of the last search, to the second.
 */
@Entity
public class TalentSearchRecoredEntity {

    @Id
    @NotNull
    @Unique
    private String keyword;
    @NotNull
    private String occurDate;

    @Keep
    public TalentSearchRecoredEntity(String keyword, String occurDate) {
        this.keyword = keyword;
        this.occurDate = occurDate;
    }

    @Keep
    public TalentSearchRecoredEntity() {
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }
}
