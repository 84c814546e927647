/*
 * One featured item of the horizontal list, with value semantics. copy duplicates all six string
 * fields, and equals and hashCode compare all of them, which lets HomeView tell whether incoming
 * featured data differs from what it shows.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.base.INonObfuscation;

public class ChoicenessItem
    implements INonObfuscation
{

    public String id;
    public String name;
    public String iconUrl;
    public String backgroundUrl;
    public String linkUrl;
    public String key;

    public ChoicenessItem()
    {
    }

    /**
     * The strings are immutable, so later field assignments on this object do not reach the copy.
     */
    public ChoicenessItem copy()
    {
        ChoicenessItem copy = new ChoicenessItem();
        copy.id = id;
        copy.name = name;
        copy.iconUrl = iconUrl;
        copy.backgroundUrl = backgroundUrl;
        copy.linkUrl = linkUrl;
        copy.key = key;
        return copy;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // Requires the exact class, so a subclass instance never compares equal.
        if (obj == null || getClass() != obj.getClass())
            return false;
        ChoicenessItem other = (ChoicenessItem)obj;
        // A null field matches only a null field.
        if (id != null ? !id.equals(other.id) : other.id != null)
            return false;
        if (name != null ? !name.equals(other.name) : other.name != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(other.iconUrl) : other.iconUrl != null)
            return false;
        if (backgroundUrl != null ? !backgroundUrl.equals(other.backgroundUrl) : other.backgroundUrl != null)
            return false;
        if (linkUrl != null ? !linkUrl.equals(other.linkUrl) : other.linkUrl != null)
            return false;
        return key == null ? other.key == null : key.equals(other.key);
    }

    public int hashCode()
    {
        int idHash;
        int idPart;
        int nameHash;
        int namePart;
        int hash;
        int iconPart;
        if (id != null)
            idHash = id.hashCode();
        else
            idHash = 0;
        idPart = idHash * 31;
        if (name != null)
            nameHash = name.hashCode();
        else
            nameHash = 0;
        namePart = (idPart + nameHash) * 31;
        if (iconUrl != null)
            hash = iconUrl.hashCode();
        else
            hash = 0;
        iconPart = (namePart + hash) * 31;
        if (backgroundUrl != null)
            hash = backgroundUrl.hashCode();
        else
            hash = 0;
        // Uses 31 as the multiplier, in the order id, name, iconUrl, backgroundUrl, linkUrl, key,
        // with null counting as 0. With only key set to "a" (hash 97), every earlier part stays 0
        // and the result is 97. Int overflow simply wraps.
        return ((iconPart + hash) * 31 + (linkUrl != null ? linkUrl.hashCode() : 0)) * 31 + (key != null ? key.hashCode() : 0);
    }
}
