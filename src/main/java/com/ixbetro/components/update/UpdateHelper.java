/*
 * Downloads a package file over HTTP, saves it under a fixed name and hands it to the system
 * installer. downFile streams the response into external storage when it is mounted, or into the
 * app's files directory otherwise. It reports whole-percent progress and errors through the
 * listener, which must be set first. After a complete download it reads the zip comment of the
 * running app's own package and writes that text into the new file if it has none, then fires
 * onCompleted. instanll opens the file kept in _tempFile, so it must follow a download.
 */
package com.ixbetro.components.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

@SuppressLint({"NewApi"})
public class UpdateHelper {
    private Context _context;
    private OnDownFileListener _onDownFileListener;
    private final String _installFileName;
    private final String _file_url;
    // Set by _downFile once the response has a body and null until then; getFile and instanll read
    // it.
    private File _tempFile = null;
    // Last percentage reported, kept between reads so onProgress fires only when the value rises
    // by at least one whole point.
    private int _download_progress = 0;

    public interface OnDownFileListener {
        void onCompleted();

        void onError(Exception exc, String msg);

        void onProgress(int progress);
    }

    public UpdateHelper(Context context, String fileUrl, String installFileName) {
        this._context = context;
        this._file_url = fileUrl;
        this._installFileName = installFileName;
    }

    public File getFile() {
        return this._tempFile;
    }

    public void setOnDownFileListener(OnDownFileListener listener) {
        this._onDownFileListener = listener;
    }

    // True only for the "mounted" state, meaning readable and writable; read-only or absent
    // storage falls back to the internal files directory.
    public boolean checkSDCard() {
        String state = Environment.getExternalStorageState();
        if (state.equals("mounted")) {
            return true;
        }
        return false;
    }

    // Any exception from setup, the request or reading the installed package's comment goes to
    // onError with an empty message, so the listener must be non-null here.
    public void downFile() {
        try {
            _downFile();
        } catch (Exception e) {
            this._onDownFileListener.onError(e, "");
        }
    }

    private void _downFile() throws Exception {
        File dir = !checkSDCard() ? this._context.getFilesDir() : Environment.getExternalStorageDirectory();
        HttpEntity entity = new DefaultHttpClient().execute(new HttpGet(this._file_url)).getEntity();
        long contentLength = entity.getContentLength();
        InputStream content = entity.getContent();
        // With no response body, no file is created and no listener callback runs.
        if (content != null) {
            this._tempFile = new File(dir, this._installFileName);
            if (this._tempFile.exists()) {
                this._tempFile.delete();
            }
            this._tempFile.createNewFile();
            // MODE_WORLD_READABLE, so the installer can read the package
            this._context.openFileOutput(this._installFileName, Context.MODE_WORLD_READABLE).close();
            Log.i("UpdateService", "install temp file created:" + this._tempFile.getPath());
            BufferedInputStream bis = new BufferedInputStream(content);
            FileOutputStream fos = new FileOutputStream(this._tempFile);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            long downloaded = 0;
            byte[] buffer = new byte[1024];
            boolean finished = false;
            while (true) {
                try {
                    int read = bis.read(buffer);
                    if (read == -1) {
                        finished = true;
                        break;
                    }
                    bos.write(buffer, 0, read);
                    downloaded += read;
                    // Example: with contentLength 2048, the first 1024-byte read gives 50, so
                    // onProgress(50) is sent; the cast truncates, so 1023 of 2048 gives 49.
                    int progress = (int) (((double) downloaded) / ((double) contentLength) * 100.0);
                    if (progress - this._download_progress >= 1) {
                        this._download_progress = progress;
                        this._onDownFileListener.onProgress(this._download_progress);
                    }
                } catch (SocketException e) {
                    this._onDownFileListener.onError(new Exception(e), "\u7f51\u7edc\u88ab\u65ad\u5f00");
                    break;
                } catch (IOException e) {
                    this._onDownFileListener.onError(new Exception(e), "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3");
                    break;
                }
            }
            // Closing runs after both a normal end and a caught read error, so the file and the
            // response stream are released either way.
            bos.flush();
            bos.close();
            fos.flush();
            fos.close();
            content.close();
            bis.close();
            // An exception from readApk propagates to downFile's onError and skips onCompleted;
            // writeApk reports its own failures only by printing them.
            if (finished) {
                // carry the installed package's zip comment over to the downloaded package
                String comment = readApk(this._context.getPackageCodePath());
                Log.i("UpdateHelper", "commonet:" + comment);
                writeApk(this._tempFile, comment);
                this._onDownFileListener.onCompleted();
            }
        }
    }

    public void instanll(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The flag lets the installer start from a context that is not an Activity, which Android
        // otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(this._tempFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    // Opens the package read-only and returns the comment that ZipStream extracts from it.
    public static String readApk(String apkPath) throws Exception {
        RandomAccessFile fileHandler = new RandomAccessFile(new File(apkPath), "r");
        return new ZipStream(fileHandler).getComment();
    }

    // Example: bytes 05 00 at off give 5, with the low byte first as in zip records.
    private static short stream2Short(byte[] buffer, int off) {
        ByteBuffer buff = ByteBuffer.allocate(2);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.put(buffer[off]);
        buff.put(buffer[off + 1]);
        return buff.getShort(0);
    }

    // Writes the comment into the end record of a zip that has none, followed by its own length
    public static void writeApk(File srcFile, String comment) {
        ZipFile zipFile = null;
        ByteArrayOutputStream bos = null;
        RandomAccessFile fileHandler = null;
        try {
            zipFile = new ZipFile(srcFile);
            // Only a zip whose comment is null is changed, so a file that already carries a
            // comment keeps it.
            if (zipFile.getComment() == null) {
                byte[] comment_bytes = comment.getBytes();
                bos = new ByteArrayOutputStream();
                bos.write(comment_bytes);
                bos.write(short2Stream((short) comment_bytes.length));
                byte[] content = bos.toByteArray();
                fileHandler = new RandomAccessFile(srcFile, "rw");
                // In a zip with no comment, the last two bytes are the end record's comment-length
                // field, so writing here replaces that length and appends the text after it.
                // Example: comment "abc" gives content 61 62 63 03 00, five bytes, so 05 00 is
                // written first, then that content, and the file grows by five bytes.
                fileHandler.seek(srcFile.length() - 2);
                fileHandler.write(short2Stream((short) content.length));
                fileHandler.write(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipFile != null) {
                    zipFile.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (fileHandler != null) {
                    fileHandler.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Example: 5 becomes the array 05 00; the backing array is returned whole, so flip has no
    // effect on the result.
    private static byte[] short2Stream(short value) {
        ByteBuffer buff = ByteBuffer.allocate(2);
        buff.order(ByteOrder.LITTLE_ENDIAN);
        buff.putShort(value);
        buff.flip();
        return buff.array();
    }
}
