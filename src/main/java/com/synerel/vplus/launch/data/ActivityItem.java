/*
 * One activity entry: the texts and image URLs a row shows, the link a tap opens and the key sent
 * on launch.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.base.INonObfuscation;

public class ActivityItem
    implements INonObfuscation
{

    public String id;
    public String title;
    public String subhead;
    public String backgroundUrl;
    public String iconUrl;
    public String linkUrl;
    public String key;

    public ActivityItem()
    {
    }
}
