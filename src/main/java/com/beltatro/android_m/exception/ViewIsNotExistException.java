/*
 * Checked exception whose single constructor passes a detail message to Exception.
 */
package com.beltatro.android_m.exception;

/**控件不存在
 */

public class ViewIsNotExistException extends Exception {

    public ViewIsNotExistException(String detailMessage) {
        super(detailMessage);
    }
}
