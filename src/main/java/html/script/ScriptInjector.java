/*
 * Wraps a script body in a script tag and inserts it into an HTML string, ignoring tags that sit
 * inside HTML comments. It first records the comment ranges. It then tries, in order: after the
 * head start, before the head end, after the body start, before the body end, after the html
 * start, before the html end, and before a fallback tag. If none matches, the tag is prepended.
 */
package html.script;

import app.common.Lock;
import app.ui4.WidgetUiUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class ScriptInjector {
    public static final Lock LOCK = new Lock();

    public static String injectScript(String content, String html) {
        Pattern pattern = ScriptPatterns.HEAD_END;
        String scriptTag = "<script type=\"text/javascript\">" + content + "</script>";
        // An empty or missing HTML string is rejected here, before any scanning.
        WidgetUiUtils.requireNotEmpty(html, "HTML is null or empty");
        List<int[]> arrayList = new ArrayList<>();
        int length = html.length();
        int position = 0;
        // Collect the ranges of HTML comments so that tags inside them are skipped.
        while (position < length) {
            int commentStartIndex = html.indexOf("<!--", position);
            if (commentStartIndex < 0) {
                break;
            }
            int commentEndIndex = html.indexOf("-->", commentStartIndex);
            // An unclosed comment is treated as running to the end of the string, so every tag
            // after it counts as commented out.
            if (commentEndIndex < 0) {
                arrayList.add(new int[]{commentStartIndex, length});
                break;
            }
            arrayList.add(new int[]{commentStartIndex, commentEndIndex});
            // A range ends at the index of "-->", and scanning resumes just past it. For
            // "<!--a-->" the range is [0, 5] and position becomes 8.
            position = commentEndIndex + 3;
        }
        int[][] commentRanges = arrayList.toArray(new int[0][]);
        int length2 = html.length();
        // Reserves room for the whole HTML, the tag and 16 spare characters, so one insertion fits
        // without growing the builder.
        int cap = scriptTag.length() + length2 + 16;
        StringBuilder builder = new StringBuilder(cap);
        // The first helper that returns true decides the result, and the builder then holds the
        // finished HTML.
        if (ScriptPatterns.insertAfter(html, builder, ScriptPatterns.HEAD_START, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertBefore(html, builder, ScriptPatterns.HEAD_END, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertAfter(html, builder, ScriptPatterns.BODY_START, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertBefore(html, builder, ScriptPatterns.BODY_END, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertAfter(html, builder, ScriptPatterns.HTML_START, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertBefore(html, builder, ScriptPatterns.HTML_END, scriptTag, commentRanges)) {
            return builder.toString();
        } else if (ScriptPatterns.insertBefore(html, builder, ScriptPatterns.FALLBACK_TAG, scriptTag, commentRanges)) {
            return builder.toString();
        } else {
            return scriptTag.concat(html);
        }
    }
}
