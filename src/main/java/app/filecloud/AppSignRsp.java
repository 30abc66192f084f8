/*
 * Carries a response made of a required result at tag 1 and an optional auth record at tag 2, and
 * converts it to and from the JCE tagged wire format and to readable text. readFrom and writeTo
 * must use the same tag numbers and required flags so that an encoded instance decodes back to the
 * same fields. equals compares both fields through JceUtil.equals, and printing goes field by
 * field through JceDisplayer.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppSignRsp extends JceStruct implements Cloneable {
    // Templates used when decoding the struct fields.
    static CloudResult resultTemplate = new CloudResult();
    static StAuth authTemplate = new StAuth();
    public CloudResult result = null;
    public StAuth auth = null;

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.auth, "auth");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // The flag is true for every field except the last, so only the last field is printed
        // without a trailing separator.
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.auth, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppSignRsp)) {
            return false;
        }
        AppSignRsp t = (AppSignRsp) o;
        if (!(JceUtil.equals(this.result, t.result) && JceUtil.equals(this.auth, t.auth))) {
            return false;
        }
        return true;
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
        // Tag 1 is required, so input that lacks it makes the read fail instead of leaving result
        // unset.
        this.result = (CloudResult) _is.read(resultTemplate, 1, true);
        this.auth = (StAuth) _is.read(authTemplate, 2, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Written with no null check because the reader requires tag 1.
        _os.write(this.result, 1);
        // Auth is optional on both sides: when it is null, tag 2 is left out, and a later readFrom
        // treats it as missing.
        if (this.auth != null) {
            _os.write(this.auth, 2);
        }
    }

    public String className() {
        return "FileCloud.AppSignRsp";
    }

    public String fullClassName() {
        return "FileCloud.AppSignRsp";
    }

    public void setResult(CloudResult result2) {
        this.result = result2;
    }

    public void setAuth(StAuth auth2) {
        this.auth = auth2;
    }

    public AppSignRsp() {
    }

    public AppSignRsp(CloudResult result2, StAuth auth2) {
        this.result = result2;
        this.auth = auth2;
    }

    public CloudResult getResult() {
        return this.result;
    }

    public StAuth getAuth() {
        return this.auth;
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
