/*
 * Builds small one-entry zip files in a temporary folder and checks UpdateHelper's comment round
 * trip. A comment written into a package without one is read back, and the single entry stays
 * intact. An empty comment reads back empty, and a package that already has a comment is left byte
 * for byte unchanged.
 */
package com.garronex.marpg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ixbetro.components.update.UpdateHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The update package's comment: ZipStream reads back what UpdateHelper.writeApk wrote; a package that has a comment keeps it. */
public class ZipStreamTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	@Test
	public void commentWrittenThenRead() throws Exception {
		File apk = zip("a.apk", null);
		assertEquals("", comment(apk));
		UpdateHelper.writeApk(apk, "channel=77");
		assertEquals("channel=77", comment(apk));
		try (ZipFile z = new ZipFile(apk)) {
			assertEquals(1, z.size());
		}

		File plain = zip("b.apk", null);
		UpdateHelper.writeApk(plain, "");
		assertEquals("", comment(plain));

		File commented = zip("c.apk", "from the store");
		byte[] before = Files.readAllBytes(commented.toPath());
		UpdateHelper.writeApk(commented, "channel=77");
		// Comparing every byte shows that writeApk rewrote nothing, not just that the old comment
		// survived.
		assertArrayEquals(before, Files.readAllBytes(commented.toPath()));
	}

	private File zip(String name, String comment) throws Exception {
		File f = dir.newFile(name);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			out.putNextEntry(new ZipEntry("classes.dex"));
			out.write(new byte[] {1, 2, 3});
			out.closeEntry();
			// With null the archive gets no comment, which the first check reads back as an empty
			// string.
			out.setComment(comment);
		}
		return f;
	}

	/** What the update reads from a package (UpdateHelper.readApk, through ZipStream). */
	private static String comment(File f) throws Exception {
		return UpdateHelper.readApk(f.getPath());
	}
}
