package com.kk.common.utils;

/**
 * Holder through which a method hands a value back to its caller (an "out" parameter).
 */
public class ReferenceType<T> {
    public T value;

    public ReferenceType(T value) {
        this.value = value;
    }
}
