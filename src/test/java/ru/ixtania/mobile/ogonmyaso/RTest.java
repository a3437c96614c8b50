/*
 * Checks that generated constants match the build inputs. One test runs aapt over the manifest and
 * resources and requires every R field to appear in its symbol list. The other requires the
 * manifest's package and version attributes to equal BuildConfig. Paths are relative to the
 * working directory.
 */
package ru.ixtania.mobile.ogonmyaso;

import static org.junit.Assert.*;

import java.nio.file.*;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptPacksEachIdOfR() throws Exception {
        // The test fails unless aapt exits with 0; the symbol list is written as target/R.txt.
        assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "AndroidManifest.xml", "-S", "res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-J", "target",
                "--output-text-symbols", "target").inheritIO().start().waitFor());
        var txt = Files.readAllLines(Path.of("target/R.txt"));
        for (var c : R.class.getClasses())
            for (var f : c.getFields()) {
                // Integer.toHexString gives lowercase hex without zero padding, so each line only
                // matches if R.txt uses that same form.
                var line = "int " + c.getSimpleName() + " " + f.getName() + " 0x" + Integer.toHexString(f.getInt(null));
                assertTrue(line, txt.contains(line));
            }
    }

    @Test
    public void manifestHasBuildConfig() throws Exception {
        // The attributes must appear adjacent, in this order, separated by single spaces.
        assertTrue(Files.readString(Path.of("AndroidManifest.xml")).contains("package=\"" + BuildConfig.APPLICATION_ID
                + "\" android:versionCode=\"" + BuildConfig.VERSION_CODE
                + "\" android:versionName=\"" + BuildConfig.VERSION_NAME + "\""));
    }
}
