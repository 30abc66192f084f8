/*
 * Carries a stat response as a JCE message: a required CloudResult and an optional FileInfo.
 * Unlike the other messages in this package, its tags start at 0, so result sits at tag 0 and info
 * at tag 1, and readFrom and writeTo must keep that numbering. display, displaySimple and isSameAs
 * cover the same two fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDirStatRsp extends JceStruct implements Cloneable {
    /**
     * Template used to decode tag 0 as a CloudResult.
     */
    static CloudResult defaultResult = new CloudResult ();
    /**
     * Template used to decode tag 1 as a FileInfo.
     */
    static FileInfo defaultInfo = new FileInfo ();
    public CloudResult result = null;
    public FileInfo info = null;

    public FileDirStatRsp() {
    }

    public FileDirStatRsp(CloudResult result, FileInfo info) {
        this.result = result;
        this.info = info;
    }

    public String className() {
        return "FileCloud.FileDirStatRsp";
    }

    public void setInfo(FileInfo info) {
        this.info = info;
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // result is required at tag 0, and info at tag 1 may be absent from the stream.
        this.result = (CloudResult) inputStream.read(defaultResult, 0, true);
        this.info = (FileInfo) inputStream.read(defaultInfo, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.result, 0);
        // A null info is not written, so the encoding then holds tag 0 only.
        if (this.info != null) {
            outputStream.write(this.info, 1);
        }
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.result, "result");
        jceDisplayer.display(this.info, "info");
    }

    public boolean isSameAs(Object object) {
        if (object == null) {
            return false;
        }
        // Assumes the argument is a FileDirStatRsp and compares both fields through
        // JceUtil.equals.
        FileDirStatRsp fileDirStatRsp = (FileDirStatRsp) object;
        return JceUtil.equals(this.result, fileDirStatRsp.result) && JceUtil.equals(this.info, fileDirStatRsp.info);
    }

    public String fullClassName() {
        return "FileCloud.FileDirStatRsp";
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.result, true);
        // The last field passes false, so no separator follows info.
        jceDisplayer.displaySimple(this.info, false);
    }

    public CloudResult getResult() {
        return this.result;
    }

    public FileInfo getInfo() {
        return this.info;
    }

    public int failNoKey() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns a clone via the inherited clone, or null if cloning is refused.
     */
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }
}
