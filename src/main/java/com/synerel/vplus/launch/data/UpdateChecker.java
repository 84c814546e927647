/*
 * Caches update information in a static field. While the cache is empty, fetchUpdate sends the
 * installed version code to the update-check URL. Once UpdateCallback stores the answer, later
 * calls get it at once until reset empties the cache.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.MyApplication;
import com.synerel.vplus.common.ClipboardUtil;
import com.synerel.vplus.common.UrlConfig;
import com.synerel.vplus.http.HttpRequest;

public class UpdateChecker
{
    static UpdateInfo cachedInfo;

    public UpdateChecker()
    {
    }

    public static void markIgnored()
    {
        // A forced update is never marked ignored, and before anything is cached this does
        // nothing.
        if (cachedInfo != null && !cachedInfo.force)
            cachedInfo.ignored = true;
    }

    public void fetchUpdate(UpdateListener updateListener)
    {
        if (cachedInfo != null)
        {
            if (updateListener != null)
                updateListener.onUpdateLoaded(cachedInfo);
            return;
        } else
        {
            int versionCode = ClipboardUtil.getVersionCode(MyApplication.getInstance());
            HttpRequest.get(UrlConfig.UPDATE_CHECK).addQuery("version", versionCode).execute(new UpdateCallback(this, UpdateInfo.class, updateListener));
            return;
        }
    }

    public void reset()
    {
        cachedInfo = null;
        // Refetches with no listener, only to fill the cache again.
        fetchUpdate(null);
    }

}
