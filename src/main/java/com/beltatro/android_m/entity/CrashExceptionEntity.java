/*
 * greenDAO entity for one crash record, keyed by the string md5Summary. That key is the id and is
 * marked non-null and unique. md5Summary, iphoneModel, model and errorMsg are marked NotNull, so
 * their columns reject null. occurDate, uploadFlag and the three reserved fields can be null.
 */
package com.beltatro.android_m.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 本地保存的一次崩溃（表 CRASH_EXCEPTION_ENTITY，见 CrashExceptionEntityDao）。
 * md5Summary 是堆栈的摘要，相同的堆栈只存一条；uploadFlag 表示是否已上传。
 */
@Entity
public class CrashExceptionEntity {

    /**
     * A String primary key rather than a Long id, so two records with the same md5Summary cannot
     * both be stored.
     */
    @Id
    @NotNull
    @Unique
    private String md5Summary;
    @NotNull
    private String iphoneModel;
    @NotNull
    private String model;
    @NotNull
    private String errorMsg;
    private String occurDate;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean uploadFlag;
    /**
     * These field names start with a capital letter and the accessors keep that spelling, so
     * renaming a field means renaming its accessors to match.
     */
    private String ReservedField1;
    private String ReservedField2;
    private String ReservedField3;

    /**
     * Takes every field in declaration order and stores the arguments as given, with no null
     * checks, even for the NotNull fields.
     */
    public CrashExceptionEntity(String md5Summary, String iphoneModel, String model,
                                String errorMsg, String occurDate, Boolean uploadFlag,
                                String ReservedField1, String ReservedField2, String ReservedField3) {
        this.md5Summary = md5Summary;
        this.iphoneModel = iphoneModel;
        this.model = model;
        this.errorMsg = errorMsg;
        this.occurDate = occurDate;
        this.uploadFlag = uploadFlag;
        this.ReservedField1 = ReservedField1;
        this.ReservedField2 = ReservedField2;
        this.ReservedField3 = ReservedField3;
    }

    /**
     * Leaves every field null, so the four NotNull fields must be set before the record is saved.
     */
    public CrashExceptionEntity() {
    }

    public String getMd5Summary() {
        return md5Summary;
    }

    public void setMd5Summary(String md5Summary) {
        this.md5Summary = md5Summary;
    }

    public String getIphoneModel() {
        return iphoneModel;
    }

    public void setIphoneModel(String iphoneModel) {
        this.iphoneModel = iphoneModel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getOccurDate() {
        return occurDate;
    }

    public void setOccurDate(String occurDate) {
        this.occurDate = occurDate;
    }

    public Boolean getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(Boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getReservedField1() {
        return ReservedField1;
    }

    public void setReservedField1(String ReservedField1) {
        this.ReservedField1 = ReservedField1;
    }

    public String getReservedField2() {
        return ReservedField2;
    }

    public void setReservedField2(String ReservedField2) {
        this.ReservedField2 = ReservedField2;
    }

    public String getReservedField3() {
        return ReservedField3;
    }

    public void setReservedField3(String ReservedField3) {
        this.ReservedField3 = ReservedField3;
    }
}
