/*
 * Turns chat text into a Spannable in which <a href> tags become clickable, highlighted links and
 * emoticon keys become inline images. The emoticon table is built once in the static initializer
 * from DefaultSmiles and the ChatConfig params, mapping each literally matched key to a drawable
 * resource id or a local file path. getSmiledText first rewrites links with replaceLinks, then
 * overlays ImageSpans with addSmiles. highlightColor is loaded from resources on the first call
 * and read by LinkSpan when it draws.
 */
package com.synerel.vplus.chat.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.synerel.vplus.R;
import com.synerel.vplus.chat.support.ChatConfig;
import com.synerel.vplus.chat.support.DefaultSmiles;
import com.synerel.vplus.chat.support.ExpressionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatSmileUtils {

    public static final String DELETE_KEY = "em_delete_delete_expression";

    /**
     * Values are an Integer drawable id or a String file path. A HashMap has no fixed order, so
     * the patterns are tried in no particular sequence.
     */
    private static final Map<Pattern, Object> emoticons = new HashMap<>();

    /**
     * Group 1 captures the href value and group 2 the anchor text. Both groups match lazily, so
     * several links on one line stay separate, and neither group crosses a line break because
     * DOTALL is not set.
     */
    private static final Pattern linkPattern = Pattern.compile("<a\\s+href\\s*=\\s*[\"\'](.*?)[\"\']\\s*>(.*?)</a\\s*>");

    static int highlightColor;
    private static boolean highlightColorLoaded;

    static {
        // 添加默认表情
        ExpressionItem[] defaults = DefaultSmiles.getAll();
        for (int i = 0; i < defaults.length; i++) {
            addPattern(defaults[i].getName(), defaults[i].getIconResId());
        }

        // 添加自定义表情
        ChatConfig config = ChatConfig.getInstance();
        if (config != null && config.getParams() != null) {
            for (Map.Entry<String, Object> entry : config.getParams().entrySet()) {
                addPattern(entry.getKey(), entry.getValue());
            }
        }

        highlightColorLoaded = false;
    }

    private static void addPattern(String emoticon, Object resourceId) {
        // Pattern.quote makes the key match literally, so regex characters in an emoticon name are
        // not treated as syntax.
        emoticons.put(Pattern.compile(Pattern.quote(emoticon)), resourceId);
    }

    /**
     * Returns whether any span was set. An existing ImageSpan lying wholly inside a match is
     * replaced. If a span only partly overlaps the match, that match is skipped, so a span already
     * covering a wider range is kept.
     */
    private static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    Object value = entry.getValue();
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        File file = new File((String) value);
                        if (file.exists() && !file.isDirectory()) {
                            spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
                                    matcher.start(), matcher.end(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // When a file-based emoticon's file is missing, the method returns
                            // false at once. Spans set earlier stay in place, and the remaining
                            // matches get no image.
                            return false;
                        }
                    } else {
                        spannable.setSpan(new ImageSpan(context, (Integer) entry.getValue()),
                                matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return hasChanges;
    }

    /**
     * True when any emoticon key occurs anywhere in key, not only when key equals one, because
     * find is used rather than matches.
     */
    public static boolean containsKey(String key) {
        boolean found = false;
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(key);
            if (matcher.find()) {
                found = true;
                break;
            }
        }

        return found;
    }

    private static List<LinkInfo> findLinks(CharSequence text) {
        List<LinkInfo> links = new ArrayList<>();
        Matcher matcher = linkPattern.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            String url = matcher.group(1);
            CharSequence content = matcher.group(2);
            links.add(0, new LinkInfo(url, content, start, end)); // 保存link信息,需要倒序，因为后面要先修改尾部的字符串
        }

        return links;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // The color is cached in a static on the first call, so later calls ignore any change of
        // context or theme.
        if (!highlightColorLoaded) {
            highlightColor = ResourcesCompat.getColor(context.getResources(), R.color.ease_text_highlight, null);
            highlightColorLoaded = true;
        }

        Spannable spannable = replaceLinks(text);
        // The result of addSmiles is ignored, and the spannable is returned whether or not any
        // emoticon was found.
        addSmiles(context, spannable);
        return spannable;
    }

    public static int getSmilesSize() {
        return emoticons.size();
    }

    private static Spannable replaceLinks(CharSequence text) {
        List<LinkInfo> links = findLinks(text);
        SpannableString spanStr = new SpannableString(text);
        // Links arrive last-first, so each replacement only shifts text after the earlier links
        // and their stored offsets stay valid. Each pass copies the current text and its spans
        // into a new builder, swaps the tag for its anchor text and sets the LinkSpan over that
        // text. Example: in "x <a href='u'>ab</a> y" the tag at 2..20 becomes "ab" at 2..4.
        for (LinkInfo link : links) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(spanStr, 0, spanStr.length());
            builder.replace(link.start, link.end, link.text);
            spanStr = SpannableString.valueOf(builder);
            spanStr.setSpan(link.span, link.start, link.start + link.text.length(), 0); // 可点击超链接
        }

        return spanStr;
    }

}
