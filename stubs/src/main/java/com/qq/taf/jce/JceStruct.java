// Stand-in for the JCE runtime (com.qq.taf.jce), which no registry serves: the structs of app.filecloud
// extend this; the encoding itself is handed on to the served Tars runtime (tars-core), the same wire format.
package com.qq.taf.jce;

import com.qq.tars.protocol.tars.TarsInputStream;
import com.qq.tars.protocol.tars.TarsOutputStream;
import com.qq.tars.protocol.tars.TarsStructBase;

public abstract class JceStruct extends TarsStructBase {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    @Override
    public final void writeTo(TarsOutputStream os) {
        writeTo((JceOutputStream) os);
    }

    @Override
    public final void readFrom(TarsInputStream is) {
        readFrom(new JceInputStream(is));
    }
}
