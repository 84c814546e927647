// Stand-in for the OkHttp progress helper library: progress delivered on the main thread.
package lib.net.wrap.core.wrapper.client;

import android.os.Handler;
import android.os.Looper;

import lib.net.wrap.core.wrapper.BodyWrapper;

public abstract class ClientWrapper implements BodyWrapper {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ClientWrapper() {
    }

    @Override
    public final void onProgress(final long current, final long total, final boolean done) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUIProgress(current, total, done);
            }
        });
    }

    public abstract void onUIProgress(long current, long total, boolean done);
}
