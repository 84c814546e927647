package com.synerel.vplus.http;

import android.os.Looper;

import com.synerel.vplus.common.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import host.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The {code,msg,data} envelope and the error codes every job's request rests on. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    static class Result<T> extends JsonCallback<T> {
        volatile boolean done;
        T data;
        /**
         * Starts at 200, so a code left unchanged shows that onError never ran.
         */
        int code = 200;
        String message;

        Result(Class<T> type) {
            super(type);
        }

        @Override
        protected void onSuccess(String key, T value) {
            data = value;
        }

        @Override
        protected void onError(String key, int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        protected void onFinish(boolean isSuccess) {
            done = true;
        }

        /**
         * Idles the main looper between 10 ms sleeps so queued callbacks can run; 500 rounds give
         * about 5 s before failing with "no reply".
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no reply", done);
            return this;
        }
    }

    @Before
    public void pointAtServer() {
        AppHost.app().getSharedPreferences("TEST", 0).edit().putString("host", AppHost.server().baseUrl()).commit();
        UrlConfig.applyHost();
    }

    @Test
    public void serverCodeAndMessageReachOnError() throws Exception {
        Result<Object> r = new Result<>(Object.class);
        HttpRequest.get(UrlConfig.getCustomerServiceUrl(999)).execute(r);
        r.await();
        // Code 400404 and its non-empty message come from the server's envelope.
        assertEquals(400404, r.code);
        assertFalse(r.message.isEmpty());
    }

    @Test
    public void bodyThatIsNotJsonIsADataError() throws Exception {
        Result<Object> r = new Result<>(Object.class);
        HttpRequest.get(AppHost.server().baseUrl() + "/app/vplus.apk").execute(r);
        r.await();
        // An apk body cannot be parsed as JSON, giving code -1 and the client's own message.
        assertEquals(-1, r.code);
        assertEquals("数据错误", r.message);
    }
}
