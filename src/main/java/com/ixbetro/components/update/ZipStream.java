package com.ixbetro.components.update;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads back the comment UpdateHelper.writeApk puts at the end of a package:
 * the comment's bytes followed by their length as two little-endian bytes.
 */
public class ZipStream {
    private final RandomAccessFile _file;

    public ZipStream(RandomAccessFile file) {
        this._file = file;
    }

    public String getComment() throws IOException {
        long length = this._file.length();
        byte[] lengthBytes = new byte[2];
        this._file.seek(length - 2);
        this._file.readFully(lengthBytes);
        int commentLength = (lengthBytes[0] & 0xFF) | ((lengthBytes[1] & 0xFF) << 8);
        if (commentLength == 0) {
            return "";
        }
        byte[] comment = new byte[commentLength];
        this._file.seek(length - 2 - commentLength);
        this._file.readFully(comment);
        return new String(comment);
    }
}
