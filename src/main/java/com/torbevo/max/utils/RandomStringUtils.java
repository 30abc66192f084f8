/*
 * Builds a string of count random ASCII letters and digits. It draws codes from 0 to 122 and
 * redraws until the code falls in 48-57, 65-90 or 97-122.
 */
package com.torbevo.max.utils;

import java.util.Random;

public class RandomStringUtils {

    public static String randomAlphanumeric(final int count) {
        char[] csByte = new char[count];

        //生成rnd随机数和CSByte字符数组
        for (int i = 0; i < count; i++) {
            // A new Random is created for each character. A count of 0 gives an empty string, and
            // a negative count throws NegativeArraySizeException.
            Random rnd = new Random();
            int iRand = rnd.nextInt(123);    // 0-122范围内的随机数

            // 62种字母数字的组合
            while (iRand < 48
                    || (iRand > 57 && iRand < 65)
                    || (iRand > 90 && iRand < 97)
                    || (iRand > 122)) {
                iRand = rnd.nextInt(123);
            }
            csByte[i] = (char) iRand;

        }
        return String.valueOf(csByte);
    }
}
