package com.ixlanex.configuration.core;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where the configuration package lives: Ixlanex.zip is put at the root of the external storage
 * (by the provisioning tool, or from the program's own assets when none was provisioned), and
 * unpacks there into the Ixlanex folder with one sub-folder per kind of content.
 */
public class Api {

    private static final String TAG = Api.class.getName();

    /** The configuration package that ships with the program, as an asset of that name. */
    public static final String CONFIG_PACKAGE_NAME = "Ixlanex.zip";

    public static final String downLoadFilePath = Environment.getExternalStorageDirectory().getPath();

    public static final String configUnZipFolderPath = downLoadFilePath + File.separator + "Ixlanex";

    /** configuration.properties */
    public static final String configUnZipPropertiesPath = configUnZipFolderPath + File.separator + "properties";

    /** strings.xml */
    public static final String configUnZipLanguagePath = configUnZipFolderPath + File.separator + "language";

    public static final String configUnZipPicturePath = configUnZipFolderPath + File.separator + "picture";

    public static final String configUnZipTonePath = configUnZipFolderPath + File.separator + "tone";

    public static final String configUnZipTTSPath = configUnZipFolderPath + File.separator + "tts";

    /**
     * Copies the program's own configuration package to downLoadFilePath when no package is
     * there; a provisioned one is left as it is.
     */
    public static void provideShippedConfigPackage(Context context) {
        File zipFile = new File(downLoadFilePath, CONFIG_PACKAGE_NAME);
        if (zipFile.exists()) {
            return;
        }
        try (InputStream in = context.getAssets().open(CONFIG_PACKAGE_NAME)) {
            zipFile.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(zipFile)) {
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "provideShippedConfigPackage: " + e.getMessage());
            zipFile.delete();
        }
    }
}
