/*
 * Callback taking the text position of a clicked span.
 */
package com.beltatro.android_m.utils;

public interface ISpanClick {
    void onClick(int textPosition);
}
