/*
 * Wraps an optional result at tag 0 as a JCE struct for encoding, decoding, printing and
 * comparison. The read side does not require tag 0, and the write side omits it when result is
 * null, so an instance without a result encodes to an empty struct. This differs from AuthRsp,
 * which keeps its result at tag 1 and requires it.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppUpdateRsp extends JceStruct implements Cloneable {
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
        if (!(o instanceof AppUpdateRsp)) {
            return false;
        }
        // Equality depends only on result, compared through JceUtil.equals.
        return JceUtil.equals(this.result, ((AppUpdateRsp) o).result);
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
        // Optional read, so a missing tag 0 leaves result null instead of failing.
        this.result = (CloudResult) _is.read(resultTemplate, 0, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Only a present result is written, matching the optional read above.
        if (this.result != null) {
            _os.write(this.result, 0);
        }
    }

    public String className() {
        return "FileCloud.AppUpdateRsp";
    }

    public String fullClassName() {
        return "FileCloud.AppUpdateRsp";
    }

    public void setResult(CloudResult result2) {
        this.result = result2;
    }

    public AppUpdateRsp() {
    }

    public AppUpdateRsp(CloudResult result2) {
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
