package com.torbevo.max.utils;

public class DecimalUtils {

    /**
     * 判断输入的串是否是小数
     * @param srcNumber 串
     */
    public static boolean isDecimal(String srcNumber) {
        // The whole string must be digits, a point, then digits. "3.14" matches. ".5", "3.",
        // "-1.2" and "1,5" do not.
        return srcNumber != null && srcNumber.matches("\\d+\\.\\d+$");
    }

    /**
     * 获取小数点及其后的字符数
     * @param srcNumber 串
     * @return 小数点及其后的字符数，不是小数时返回-1
     */
    public static int getDecimalPlaces(String srcNumber){
        // The point itself is counted: "3.14" gives 4 - 1 = 3.
        return isDecimal(srcNumber) ? srcNumber.length()-srcNumber.indexOf(".") : -1;
    }

    /**
     * 格式化为2位小数
     * （1）四舍五入 （2）返回字符串
     * @param str 要格式化的串
     */
    public static String formatTwoDecimals(String str){

        // 判断输入的串是否为空
        if(str==null){
            return null;
        }

        // 原数保留两位小数
        double num = Double.parseDouble(str);

        // Parsing throws NumberFormatException on non-numeric text. Formatting follows the default
        // locale, for example "1.5" gives "1.50".
        return String.format("%.2f", num);

    }

}
