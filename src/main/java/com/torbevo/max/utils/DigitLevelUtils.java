/*
 * Maps an int to a level by how many decimal digits it has: 1 to 4 for values 0 through 9999, and
 * 2 for negative values and for 10000 or more.
 */
package com.torbevo.max.utils;

public class DigitLevelUtils {

    /**
     * 获得整数位数的等级
     *@param number 10进制整数
     *@return 1（1位数）、2（2位数，以及负数和5位及以上的数）、3（3位数）、4（4位数）
     */
    public static int getIntegerDigitLevel(int number){
        // The value stays 2 when no range matches, as for -5 or 12345. The ranges are disjoint, so
        // at most one branch changes it.
        int intDigitLevel = 2;  // 默认为2

        // 个位
        if(number>=0 && number<10){
            intDigitLevel = 1;
        }

        // 十位
        if(number>=10 && number<100){
            intDigitLevel = 2;
        }

        // 百位
        if(number>=100 && number<1000){
            intDigitLevel = 3;
        }

        // 千位
        if(number>=1000 && number<10000){
            intDigitLevel = 4;
        }

        return intDigitLevel;
    }
}
