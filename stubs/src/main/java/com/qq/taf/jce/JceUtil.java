// Stand-in for the JCE runtime (com.qq.taf.jce): field comparison, handed on to the served Tars runtime.
package com.qq.taf.jce;

import com.qq.tars.protocol.util.TarsUtil;

public final class JceUtil {
    public static boolean equals(int a, int b) { return TarsUtil.equals(a, b); }

    public static boolean equals(long a, long b) { return TarsUtil.equals(a, b); }

    public static boolean equals(boolean a, boolean b) { return TarsUtil.equals(a, b); }

    public static boolean equals(Object a, Object b) { return TarsUtil.equals(a, b); }
}
