// Stand-in for the JCE runtime (com.qq.taf.jce): reads each value by its tag through the served Tars decoder,
// giving the default when an optional tag is absent and failing when a required one is.
package com.qq.taf.jce;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

public final class JceInputStream {
    private final TarsInputStream in;

    public JceInputStream(byte[] bytes) {
        this(new TarsInputStream(bytes));
        // Tars reads GBK by default but JceOutputStream (Tars' writer) writes UTF-8: read as written.
        in.setServerEncoding("UTF-8");
    }

    JceInputStream(TarsInputStream in) {
        this.in = in;
    }

    public int read(int value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    public long read(long value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    public boolean read(boolean value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    public String readString(int tag, boolean required) {
        return in.readString(tag, required);
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        return in.read(value, tag, required);
    }

    public JceStruct read(JceStruct template, int tag, boolean required) {
        return (JceStruct) in.read((TarsStructBase) template, tag, required);
    }

    public <T> Object read(T template, int tag, boolean required) {
        return in.read(template, tag, required);
    }
}
