/*
 * Holds the reply to a directory update, which is a single CloudResult, and moves it to and from
 * the JCE binary stream under tag 1. readFrom and writeTo must keep the same tag number, because
 * the other side matches fields by tag and not by position. display and displaySimple print the
 * same field as text.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDirUpdateRsp extends JceStruct implements Cloneable {
    /**
     * One prototype shared by every instance and passed to jis.read, so that the stream decodes
     * tag 1 as a CloudResult.
     */
    static CloudResult defaultResult = new CloudResult();
    public CloudResult result = null;

    public FileDirUpdateRsp() {
    }

    /**
     * The class implements Cloneable, so the catch should not run: the assert marks it as
     * unreachable, and with assertions disabled the method would return null.
     */
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Compares only result. A null argument gives false, and an argument of any other type fails
     * the cast with a ClassCastException.
     */
    public boolean contentEquals(Object anObject) {
        if (anObject == null) {
            return false;
        }
        return JceUtil.equals(this.result, ((FileDirUpdateRsp) anObject).result);
    }

    // No key fields are defined, so this only reports the problem and returns 0.
    public int keyHashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jis) {
        // The true flag declares tag 1 required to the decoder.
        this.result = (CloudResult) jis.read(defaultResult, 1, true);
    }

    public void writeTo(JceOutputStream jos) {
        jos.write(this.result, 1);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.result, "result");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(this.result, false);
    }

    public FileDirUpdateRsp(CloudResult result) {
        this.result = result;
    }

    public String className() {
        return "FileCloud.FileDirUpdateRsp";
    }

    public String fullClassName() {
        return "FileCloud.FileDirUpdateRsp";
    }

    public CloudResult getResult() {
        return this.result;
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }
}
