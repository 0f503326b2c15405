/*
 * A response envelope: success, code and errorMessage describe the outcome, and data wraps the
 * province list; of these, only success has a setter.
 */
package com.beltatro.districtpicker;

/**
 * 省市接口的返回：success, code, errorMessage, data
 */
public class WrapAddressApiEntity {

    private boolean success;
    private String code;
    private String errorMessage;
    private WrapAddressEntity data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public WrapAddressEntity getData() {
        return data;
    }
}
