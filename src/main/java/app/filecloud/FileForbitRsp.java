/*
 * Holds the reply to a forbid request: one CloudResult, serialized through the JCE stream API as
 * required tag 1. writeTo, readFrom and the two display methods each touch only that field. The
 * tag number has to stay the same on both sides of the exchange.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileForbitRsp extends JceStruct implements Cloneable {
    /**
     * A static CloudResult template shared by all instances, which jis.read uses to know the type
     * of tag 1.
     */
    static CloudResult defaultResult = new CloudResult();
    public CloudResult result = null;

    public FileForbitRsp() {
    }

    /**
     * Returns the clone from the superclass. The catch is not expected to run because the class is
     * Cloneable, and it would yield null only if assertions were disabled.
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
     * Equality depends on result alone. A null argument returns false, and an argument that is not
     * a FileForbitRsp makes the cast throw.
     */
    public boolean contentEquals(Object anObject) {
        if (anObject == null) {
            return false;
        }
        return JceUtil.equals(this.result, ((FileForbitRsp) anObject).result);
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
        // Tag 1 is declared required when it is decoded.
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

    public FileForbitRsp(CloudResult result) {
        this.result = result;
    }

    public String className() {
        return "FileCloud.FileForbitRsp";
    }

    public String fullClassName() {
        return "FileCloud.FileForbitRsp";
    }

    public CloudResult getResult() {
        return this.result;
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }
}
