/*
 * Cleans HTML content with regular expressions and wraps it in page templates for display in a
 * WebView. Each of the deal*Str methods collects matched tags into a map from exact tag text to
 * replacement, then applies every entry with String.replace on the whole string. Image rewriting
 * also fills a caller-supplied list with image URLs and gives each tag a lookPhoto(index) handler
 * that points into that list. The head templates define script functions that forward to an object
 * the page reaches as window.JS. getLocalNewsHtml joins that head with getBodyHtml's video block
 * and the content.
 */
package com.evmetro.znj.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebUtil {
    /**
     * For each <span ...> tag, matched up to its first '>', that has a style="..." attribute, maps
     * the tag's exact text to "<span >". Each entry then replaces every copy in the whole string,
     * which strips inline styles but keeps the span's content. Example: <span
     * style="color:red">x</span> becomes <span >x</span>.
     */
    public static String dealSpanStr(String str) {
        if (str.contains("<span")) {
            Map<String, String> maps = new HashMap<>();
            final String regex = "<span(.+?)>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                final String matchedStr2 = matcher.group();
                final String regex1 = "style=\"(.+?)\"";
                Pattern pattern1 = Pattern.compile(regex1);
                Matcher matcher1 = pattern1.matcher(matchedStr2);
                while (matcher1.find()) {
                    maps.put(matchedStr2, "<span >");
                }
            }
            // String.replace swaps every copy of a tag, so identical tags are handled by a single
            // map entry.
            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                str = str.replace(key, maps.get(key));
            }
        }

        return str;
    }

    /**
     * Runs only when the text contains lowercase "<img", though the pattern also matches "<Img"
     * tags. Each tag with a src attribute is rebuilt as an img with a max-width:100% style plus
     * the src alone, so its other attributes are dropped; tags without src stay as they are.
     */
    public static String dealImgStr(String str) {
        if (str.contains("<img")) {
            Map<String, String> maps = new HashMap<>();
            final String regex = "<[Ii]mg(.+?)>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                final String matchedStr2 = matcher.group();
                final String regex1 = "[Ss]rc=\"(.+?)\"";
                Pattern pattern1 = Pattern.compile(regex1);
                Matcher matcher1 = pattern1.matcher(matchedStr2);
                while (matcher1.find()) {
                    String matchedStr1 = matcher1.group();
                    maps.put(matchedStr2, "<img style=\"max-width:100%;margin-top:10;margin-bottom:10;\" "
                            + matchedStr1 + "/>");
                }
            }
            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                str = str.replace(key, maps.get(key));
            }
        }
        return str;
    }

    /**
     * The pattern matches any tag starting with "<p" up to its first '>', so tags such as <pre>
     * that have a style are reduced too. A matched tag with a style attribute becomes "<p >"
     * unless its text contains "<img".
     */
    public static String dealPStr(String str) {
        if (str.contains("<p")) {
            Map<String, String> maps = new HashMap<>();
            final String regex = "<p(.+?)>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                final String matchedStr2 = matcher.group();
                final String regex1 = "style=\"(.+?)\"";
                Pattern pattern1 = Pattern.compile(regex1);
                Matcher matcher1 = pattern1.matcher(matchedStr2);
                while (matcher1.find()) {
                    if (TextUtils.isEmpty(matchedStr2) || !matchedStr2.contains("<img") || !matchedStr2.contains
                            ("<img")) {
                        maps.put(matchedStr2, "<p >");
                    }
                }
            }
            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                str = str.replace(key, maps.get(key));
            }
        }

        return str;
    }

    /**
     * Looks only at the first style="..." attribute and checks for the exact text "margin:". A
     * style with only margin-top or margin-bottom gives false, while style="margin:0 auto" gives
     * true.
     */
    public static boolean hasMargin(String str) {
        final String regex = "[Ss]tyle=\"(.+?)\"";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        String retStr = null;
        if (matcher.find()) {
            retStr = matcher.group();
        } else {
            return false;
        }
        final String regex1 = "margin:";
        Pattern pattern1 = Pattern.compile(regex1);
        Matcher matcher1 = pattern1.matcher(retStr);
        return matcher1.find();
    }

    /**
     * True when the text has a width="..." attribute with at least one character between the
     * quotes; without such an attribute, false.
     */
    public static boolean hasWidth(String str) {
        final String regex = "[Ww]idth=\"(.+?)\"";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        String retStr = null;
        if (matcher.find()) {
            retStr = matcher.group();
        } else {
            return false;
        }
        final String regex1 = "\"(.+?)\"";
        Pattern pattern1 = Pattern.compile(regex1);
        Matcher matcher1 = pattern1.matcher(retStr);
        return matcher1.find();
    }

    /**
     * Clears arrImgUrls, then rewrites each img tag in str and appends its src URL, so list index
     * i matches the lookPhoto(i) call in the rewritten tag. The src attribute must be preceded by
     * a space; its letters may be in any case, and spaces are allowed around '='.
     */
    public static String dealImgStr(String str, ArrayList<String> arrImgUrls) {
        arrImgUrls.clear();
        if (str.contains("<img")) {
            Map<String, String> maps = new HashMap<>();
            final String regex = "<[Ii]mg(.+?)>";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            int i = 0;
            while (matcher.find()) {
                final String matchedStr2 = matcher.group();
                boolean bMargin = hasMargin(matchedStr2);
                String regex1 = " [Ss][Rr][Cc](?: *)=(?: *)\"(.+?)\"";
                Pattern pattern1 = Pattern.compile(regex1);
                Matcher matcher1 = pattern1.matcher(matchedStr2);
                while (matcher1.find()) {
                    String matchedStr1 = matcher1.group();
                    String mImage = "";
                    if (!TextUtils.isEmpty(matchedStr1)) {
                        // Splitting the matched attribute on '"' leaves the URL at index 1: '
                        // src="a.png"' splits into ' src=' and 'a.png'.
                        String[] strChinas = matchedStr1.split("\"");
                        try {
                            mImage = strChinas[1];
                            matchedStr1 = matchedStr1.replace(strChinas[1], mImage);
                        } catch (Exception e) {
                        }
                        // The new tag keeps the original src attribute text and adds a click
                        // handler; margin-bottom:10px is added only when the original style had
                        // "margin:". Example: <img src="a.png"> as the first image becomes an img
                        // styled max-width:100%;display:block; with src="a.png" and
                        // onClick='lookPhoto("0")'.
                        matchedStr1 = "<img style=\"max-width:100%;" + "display:block; " + (bMargin ? ("margin-bottom: 10px;\" "
                        ) : "\" ") + matchedStr1 +
                                " " + "onClick='lookPhoto(\"" + i + "\")' " + "/>";
                        // The URL is added and i is advanced together, which keeps list indexes
                        // and lookPhoto arguments in step.
                        arrImgUrls.add(mImage);
                        i++;
                        maps.put(matchedStr2, matchedStr1);
                    }
                }
            }

            Iterator<String> iterator = maps.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                str = str.replace(key, maps.get(key));
            }
        }

        return str;
    }


    /**
     * Empty content gives "" without calling dealImgStr, so arrImgUrls keeps whatever it held
     * before.
     */
    public static String formatHtmlData(Context context, String content, ArrayList<String> arrImgUrls) {
        String newsContent = "";
        if (!TextUtils.isEmpty(content)) {
            newsContent = dealImgStr(content, arrImgUrls);
        }
        return newsContent;
    }

    /**
     * Behaves like formatHtmlData, without the context argument.
     */
    public static String formatHtmlDataByForum(String content, ArrayList<String> arrImgUrls) {
        String newsContent = "";
        if (!TextUtils.isEmpty(content)) {
            newsContent = dealImgStr(content, arrImgUrls);
        }
        return newsContent;
    }

    /**
     * Returns the content after dealPStr and then dealSpanStr, so p and span styles are stripped;
     * empty content gives "".
     */
    public static String getChinaosHtml(Context context, String strContent) {
        String newsContent = "";
        if (!TextUtils.isEmpty(strContent)) {
            newsContent = dealPStr(strContent);
            newsContent = dealSpanStr(newsContent);
            String strHead = getHeadHtml();
            String strHtml = strHead + "<body style=\"padding:0;margin:0;\">" + strContent + "</body></html>";
        }
        return newsContent;
    }

    /**
     * Builds a full page: the shared head with its script functions, the optional video block, a
     * divider image and the content in a padded, justified text div. Paths such as images/... are
     * relative, so they resolve against the base URL the page is loaded with.
     */
    public static String getLocalNewsHtml(String strContent, String videoUrl, String coverUrl) {
        String strHead = getHeadHtml();
        String strBottom = getBodyHtml(videoUrl, coverUrl);
        String strDateSource = "<div><div style=\"padding-left:10px;padding-right:10px;\">" + strBottom + "</div><div " +
                "style=\"width:100%;text-align:center;\">" +
                "<img style=\"max-width:100%;height:1px;padding-top:5px;\" src=\"images/news_detail_divider_line" +
                ".png\"/>" +
                "</div><div style=\"text-align:justify;text-justify:inter-ideograph;color:#585858;font-size:16px;padding-top:10px;padding-bottom:10px;padding-left:10px;padding-right:10px;\">" + strContent + "</div></div>";
        String newsContent = strHead + "<body style=\"padding:0;margin:0;\">" + strDateSource + "</body></html>";
        return newsContent;
    }

    /**
     * Returns "" when videoUrl is empty, so pages without a video get no block. Otherwise it emits
     * a clickable box with a centered play icon laid over the cover image, or over a default image
     * when coverUrl is empty.
     */
    public static String getBodyHtml(String videoUrl, String coverUrl) {
        StringBuffer temp = new StringBuffer();
        if (!TextUtils.isEmpty(videoUrl)) {
            temp.append("<div onClick='playVideo(\"");
            // The URL sits in a JS double-quoted string inside a single-quoted HTML attribute, so
            // it is JS-escaped first and HTML-encoded second. The browser decodes entities before
            // running the handler, which restores the JS-escaped text.
            temp.append(TextUtils.htmlEncode(escapeJsString(videoUrl)));
            temp.append("\")' style=\"position:relative;\" id=\"box\">");
            temp.append("<div style=\"width:100%;display:table;position:absolute;top: 50%;margin-top: -15px;\">");
            temp.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: " +
                    "center;\">");
            temp.append("<i style=\"position:relative;top:-50%;width:30px;margin:0 auto;display:block;background:url" +
                    "('images/news_video_play_icon.png');height:30px;z-index:2;\">");
            temp.append("</i>");
            temp.append("</div>");
            temp.append("</div>");
            temp.append("<div style=\"width:100%;display:table;\">");
            temp.append("<div style=\"display:table-cell;vertical-align:middle;position:static;top: 50%;text-align: " +
                    "center;\">");
            temp.append("<img style=\"position: relative; margin: 0 auto;width:100%;max-width:100%;\" id=\"imgbox\" src" +
                    "=\"");
            if (!TextUtils.isEmpty(coverUrl)) {
                temp.append(TextUtils.htmlEncode(coverUrl));
            } else {
                temp.append("images/img_default_pic.png");
            }
            temp.append("\">");
            temp.append("</img>");
            temp.append("</div>");
            temp.append("</div>");
            temp.append("</div>");
        }
        return temp.toString();
    }

    /**
     * Escapes backslash, both kinds of quote, CR, LF and the U+2028 and U+2029 separators, which
     * end a line inside a JavaScript string literal; all other characters pass through unchanged.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Defines lookPhoto, playVideo and commentList as page functions that forward to an object
     * exposed as window.JS, so the hosting WebView has to provide one with these methods. The
     * onload handler reads the height of the element with id imgbox, which getBodyHtml creates.
     */
    private static String getHeadHtml() {
        StringBuffer strNews = new StringBuffer();
        strNews.append("<html>");
        strNews.append("<head>");
        strNews.append("<meta charset=\"utf-8\" />");
        strNews.append("<script>");
        strNews.append("function " + "lookPhoto(obj){var path = obj; window.JS.lookPhoto(path);}");
        strNews.append("function " + "playVideo(obj){var path = obj; window.JS.playVideo(path);}");
        strNews.append("function " + "commentList(){ window.JS.commentList();}");
        strNews.append("window.onload = function(){ var _imgbox = document.getElementById('imgbox');var _box = document.getElementById('box');var _h = _imgbox.offsetHeight;}");
        strNews.append("</script>");
        strNews.append("</head>");
        return strNews.toString();
    }

    /**
     * Wraps data in a full page with a fixed, non-zoomable viewport and phone-number detection
     * turned off. Its onload script lets only one audio or video play at a time: when an element
     * starts playing with a different src than the last one, the last one is paused. It defines
     * lookPhoto but not playVideo.
     */
    public static String initHtmlByJs(String data) {
        StringBuffer strNews = new StringBuffer();
        strNews.append("<html>");
        strNews.append("<head>");
        strNews.append("<meta charset=\"utf-8\" />");
        strNews.append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, " +
                "maximum-scale=1.0, minimum-scale=1.0\">\n");
        strNews.append("<meta name=\"format-detection\" content=\"telephone=no\">");
        strNews.append("<script type=\"text/javascript\">");
        strNews.append("window.onload = function(){\n" +
                "var obj = j = null;\n" +
                "var avList = document.querySelectorAll('audio,video');\n" +
                "for (var i = 0; i < avList.length; i++) {\n" +
                "avList[i].addEventListener('playing', function() {\n" +
                "if (obj != null && j != this.src) obj.pause();\n" +
                "obj = this;\n" +
                "j = this.src;\n" +
                "});\n" +
                "avList[i].addEventListener('pause', function() {\n" +
                "});\n" +
                "}\n" +
                "}");

        strNews.append("</script>");
        strNews.append("<script>");
        strNews.append("function " + "lookPhoto(obj){var path = obj; window.JS.lookPhoto(path);}");
        strNews.append("</script>");
        strNews.append("</head>");
        strNews.append("<body>");
        strNews.append(data);
        strNews.append("</body>");
        strNews.append("</html>");
        return strNews.toString();
    }

    /**
     * Uses the same viewport and meta settings as initHtmlByJs but no script; the content goes in
     * a grey 14px div.
     */
    public static String getMobileRechargeHtml(String strContent) {
        StringBuffer strNews = new StringBuffer();
        strNews.append("<html>");
        strNews.append("<head>");
        strNews.append("<meta charset=\"utf-8\" />");
        strNews.append("<meta name=\"viewport\" content=\"width=device-width, user-scalable=no, initial-scale=1.0, " +
                "maximum-scale=1.0, minimum-scale=1.0\">\n");
        strNews.append("<meta name=\"format-detection\" content=\"telephone=no\">");
        strNews.append("</head>");
        strNews.append("<body style=\"padding:0;margin:0;\">");
        strNews.append("<div style=\"color:#585858;font-size:14px;line-height:23px;\">");
        strNews.append(strContent);
        strNews.append("</div>");
        strNews.append("</body>");
        strNews.append("</html>");
        return strNews.toString();
    }

    /**
     * Emits a page that starts at <body> with no <html> or head section, wrapping the content in
     * padded grey 14px text with a 30px line height.
     */
    public static String getRefundProtocolHtml(String strContent) {
        StringBuffer strNews = new StringBuffer();
        strNews.append("<body style=\"padding:0;margin:0;\">");
        strNews.append("<div style=\"padding-left:10px;padding-right:10px;\">");
        strNews.append("<div style=\"color:#585858;font-size:14px;padding-top:5px;padding-left:2px;line-height:30px;\">");
        strNews.append(strContent);
        strNews.append("</div>");
        strNews.append("</div>");
        strNews.append("</body>");
        strNews.append("</html>");
        return strNews.toString();
    }
}
