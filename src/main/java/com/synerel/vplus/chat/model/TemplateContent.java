/*
 * ChatMessage.viewTypeOf parses this only to read templateId: 11006 selects row type 11, and any
 * other value selects type 9.
 */
package com.synerel.vplus.chat.model;

import java.util.List;

/**
 * Content JSON of a template (card) message; templateId 11006 is the weather forecast.
 */
public class TemplateContent {
    public long templateId;
    public String title;
    public long createTime;
    public String firstLine;
    public List<TemplateParam> params;
    public String remark;
    public String url;
    public String urlName;
}
