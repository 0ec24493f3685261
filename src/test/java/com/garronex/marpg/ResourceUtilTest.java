/*
 * Looks up layout, string, drawable and id resources by name through ResourceUtil and compares
 * them with the app's R constants. An unknown name gives 0 for ids and indexes, and null for a
 * styleable array.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.facebook.common.ResourceUtil;

import org.junit.Test;

/** Once the SDK's init has set up Facebook, ResourceUtil finds the app's resources by name. */
public class ResourceUtilTest extends AppTest {

	@Test
	public void resourceIdsByName() throws Exception {
		assertEquals(R.layout.mk_game_sdk_splash_layout, ResourceUtil.getLayoutId("mk_game_sdk_splash_layout"));
		assertEquals("MARPG", host.app.getString(ResourceUtil.getStringId("app_name")));
		assertEquals(R.drawable.mk_back, ResourceUtil.getDrawableId("mk_back"));
		assertEquals(R.id.pbDownload, ResourceUtil.getId("pbDownload"));
		assertEquals(0, ResourceUtil.getColorId("mk_no_such_color"));
		assertNull(ResourceUtil.getStyleableIntArray("NoSuchStyleable"));
		assertEquals(0, ResourceUtil.getStyleableIntArrayIndex("NoSuchStyleable_attr"));
	}
}
