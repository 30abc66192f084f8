/*
 * Carries a delete request as a JCE message: an auth struct, a url, an int type, a bucket and a
 * file id, under tags 1 to 5. readFrom and writeTo must use the same tag numbers for a message to
 * survive an encode/decode round trip. Tags 1 and 2 are read as required, and tags 3 to 5 as
 * optional. display, displaySimple and isSameAs walk the five fields in one fixed order, and copy
 * returns a clone through the inherited clone.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDeleteReq extends JceStruct implements Cloneable {
    /**
     * Passed to the stream reader as the template that tells it which struct type to decode for
     * tag 1.
     */
    static StAuth defaultAuth = new StAuth ();
    static int defaultType = 0;
    public StAuth auth = null;
    public String url = "";
    public int type = 0;
    public String bucket = "";
    public String fileId = "";

    public FileDeleteReq() {
    }

    public FileDeleteReq(StAuth auth, String url, int type, String bucket, String fileId) {
        this.auth = auth;
        this.url = url;
        this.type = type;
        this.bucket = bucket;
        this.fileId = fileId;
    }

    public String className() {
        return "FileCloud.FileDeleteReq";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // The boolean argument marks the tag as required; here auth and url must be present in the
        // input.
        this.auth = (StAuth) inputStream.read(defaultAuth, 1, true);
        this.url = inputStream.readString(2, true);
        // Passing the current value as the default means a missing tag 3 leaves type unchanged, 0
        // on a freshly built object.
        this.type = inputStream.read(this.type, 3, false);
        this.bucket = inputStream.readString(4, false);
        this.fileId = inputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // auth, url and type are written unconditionally, matching the required tags the reader
        // expects.
        outputStream.write(this.auth, 1);
        outputStream.write(this.url, 2);
        outputStream.write(this.type, 3);
        // A null optional string is skipped, so tag 4 or 5 is simply absent from the encoding
        // rather than written as empty.
        if (this.bucket != null) {
            outputStream.write(this.bucket, 4);
        }
        if (this.fileId != null) {
            outputStream.write(this.fileId, 5);
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.auth, "auth");
        jceDisplayer.display(this.url, "url");
        jceDisplayer.display(this.type, "type");
        jceDisplayer.display(this.bucket, "bucket");
        // Display labels are all lowercase, so this one reads "fileid" while the field is fileId.
        jceDisplayer.display(this.fileId, "fileid");
    }

    public boolean isSameAs(Object object) {
        if (object == null) {
            return false;
        }
        // The cast assumes the argument is a FileDeleteReq; only null is screened out before it.
        FileDeleteReq fileDeleteReq = (FileDeleteReq) object;
        return JceUtil.equals(this.auth, fileDeleteReq.auth) && JceUtil.equals(this.url, fileDeleteReq.url) && JceUtil.equals(this.type, fileDeleteReq.type) && JceUtil.equals(this.bucket, fileDeleteReq.bucket) && JceUtil.equals(this.fileId, fileDeleteReq.fileId);
    }

    public String fullClassName() {
        return "FileCloud.FileDeleteReq";
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.auth, true);
        jceDisplayer.displaySimple(this.url, true);
        jceDisplayer.displaySimple(this.type, true);
        jceDisplayer.displaySimple(this.bucket, true);
        // Every field but the last passes true to ask for a separator after its value, so the list
        // ends without one.
        jceDisplayer.displaySimple(this.fileId, false);
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getUrl() {
        return this.url;
    }

    public int getType() {
        return this.type;
    }

    public String getBucket() {
        return this.bucket;
    }

    public String getFileId() {
        return this.fileId;
    }

    /**
     * Throws and catches its own exception, prints its stack trace and returns 0; nothing
     * propagates to the caller.
     */
    public int failNoKey() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Implementing Cloneable lets the inherited clone succeed; the catch branch returns null only
     * if it does not.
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
