package com.galdetia.pocapi.common.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlTest {

    @Test
    public void sosUrlsAreBuiltOnTheServerAddress() {
        assertEquals("http://127.0.0.1:8080/sos/mg/launch", HttpUrl.getSendSOSUrl("127.0.0.1:8080"));
    }
}
