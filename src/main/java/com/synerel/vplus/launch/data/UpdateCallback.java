package com.synerel.vplus.launch.data;

import com.synerel.vplus.http.JsonCallback;

class UpdateCallback extends JsonCallback<UpdateInfo>
{
    final UpdateChecker checker;

    final UpdateListener listener;

    @Override
    protected void onSuccess(String s, UpdateInfo updateInfo)
    {
        // The cache is written before notifying, so fetchUpdate calls made from the listener reuse
        // this result.
        com.synerel.vplus.launch.data.UpdateChecker.cachedInfo = updateInfo;
        if (listener != null)
            listener.onUpdateLoaded(com.synerel.vplus.launch.data.UpdateChecker.cachedInfo);
    }

    UpdateCallback(UpdateChecker updateChecker, Class type, UpdateListener updateListener)
    {
        super(type);
        checker = updateChecker;
        listener = updateListener;
    }
}
