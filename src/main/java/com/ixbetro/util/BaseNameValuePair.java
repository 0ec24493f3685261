/*
 * Immutable name/value pair for the httpclient NameValuePair interface; both strings are fixed at
 * construction and returned unchanged, null included.
 */
package com.ixbetro.util;

import cz.msebera.android.httpclient.NameValuePair;

public class BaseNameValuePair implements NameValuePair {
    private final String name;
    private final String value;

    public BaseNameValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }
}
