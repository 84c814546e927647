// Stand-in for the OkHttp progress helper library: counts request and response body bytes.
package lib.net.wrap.core.util;

import java.io.IOException;

import lib.net.wrap.core.wrapper.BodyWrapper;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSink;
import okio.ForwardingSource;
import okio.Okio;

public class WrapperUtil {

    public static RequestBody wrapBody(final RequestBody body, final BodyWrapper wrapper) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        wrapper.onProgress(written, total, written == total);
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    public static OkHttpClient wrapClient(OkHttpClient client, final BodyWrapper wrapper) {
        return client.newBuilder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                return response.newBuilder().body(countingBody(response.body(), wrapper)).build();
            }
        }).build();
    }

    private static ResponseBody countingBody(final ResponseBody body, final BodyWrapper wrapper) {
        return new ResponseBody() {
            private BufferedSource source;

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                if (source == null) {
                    source = Okio.buffer(new ForwardingSource(body.source()) {
                        long read;

                        @Override
                        public long read(Buffer sink, long byteCount) throws IOException {
                            long n = super.read(sink, byteCount);
                            if (n != -1) {
                                read += n;
                            }
                            wrapper.onProgress(read, body.contentLength(), n == -1);
                            return n;
                        }
                    });
                }
                return source;
            }
        };
    }
}
