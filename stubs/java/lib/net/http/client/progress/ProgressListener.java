// Stand-in for the OkHttp progress helper library: progress listener.
package lib.net.http.client.progress;

import lib.net.wrap.core.wrapper.BodyWrapper;

public interface ProgressListener extends BodyWrapper {
}
