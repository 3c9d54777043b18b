package com.ixlanex.configuration.core;

import android.os.Environment;

import java.io.File;

/**
 * Where the configuration package lives: Ixlanex.zip is put at the root of the external storage
 * (by the provisioning tool), and unpacks there into the Ixlanex folder with one sub-folder per
 * kind of content.
 */
public class Api {

    public static final String downLoadFilePath = Environment.getExternalStorageDirectory().getPath();

    public static final String configUnZipFolderPath = downLoadFilePath + File.separator + "Ixlanex";

    /** configuration.properties */
    public static final String configUnZipPropertiesPath = configUnZipFolderPath + File.separator + "properties";

    /** strings.xml */
    public static final String configUnZipLanguagePath = configUnZipFolderPath + File.separator + "language";

    public static final String configUnZipPicturePath = configUnZipFolderPath + File.separator + "picture";

    public static final String configUnZipTonePath = configUnZipFolderPath + File.separator + "tone";

    public static final String configUnZipTTSPath = configUnZipFolderPath + File.separator + "tts";
}
