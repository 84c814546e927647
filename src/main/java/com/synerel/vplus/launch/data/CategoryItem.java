/*
 * One home-screen category with value semantics. copy duplicates it field by field, and equals and
 * hashCode cover all six fields, so lists of categories can be compared to spot changed data.
 * toLink decides whether a tap opens linkUrl in the web view or opens chat.
 */
package com.synerel.vplus.launch.data;

import com.synerel.vplus.base.INonObfuscation;

public class CategoryItem
    implements INonObfuscation
{

    public String id;
    public String name;
    public String iconUrl;
    public String linkUrl;
    public String key;
    public boolean toLink;

    public CategoryItem()
    {
    }

    public CategoryItem copy()
    {
        CategoryItem copy = new CategoryItem();
        copy.id = id;
        copy.name = name;
        copy.iconUrl = iconUrl;
        copy.linkUrl = linkUrl;
        copy.key = key;
        copy.toLink = toLink;
        return copy;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a
        // CategoryItem.
        if (obj == null || getClass() != obj.getClass())
            return false;
        CategoryItem other = (CategoryItem)obj;
        if (toLink != other.toLink)
            return false;
        // Each field check counts two nulls as equal and a null against a value as different.
        if (id != null ? !id.equals(other.id) : other.id != null)
            return false;
        if (name != null ? !name.equals(other.name) : other.name != null)
            return false;
        if (iconUrl != null ? !iconUrl.equals(other.iconUrl) : other.iconUrl != null)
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
        int iconHash;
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
            iconHash = iconUrl.hashCode();
        else
            iconHash = 0;
        // Folds id, name, iconUrl, linkUrl, key and toLink in that order, multiplying by 31 before
        // each addition. A null field adds 0 and toLink adds 1 or 0, so equal items get equal
        // hashes.
        return (((namePart + iconHash) * 31 + (linkUrl != null ? linkUrl.hashCode() : 0)) * 31 + (key != null ? key.hashCode() : 0)) * 31 + (toLink ? 1 : 0);
    }
}
