/*
 * Holds the reply to a move: a CloudResult under required tag 1, then a url and a fileId under
 * optional tags 2 and 3. readFrom and writeTo go through the tags in the same ascending order. The
 * null checks in writeTo pair with the optional flags in readFrom, so a reply without url or
 * fileId still round-trips.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileMoveRsp extends JceStruct implements Cloneable {
    /**
     * A shared CloudResult prototype that tells the decoder the type of tag 1.
     */
    static CloudResult defaultResult = new CloudResult();
    public String fileId = "";
    public CloudResult result = null;
    public String url = "";

    public FileMoveRsp() {
    }

    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * result, url and fileId must all be equal. Null gives false, and an argument of another class
     * throws ClassCastException at the cast.
     */
    public boolean contentEquals(Object anObject) {
        if (anObject == null) {
            return false;
        }
        FileMoveRsp other = (FileMoveRsp) anObject;
        return JceUtil.equals(this.result, other.result) && JceUtil.equals(this.url, other.url) && JceUtil.equals(this.fileId, other.fileId);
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
        // Only tag 1 is required. The false flags let a reply without url or fileId still decode.
        this.result = (CloudResult) jis.read(defaultResult, 1, true);
        this.url = jis.readString(2, false);
        this.fileId = jis.readString(3, false);
    }

    public void writeTo(JceOutputStream jos) {
        jos.write(this.result, 1);
        // A null url or fileId is left out of the stream rather than written, which matches the
        // optional reads of tags 2 and 3.
        if (this.url != null) {
            jos.write(this.url, 2);
        }
        if (this.fileId != null) {
            jos.write(this.fileId, 3);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.result, "result");
        _os.display(this.url, "url");
        // Labels the field "fileid" in lower case.
        _os.display(this.fileId, "fileid");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // Only the last value passes false, which closes the sequence after fileId.
        _os.displaySimple(this.result, true);
        _os.displaySimple(this.url, true);
        _os.displaySimple(this.fileId, false);
    }

    /**
     * The arguments are stored as given, and any of them may be null. writeTo still writes result
     * without a check.
     */
    public FileMoveRsp(CloudResult result, String url, String fileId) {
        this.result = result;
        this.url = url;
        this.fileId = fileId;
    }

    public String className() {
        return "FileCloud.FileMoveRsp";
    }

    public String fullClassName() {
        return "FileCloud.FileMoveRsp";
    }

    public CloudResult getResult() {
        return this.result;
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
