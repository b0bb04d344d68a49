/*
 * Static helpers that add, subtract, multiply, divide and round through BigDecimal so decimal
 * inputs keep their exact digits, then return most results as double. Most methods catch every
 * exception, print it and return 0 (or an empty string for round), so a failed call returns the
 * same value as a true zero result; the varargs add and the two makeFrontZero methods catch
 * nothing.
 */
package com.mivezo.weizhonghuahua.support.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 模块名：数值精确计算
 * 功能描述：提供相对精确的加减乘除运算
 */
public class ArithUtil {

    /**
     * Digits kept after the point by the two-argument div, so div(2, 3) rounds half up to
     * 0.6666666667.
     */
    private static final int DEF_DIV_SCALE = 10;

    private ArithUtil() {
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so add(0.1, 0.2) sums 0.1 and 0.2 exactly
     * and returns 0.3 instead of the plain-double 0.30000000000000004.
     */
    public static double add(double d1, double d2) {
        double result = 0;
        try {
            BigDecimal a1 = BigDecimal.valueOf(d1);
            BigDecimal b1 = BigDecimal.valueOf(d2);
            result = a1.add(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double add(String s1, String s2) {
        double result = 0;
        try {
            // The string constructor parses the text directly, so a null or non-numeric string
            // throws and the method returns 0.
            BigDecimal a1 = new BigDecimal(s1);
            BigDecimal b1 = new BigDecimal(s2);
            result = a1.add(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Starts from zero and adds each string in order, returning the exact sum as text: ("1.10",
     * "2.205") gives "3.305", and no arguments give "0"; a bad string throws out of the method
     * because nothing catches it.
     */
    public static String add(String... strings) {
        BigDecimal result = new BigDecimal(0);
        for (String string : strings) {
            result = result.add(new BigDecimal(string));
        }
        return result.toString();
    }

    public static double sub(double d1, double d2) {
        double result = 0;
        try {
            BigDecimal a1 = BigDecimal.valueOf(d1);
            BigDecimal b1 = BigDecimal.valueOf(d2);
            result = a1.subtract(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double sub(String s1, String s2) {
        double result = 0;
        try {
            // Unlike add(String, String), each string is first parsed to a double and then
            // converted with valueOf, so the digits used are those of the parsed double.
            BigDecimal a1 = BigDecimal.valueOf(Double.parseDouble(s1));
            BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(s2));
            result = a1.subtract(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double mul(double d1, double d2) {
        double result = 0;
        try {
            BigDecimal a1 = BigDecimal.valueOf(d1);
            BigDecimal b1 = BigDecimal.valueOf(d2);
            // mul(1.1, 3) multiplies the exact decimals to 3.3 before converting back.
            result = a1.multiply(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double mul(String s1, String s2) {
        double result = 0;
        try {
            BigDecimal a1 = BigDecimal.valueOf(Double.parseDouble(s1));
            BigDecimal b1 = BigDecimal.valueOf(Double.parseDouble(s2));
            result = a1.multiply(b1).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static double div(double d1, double d2) {
        return div(d1, d2, DEF_DIV_SCALE);
    }

    /**
     * 相除
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  小数的位数
     * @return 相除结果
     */
    private static double div(double value1, double value2, int scale) {
        double result = 0;
        try {
            BigDecimal b1 = BigDecimal.valueOf(value1);
            BigDecimal b2 = BigDecimal.valueOf(value2);
            // A zero divisor throws ArithmeticException, which the catch turns into a 0 result;
            // otherwise the quotient is rounded half up to scale places, e.g. 1 / 3 at scale 2
            // gives 0.33.
            result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 相除
     *
     * @param value1 被除数
     * @param value2 除数
     * @param scale  小数的位数
     * @return 相除结果
     */
    public static double div(String value1, String value2, int scale) {
        double result = 0;
        try {
            BigDecimal b1 = new BigDecimal(value1);
            BigDecimal b2 = new BigDecimal(value2);
            // Same rounding as the double version, but the operands are parsed from text, so
            // unparsable strings also end in the 0 result.
            result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP)
                    .doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String round(String s1) {
        String result = "";
        try {
            // setScale pads or rounds to exactly two places, so "2.345" gives "2.35" and "2" gives
            // "2.00"; an unparsable string leaves the empty result.
            BigDecimal a1 = new BigDecimal(s1).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
            result = a1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String round(String s1, int scale) {
        String result = "";
        try {
            BigDecimal a1 = new BigDecimal(s1).setScale(scale,
                    BigDecimal.ROUND_HALF_UP);
            result = a1.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 自动添加前缀(准确类型为DecimalFormat)
     */
    public static String makeFrontZero(int information, String format) {
        // The pattern drives the padding: with "00", 5 becomes "05" while 123 stays "123"; an
        // invalid pattern throws IllegalArgumentException to the caller.
        DecimalFormat dfs = new DecimalFormat(format);
        return dfs.format(information);
    }

    /**
     * 默认补足两位
     */
    public static String makeFrontZero(int information) {
        return makeFrontZero(information, "00");
    }
}
