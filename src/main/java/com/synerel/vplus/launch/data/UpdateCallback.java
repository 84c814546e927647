/*
 * Receives the parsed UpdateInfo of an update check and stores it in UpdateChecker's shared static
 * cache. It then hands the cached object to the listener, when one was given.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.http.JsonCallback;

class UpdateCallback extends JsonCallback<UpdateInfo>
{
    final UpdateChecker checker;

    final UpdateListener listener;

    @Override
    protected void onSuccess(String url, UpdateInfo updateInfo)
    {
        UpdateChecker.cachedInfo = updateInfo;
        if (listener != null)
            listener.onUpdateLoaded(UpdateChecker.cachedInfo);
    }

    UpdateCallback(UpdateChecker updateChecker, Class type, UpdateListener updateListener)
    {
        super(type);
        checker = updateChecker;
        listener = updateListener;
    }
}
