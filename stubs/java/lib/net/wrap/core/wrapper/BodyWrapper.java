// Stand-in for the OkHttp progress helper library: progress callback.
package lib.net.wrap.core.wrapper;

public interface BodyWrapper {
    void onProgress(long current, long total, boolean done);
}
