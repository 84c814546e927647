/*
 * One key and value pair in a TemplateContent's params list.
 */
package com.synerel.vplus.chat.model;

public class TemplateParam {
    public String key;
    public String value;
}
