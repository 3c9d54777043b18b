package com.talladex.interphone.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talladex.interphone.home.help.ContextHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The log file is where the log upload looks for it (UploadLogService builds
 * dir + prefix + "-" + date + "-" + process + ".txt"), and nothing is written with the switch off.
 */
@RunWith(RobolectricTestRunner.class)
public class RLogTest {

    @After
    public void tearDown() {
        RLog.getConfig().setLog2FileSwitch(false).setLogSwitch(true);
    }

    @Test
    public void logLinesGoToTheDailyFileTheUploadReads() throws Exception {
        ContextHelper.get().init(RuntimeEnvironment.getApplication());
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log");
        // the tag RLog gives untagged lines (a test that started the program has set the program's)
        RLog.getConfig().setLog2FileSwitch(true).setLogSwitch(true).setDir(dir.getPath()).setFilePrefix("log").setGlobalTag(null);
        RLog.Config config = RLog.getConfig();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        File file = new File(config.getDir() + config.getFilePrefix() + "-" + date + "-" + config.getProcessName() + ".txt");

        RLog.dTag("TALK_TAG", "start talk", 42);
        RLog.e("no tag");

        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("D/TALK_TAG: start talk 42"));
        assertTrue(text, text.contains("E/RLog: no tag"));

        RLog.getConfig().setLogSwitch(false);
        RLog.d("silent");
        assertFalse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("silent"));
    }
}
