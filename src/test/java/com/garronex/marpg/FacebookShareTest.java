package com.garronex.marpg;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.taldalio.gamesdk.MkGameSDK;
import com.taldalio.gamesdk.entity.MiKuExtendMethodInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

/** A link share from the engine ends in OnFacebookShareSuccess; a photo share opens the share screen but reports nothing to the engine. */
public class FacebookShareTest extends AppTest {

	@Test
	public void shareLinkAndPhoto() throws Exception {
		host.call("callFunc", "109");
		assertEquals("https://play.google.com/store/apps/details?id=com.mkyouxi.dlol.tw", host.pending.get(0).intent.getStringExtra("link"));
		host.answer(null);
		assertEquals(0, unity("OnFacebookShareSuccess").size());
		host.call("FacebookShare");
		host.answer("alice");
		assertEquals(1, unity("OnFacebookShareSuccess").size());

		File png = new File(host.app.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		MkGameSDK.getInstance().callExtMethod(host.game, MiKuExtendMethodInfo.SHARE_IMAGE_2_FACEBOOK, png.getPath());
		host.settle();
		assertEquals(1, host.pending.get(0).intent.getIntExtra("photo_count", 0));
		host.answer("alice");
		// SophiaSdk passes on only the link share's result
		assertEquals(1, unity("OnFacebookShareSuccess").size());
	}
}
