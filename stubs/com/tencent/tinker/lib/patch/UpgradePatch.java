package com.tencent.tinker.lib.patch;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.tinker.lib.tinker.TinkerApplicationHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for Tinker's UpgradePatch (not served on Maven Central): the plain patch step. The
 * patch is a zip holding a package_meta.txt properties file with "patchVersion"; the step checks
 * it and records it for TinkerApplicationHelper. No dex patching.
 */
public class UpgradePatch {

    /** Applies the patch; throws with the reason when the file is not a valid patch. */
    public boolean tryPatch(Context context, String patchPath) throws IOException {
        Properties meta = new Properties();
        ZipFile zip;
        try {
            zip = new ZipFile(patchPath);
        } catch (IOException e) {
            throw new IOException("patch is not a zip file: " + e.getMessage(), e);
        }
        try {
            ZipEntry entry = zip.getEntry("package_meta.txt");
            if (entry == null) {
                throw new IOException("patch has no package_meta.txt");
            }
            try (InputStream in = zip.getInputStream(entry)) {
                meta.load(in);
            }
        } finally {
            zip.close();
        }
        if (TextUtils.isEmpty(meta.getProperty("patchVersion"))) {
            throw new IOException("package_meta.txt has no patchVersion");
        }
        File info = TinkerApplicationHelper.getPatchInfoFile(context);
        info.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(info)) {
            meta.store(out, null);
        }
        return true;
    }
}
