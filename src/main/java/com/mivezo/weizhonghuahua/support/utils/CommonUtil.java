/*
 * Stateless helpers for pulling digits out of text, checking installed packages, truncating and
 * masking strings, validating email and phone formats, comparing dotted version strings, drawing
 * distinct random integers and building floor-rounding number formats. The four masking methods
 * pass their input through getNotNullString first, so they return an empty string for null instead
 * of throwing, while the regex validators and filterChinese need a non-null argument.
 */
package com.mivezo.weizhonghuahua.support.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述：通用工具类
 */
public class CommonUtil {

    /**
     * 功能描述：获取字符串中的数值
     *
     * @param str 字符串
     * @return
     */
    public static int getDigitalByString(String str) {
        // Null and empty return 0 because the equals call is null-safe; otherwise every non-digit
        // is removed, so "abc12d3" parses as 123, while text with no digits or more digits than an
        // int holds makes parseInt throw.
        if (!"".equals(str) && str != null) {
            String regEx = "[^0-9]";     //匹配非数字字符
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            return Integer.parseInt(m.replaceAll(""));    //去掉非数字后解析
        }
        return 0;
    }


    /**
     * 判断app是否安装
     *
     * @param packagetname
     * @return
     */
    public static boolean isAppInstalled(Context context, String packagetname) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Any exception, including the not-found case, is read as not installed.
            pm.getPackageInfo(packagetname, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 获取集合数量，防止空
     *
     * @param list
     * @return
     */
    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * 截取字符串，大于字符串则自动加...
     *
     * @return
     */
    public static String getLengthString(String srt, int length) {
        if (TextUtils.isEmpty(srt)) return srt;
        if (srt.length() > length) {
            // Cuts to length characters and appends "...", e.g. ("abcdef", 3) gives "abc..."; null
            // and empty come back unchanged.
            return String.format("%s...", srt.substring(0, length));
        }
        return srt;
    }

    /**
     * 过滤出中文
     *
     * @return
     */
    public static String filterChinese(String str) {
        // Removes every character outside U+4E00 to U+9FA5, so "ab张三1" gives "张三".
        String regEx = "[^\\u4E00-\\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim().replaceAll(" ", "");
    }

    /**
     * 对两个版本号大小进行比较
     *
     * @param v1 需要比较的版本号1
     * @param v2 需要比较的版本号2
     * @return 正数表示v1较大，负数表示v2较大，0表示相等
     */
    public static int compare(String v1, String v2) {
        v1 = TextUtils.isEmpty(v1) ? "" : v1;
        v2 = TextUtils.isEmpty(v2) ? "" : v2;
        // 将两个版本号拆分为数字组
        String[] array1 = v1.split("\\.", -1);
        String[] array2 = v2.split("\\.", -1);
        int idx = 0;
        int minLength = Math.min(array1.length, array2.length); // 取最小长度值
        int diff = 0;
        // 先逐段比较数字
        while (idx < minLength
                && (diff = (("".equals(array1[idx]) ? 0 : Integer
                .parseInt(array1[idx])) - ("".equals(array2[idx]) ? 0
                : Integer.parseInt(array2[idx])))) == 0) {
            ++idx;
        }
        // 再比较段数
        diff = (diff != 0) ? diff : array1.length - array2.length;
        return diff;
    }

    /**
     * 产生count个介于min 到max之间的随机数，并且不相同
     *
     * @return
     */
    public static int[] randomNumber(int min, int max, int count) {
        // Returns null when the range holds fewer values than requested or is inverted; count 0
        // gives an empty array.
        if (count > (max - min + 1) || max < min) {
            return null;
        }
        int[] result = new int[count];
        int j = 0;
        for (int i = 0; i < count; i++) {
            boolean repeat = true;
            while (repeat) {
                // Rejection sampling: draw from min to max inclusive and retry until the value is
                // not among the i already chosen, which the scan signals by leaving j equal to i.
                int num = (int) (Math.random() * (max + 1 - min)) + min;
                for (j = 0; j < i; j++) {
                    if (num == result[j]) {
                        break;
                    }
                }
                if (j == i) {
                    repeat = false;
                    result[i] = num;
                }
            }
        }
        return result;
    }

    /**
     * 验证邮箱是否合法
     *
     * @param email 邮箱地址
     * @return
     */
    public static boolean isEmail(String email) {
        String regex = "^[0-9a-zA-Z\\!\\#\\*\\&\\%\\.\\_]+@[0-9a-zA-Z\\-]+(\\.[0-9a-zA-Z\\-]+)+$";
        return Pattern.compile(regex).matcher(email).matches();
    }

    /**
     * 验证手机号是否有效
     *
     * @param phone 手机号
     * @return
     */
    public static boolean isPhone(String phone) {
        // Exactly 11 digits starting with 1; spaces or a country prefix fail.
        String regex = "^1\\d{10}$";
        return Pattern.compile(regex).matcher(phone).matches();
    }

    /**
     * 手机号加密
     *
     * @param phone 手机号
     * @return
     */
    public static String getEncryptionPhone(String phone) {
        phone = getNotNullString(phone);
        // A run of 11 digits keeps its first 3 and last 4, so "13812345678" gives "138****5678";
        // input without such a run comes back unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 身份证号加密
     *
     * @param id 身份证号
     * @return
     */
    public static String getEncryptionIdCardNo(String id) {
        id = getNotNullString(id);
        // An 18-character number keeps its first 8 and last 4 characters, e.g.
        // "12345678901234567X" gives "12345678******567X"; \w lets the last group include a
        // letter.
        return id.replaceAll("(\\d{8})\\d{6}(\\w{4})", "$1******$2");
    }

    /**
     * 姓名加密
     *
     * @param name 姓名
     * @return
     */
    public static String getEncryptionName(String name) {
        name = getNotNullString(name);
        if (name.length() > 1) {
            if (name.length() == 2) {
                // "张三" gives "张*".
                name = name.replaceAll("(.)(.)", "$1*");
            }
            if (name.length() > 2) {
                // Three or more characters keep the first two and end in one star, so "ABCD" gives
                // "AB*"; a single character is left as is.
                name = name.substring(0, 2) + "*";
            }
        }
        return name;
    }

    /**
     * 银行卡
     *
     * @param bank
     * @return
     */
    public static String getEncryptionBankCard(String bank) {
        bank = getNotNullString(bank);
        // The greedy middle group keeps only the first and last 4 digits, so "1234567890123456"
        // gives "1234 **** **** **** 3456"; fewer than 9 digits are not masked.
        return bank.replaceAll("(\\d{4})\\d+(\\d{4})", "$1 **** **** **** $2");
    }

    /**
     * 空字符串
     *
     * @param text 字符串
     * @return 不会为null
     */
    public static String getNotNullString(String text) {
        return text == null ? "" : text;
    }


    /**
     * Each call returns its own instance with FLOOR rounding and the pattern, so an earlier
     * returned format keeps its pattern.
     */
    public static DecimalFormat format(String patten) {
        // FLOOR rounds toward negative infinity, so format("0.00") prints 1.239 as "1.23" and
        // -1.231 as "-1.24".
        DecimalFormat dfs = new DecimalFormat();
        dfs.setRoundingMode(RoundingMode.FLOOR);
        dfs.applyPattern(patten);
        return dfs;
    }
}
