// Stand-in for the Facebook SDK's ShareDialog. show(content) opens the stand-in share screen
// (action "standin.facebook.SHARE", extra "link" = the url, or "photo_count" = number of photos
// with a picture) for result with REQUEST_CODE. The host answers RESULT_OK (shared) or
// RESULT_CANCELED; the CallbackManager routes the answer to the callback registered for the code.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    private static final String TAG = "standin.ShareDialog";
    public static final String ACTION_SHARE = "standin.facebook.SHARE";
    public static final int REQUEST_CODE = 64101;
    private static int postCount = 0;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String postId;
                    synchronized (ShareDialog.class) {
                        postId = "post_" + (++postCount);
                    }
                    Log.i(TAG, "shared " + postId);
                    callback.onSuccess(new Sharer.Result(postId));
                } else {
                    Log.i(TAG, "share canceled");
                    callback.onCancel();
                }
            }
        });
    }

    public void show(ShareContent content) {
        Intent intent = new Intent(ACTION_SHARE);
        if (content instanceof ShareLinkContent) {
            intent.putExtra("link", String.valueOf(((ShareLinkContent) content).getContentUrl()));
        } else if (content instanceof SharePhotoContent) {
            int count = 0;
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                if (photo.getBitmap() != null) {
                    count++;
                }
            }
            intent.putExtra("photo_count", count);
        }
        Log.i(TAG, "show " + intent.getExtras());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
