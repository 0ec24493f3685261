/*
 * Checks PermissionUtils against the app's manifest. The dangerous-permission list holds exactly
 * READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, in that order, and the full list has six entries
 * including INTERNET. The single and array lookups report presence name by name. The install and
 * overlay checks follow targetSdkVersion and the system's overlay setting.
 */
package com.garronex.marpg;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welbelix.permission.entity.MkPermission;
import com.welbelix.permission.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowSettings;

/** The manifest's dangerous permissions versus all of them, and the special permission checks. */
public class PermissionUtilsTest extends AppTest {

	@Test
	public void manifestPermissions() throws Exception {
		assertEquals(Arrays.asList(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE),
				names(PermissionUtils.getManifestDangerousPermission(host.app)));
		List<String> all = names(PermissionUtils.getManifestAllPermission(host.app));
		// The count covers every manifest permission, so adding or removing any permission in the
		// manifest changes this number.
		assertEquals(6, all.size());
		assertTrue(all.containsAll(Arrays.asList(INTERNET, READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE)));

		assertTrue(PermissionUtils.permissionIsExistsManifestFile(host.app, INTERNET));
		assertFalse(PermissionUtils.permissionIsExistsManifestFile(host.app, CAMERA));
		// The array form answers position by position with its input: false for CAMERA, true for
		// READ_PHONE_STATE.
		assertArrayEquals(new Boolean[] {false, true},
				PermissionUtils.permissionIsExistsManifestFile(host.app, new String[] {CAMERA, READ_PHONE_STATE}));

		// targetSdkVersion 23: installs are not asked for; overlays follow the system's grant
		assertTrue(PermissionUtils.isHasInstallPermission(host.app));
		assertFalse(PermissionUtils.isHasOverlaysPermission(host.app));
		// Robolectric's shadow switches the system's answer to Settings.canDrawOverlays, and the
		// next check follows it from false to true.
		ShadowSettings.setCanDrawOverlays(true);
		assertTrue(PermissionUtils.isHasOverlaysPermission(host.app));
	}

	/**
	 * Turns the entities into their permission strings, keeping their order, so they compare with
	 * plain String lists.
	 */
	private static List<String> names(List<MkPermission> permissions) {
		List<String> names = new ArrayList<>();
		for (MkPermission p : permissions) {
			names.add(p.getPermissionDec());
		}
		return names;
	}
}
