/*
 * Mirrors AuthReq on the response side, carrying one result struct at tag 1 that both readFrom and
 * writeTo treat as mandatory. Code that decodes it can rely on result having been read from the
 * stream, because a missing tag makes decoding fail. Code that encodes it must set result first.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthRsp extends JceStruct implements Cloneable {
    // Template used when decoding the result field.
    static CloudResult resultTemplate = new CloudResult();
    public CloudResult result = null;

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.result, "result");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).displaySimple(this.result, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AuthRsp)) {
            return false;
        }
        return JceUtil.equals(this.result, ((AuthRsp) o).result);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        // Required read at tag 1. The same tag is written below, and changing one without the
        // other breaks decoding of encoded responses.
        this.result = (CloudResult) _is.read(resultTemplate, 1, true);
    }

    public void writeTo(JceOutputStream _os) {
        // Written unconditionally, matching the required read.
        _os.write(this.result, 1);
    }

    public String className() {
        return "FileCloud.AuthRsp";
    }

    public String fullClassName() {
        return "FileCloud.AuthRsp";
    }

    public void setResult(CloudResult result2) {
        this.result = result2;
    }

    public AuthRsp() {
    }

    public AuthRsp(CloudResult result2) {
        this.result = result2;
    }

    public CloudResult getResult() {
        return this.result;
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }
}
