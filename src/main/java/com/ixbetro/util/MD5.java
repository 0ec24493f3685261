/*
 * Thin wrapper: digest returns exactly what MkMD5.stringToMD5 gives for the same text.
 */
package com.ixbetro.util;

import com.taldalio.gamesdk.util.MkMD5;

public class MD5 {
    /**
     * 小写十六进制的MD5，与SDK的MkMD5.stringToMD5相同
     */
    public static String digest(String text) {
        return MkMD5.stringToMD5(text);
    }
}
