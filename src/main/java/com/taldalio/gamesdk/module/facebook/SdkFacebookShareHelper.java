/*
 * Opens the Facebook share dialog for a link or a local image. Each call builds a new ShareDialog
 * on the given activity, stores it in mShareDialog and shows content built from the argument; this
 * class registers no result callback on the dialog.
 */
package com.taldalio.gamesdk.module.facebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.taldalio.gamesdk.module.BaseHelper;

public class SdkFacebookShareHelper extends BaseHelper {
    private static SdkFacebookShareHelper instance;
    private ShareDialog mShareDialog;

    public static SdkFacebookShareHelper getInstance() {
        if (instance == null) {
            instance = new SdkFacebookShareHelper();
        }
        return instance;
    }

    @Override
    public String setLogTag() {
        return "FacebookShare";
    }


    public void shareLink(Activity activity, String linkUrl) {
        // Any earlier dialog held in the field is replaced.
        mShareDialog = new ShareDialog(activity);

        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(linkUrl))
                .build();
        mShareDialog.show(linkContent);
    }

    public void sharePhoto(Activity activity, String imgPath) {
        mShareDialog = new ShareDialog(activity);

        // The image is decoded at full size into one bitmap; BitmapFactory.decodeFile returns null
        // for a missing or unreadable file.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(bitmap)
                .build();

        // The content holds exactly this one photo.
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        mShareDialog.show(content);
    }
}
