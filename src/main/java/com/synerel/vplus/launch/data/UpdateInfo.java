/*
 * One update-check answer whose three flags start false. markIgnored sets ignored only when force
 * is false.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.base.BaseEntity;

public class UpdateInfo extends BaseEntity
{

    public String desc;
    public String url;
    public boolean hasNew;
    public boolean force;
    public boolean ignored;

    public UpdateInfo()
    {
        hasNew = false;
        force = false;
        ignored = false;
    }
}
