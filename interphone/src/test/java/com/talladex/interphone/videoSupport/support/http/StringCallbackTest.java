/*
 * Checks that StringCallback.parseNetworkResponse lets an IOException out when the body of a 200
 * response breaks off with a read error partway through, instead of returning a result. The body
 * is a short JSON prefix wrapped in a source that fails once that prefix has been read.
 */
package com.talladex.interphone.videoSupport.support.http;

import static org.junit.Assert.assertThrows;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An answer whose body cannot be read is an error, not a successful empty answer. */
@RunWith(RobolectricTestRunner.class)
public class StringCallbackTest {

    @Test
    public void aBodyThatBreaksOffIsAnError() {
        Buffer part = new Buffer().writeUtf8("{\"code\":");
        // The declared length is 100 bytes, but the buffer holds only 8, so the body claims more
        // data than the source will deliver.
        ResponseBody body = ResponseBody.create(MediaType.parse("application/json"), 100,
                Okio.buffer(new ForwardingSource(part) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        // Once the 8 bytes are used up, a read throws instead of returning -1, so
                        // the source acts like a dropped connection rather than a clean end of
                        // stream.
                        if (part.size() == 0) throw new IOException("connection reset");
                        return super.read(sink, byteCount);
                    }
                }));
        Response response = new Response.Builder().request(new Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(body).build();
        // Both callbacks are empty because the test calls parseNetworkResponse directly and checks
        // only that it throws.
        StringCallback callback = new StringCallback() {
            @Override
            public void onDataError(int errorCode, String errorMsg) {
            }

            @Override
            public void onResponse(String response, int id) {
            }
        };

        assertThrows(IOException.class, () -> callback.parseNetworkResponse(response, 0));
    }
}
