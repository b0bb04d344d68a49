/*
 * Appends map entries to a URL as UTF-8 encoded query parameters, in the map's iteration order.
 */
package com.mivezo.weizhonghuahua.support.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 功能描述：链接工具类
 */
public class UrlUtil {

    /**
     * 拼接参数：地址没有 ? 时以 ? 开始，否则以 & 追加，键值经 UTF-8 编码
     */
    public static String joinUrlParams(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // The first entry starts with ? only when the URL has none; every later entry uses
                // &. Example: "a?x=1" with k → "v w" gives "a?x=1&k=v+w", because URLEncoder turns
                // spaces into +.
                builder.append(hasQuery ? "&" : "?");
                hasQuery = true;
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
