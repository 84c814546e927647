/*
 * Receives update information, whether cached or freshly fetched.
 */
package com.synerel.vplus.launch.data;

public interface UpdateListener
{
    public abstract void onUpdateLoaded(UpdateInfo updateInfo);
}
