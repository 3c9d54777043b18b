/*
 * Tests UploadFilesApi.uploadLogFileToServer against a local PocApiServer. With logging on, a
 * written line must reach the server inside zipLog.zip under an entry named pocApi-…, and the zip
 * must then disappear from the log folder. With no log files nothing may be uploaded. setUp shifts
 * the default time zone and reroutes OkGo's requests to the local server; tearDown restores both
 * and turns logging off.
 */
package com.galdetia.pocapi.log;

import static com.galdetia.pocapi.PocApiTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.galdetia.pocapi.PocApi;
import com.galdetia.pocapi.PocApiTests;
import com.galdetia.pocapi.cache.PathManager;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.ZoneOffset;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import server.pocapi.PocApiServer;

@RunWith(RobolectricTestRunner.class)
public class UploadFilesApiTest {
    private PocApiServer server;
    private OkHttpClient client;
    /**
     * Saved so tearDown can put the JVM's default zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // from 0:00 to 0:20 the program uploads the day before's log: the test's day is at its noon
        long minutesToNoon = 720 - System.currentTimeMillis() / 60_000 % 1440;
        // The offset in seconds is minutes × 60; 720 − m lies between −719 and +720 minutes,
        // inside the ±18 hours ZoneOffset accepts.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) minutesToNoon * 60)));
        PocApiTests.initPocApi();
        server = new PocApiServer().start();
        client = OkGo.getInstance().getOkHttpClient();
        // the log server's address is fixed in the code: its requests go to the stand-in here
        final int port = Integer.parseInt(server.getAddress().substring(server.getAddress().indexOf(':') + 1));
        // Only host and port are rewritten, keeping the path and query, so each request keeps its
        // endpoint but reaches the local server.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().host("127.0.0.1").port(port).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        // Puts back the original client so later tests don't run through the interceptor.
        OkGo.getInstance().setOkHttpClient(client);
        PocApi.initRLog(false);
        server.stop();
    }

    @Test
    public void todaysLogIsZippedUploadedAndTheZipRemoved() throws Exception {
        PocApi.initRLog(true);
        RLog.dTag("UploadTest", "a line for the log file");

        UploadFilesApi.uploadLogFileToServer("7301", "_test");
        // Polled until the server holds an upload named zipLog.zip.
        byte[] zip = waitFor(() -> server.getUploads().get("zipLog.zip"));
        ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
        ZipEntry entry = in.getNextEntry();
        assertTrue(entry.getName().startsWith("pocApi-"));
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads the entry to its end; read returns -1 when the entry is exhausted.
        for (int len; (len = in.read(buffer)) != -1; ) {
            text.write(buffer, 0, len);
        }
        assertTrue(text.toString("UTF-8").contains("UploadTest: a line for the log file"));
        File left = new File(PathManager.getLogFolderPath(), "zipLog.zip");
        // Returns null while the zip still exists, so the wait lasts until it is removed.
        waitFor(() -> left.exists() ? null : true);
    }

    @Test
    public void nothingIsUploadedWithoutALogFile() throws Exception {
        PocApi.initRLog(false);
        // Empties the log folder so no earlier file can be sent; listFiles gives null when the
        // folder is missing.
        File[] logs = new File(PathManager.getLogFolderPath()).listFiles();
        if (logs != null) {
            for (File log : logs) {
                log.delete();
            }
        }
        UploadFilesApi.uploadLogFileToServer("7302", "_test");
        // There is no upload to wait for, so a fixed pause gives the call time to act before the
        // count is checked.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, server.getUploads().size());
    }
}
