// Stand-in for the JCE runtime (com.qq.taf.jce): renders struct fields as text through the served Tars displayer.
package com.qq.taf.jce;

import com.qq.tars.protocol.util.TarsDisplayer;

import java.util.Collection;
import java.util.Map;

public final class JceDisplayer {
    private final TarsDisplayer displayer;

    public JceDisplayer(StringBuilder sb, int level) {
        displayer = new TarsDisplayer(sb, level);
    }

    /**
     * This stub has overloads only for int, long, boolean, String, byte[], structs, collections
     * and maps, while the JCE runtime also has byte, short, float, double, char and array
     * overloads, so a float or double field, for one, does not compile against this stub.
     */
    public JceDisplayer display(int value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer display(long value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer display(boolean value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer display(String value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer display(byte[] value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer display(JceStruct value, String fieldName) { displayer.display(value, fieldName); return this; }

    public <T> JceDisplayer display(Collection<T> value, String fieldName) { displayer.display(value, fieldName); return this; }

    public <K, V> JceDisplayer display(Map<K, V> value, String fieldName) { displayer.display(value, fieldName); return this; }

    public JceDisplayer displaySimple(int value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public JceDisplayer displaySimple(long value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public JceDisplayer displaySimple(boolean value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public JceDisplayer displaySimple(String value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public JceDisplayer displaySimple(byte[] value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public JceDisplayer displaySimple(JceStruct value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public <T> JceDisplayer displaySimple(Collection<T> value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }

    public <K, V> JceDisplayer displaySimple(Map<K, V> value, boolean hasTail) { displayer.displaySimple(value, hasTail); return this; }
}
