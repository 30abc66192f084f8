/*
 * Holds a status code and message as a JCE struct and converts it to and from the tagged binary
 * format. writeTo puts ret under tag 1 and msg under tag 2, and readFrom reads them back from the
 * same tags. display and displaySimple render the two fields as text, and the accessors give plain
 * get and set access to the public fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CloudResult extends JceStruct implements Cloneable {
    public String msg;
    public int ret;

    public CloudResult() {
        this.ret = 0;
        this.msg = "";
    }

    public CloudResult(int ret, String msg) {
        this.ret = ret;
        this.msg = msg;
    }

    public boolean isEqualTo(Object anObject) {
        if (anObject == null) {
            return false;
        }
        CloudResult tmp = (CloudResult) anObject;
        // The cast means a non-null argument of another type throws ClassCastException instead of
        // returning false.
        return JceUtil.equals(this.ret, tmp.ret) && JceUtil.equals(this.msg, tmp.msg);
    }

    // No key fields are defined, so this always reports the error and returns 0
    public int keyHash() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.ret, 1);
        // A null msg is left out of the stream; readFrom treats tag 2 as optional, so such a
        // record still decodes.
        if (this.msg != null) {
            _os.write(this.msg, 2);
        }
    }

    public void readFrom(JceInputStream _is) {
        // The current ret is passed as the default, and the true flag marks tag 1 as required.
        this.ret = _is.read(this.ret, 1, true);
        this.msg = _is.readString(2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.ret, "ret");
        _ds.display(this.msg, "msg");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.ret, true);
        _ds.displaySimple(this.msg, false);
    }

    public Object copy() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getFullClassName() {
        return "FileCloud.stResult";
    }

    public String getClassName() {
        return "FileCloud.stResult";
    }

    public int getRet() {
        return this.ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
