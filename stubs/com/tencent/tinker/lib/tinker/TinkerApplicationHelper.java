package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.loader.app.ApplicationLike;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * Stand-in for Tinker's TinkerApplicationHelper (not served on Maven Central): reads the package
 * configs (package_meta.txt) that the last successful patch recorded.
 */
public class TinkerApplicationHelper {

    /** Where UpgradePatch records the applied patch's package_meta.txt. */
    public static File getPatchInfoFile(Context context) {
        return new File(context.getFilesDir(), "tinker/patch.info");
    }

    /** The recorded package configs, or null when no patch was applied. */
    public static HashMap<String, String> getPackageConfigs(ApplicationLike applicationLike) {
        File info = getPatchInfoFile(applicationLike.getApplication());
        if (!info.isFile()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(info)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        HashMap<String, String> configs = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            configs.put(key, properties.getProperty(key));
        }
        return configs;
    }

    /** The recorded patchVersion, or null. */
    public static String getCurrentVersion(ApplicationLike applicationLike) {
        HashMap<String, String> configs = getPackageConfigs(applicationLike);
        return configs == null ? null : configs.get("patchVersion");
    }
}
