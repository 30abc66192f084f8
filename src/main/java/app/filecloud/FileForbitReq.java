/*
 * Builds the request that forbids or recovers a file and serializes it as a JCE struct. It has six
 * fields: auth and url under tags 1 and 2, which are required, and type, bucket, fileId and
 * recover under tags 3 to 6, which are optional. readFrom fills the fields from a stream and
 * writeTo emits them in the same tag order. The two methods have to change together, or messages
 * from the peer will decode into the wrong fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileForbitReq extends JceStruct implements Cloneable {
    /**
     * A shared StAuth prototype that tells jis.read which struct type to decode for tag 1.
     */
    static StAuth defaultAuth = new StAuth();
    static int defaultCount = 0;
    public StAuth auth = null;
    public String bucket = "";
    public String fileId = "";
    public int recover = 0;
    public int type = 0;
    public String url = "";

    public FileForbitReq() {
    }

    /**
     * Uses the same clone pattern as the other structs: Cloneable is implemented, so the catch is
     * treated as unreachable.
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
     * All six fields must match, and JceUtil.equals compares the two ints by value. Null gives
     * false, and an object of another type throws ClassCastException at the cast.
     */
    public boolean contentEquals(Object anObject) {
        if (anObject == null) {
            return false;
        }
        FileForbitReq other = (FileForbitReq) anObject;
        return JceUtil.equals(this.auth, other.auth) && JceUtil.equals(this.url, other.url) && JceUtil.equals(this.type, other.type) && JceUtil.equals(this.bucket, other.bucket) && JceUtil.equals(this.fileId, other.fileId) && JceUtil.equals(this.recover, other.recover);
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
        // Tags 1 and 2 are read as required (true). The later tags are optional (false), so an
        // older or smaller message can leave them out.
        this.auth = (StAuth) jis.read(defaultAuth, 1, true);
        this.url = jis.readString(2, true);
        // The current field value is passed as the default. When tag 3 is missing, a freshly
        // constructed request therefore keeps type 0, and a reused one keeps its previous value.
        this.type = jis.read(this.type, 3, false);
        this.bucket = jis.readString(4, false);
        this.fileId = jis.readString(5, false);
        this.recover = jis.read(this.recover, 6, false);
    }

    public void writeTo(JceOutputStream jos) {
        jos.write(this.auth, 1);
        jos.write(this.url, 2);
        jos.write(this.type, 3);
        // bucket and fileId are written only when non-null. A null value leaves tag 4 or 5 out of
        // the output, and readFrom already treats both tags as optional.
        if (this.bucket != null) {
            jos.write(this.bucket, 4);
        }
        if (this.fileId != null) {
            jos.write(this.fileId, 5);
        }
        // recover is a primitive, so it is always written, including the value 0.
        jos.write(this.recover, 6);
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.auth, "auth");
        _os.display(this.url, "url");
        _os.display(this.type, "type");
        _os.display(this.bucket, "bucket");
        // The printed label is "fileid", not the field name.
        _os.display(this.fileId, "fileid");
        _os.display(this.recover, "recover");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        // The flag is true for every field except recover, the last one, which marks the end of
        // the field sequence.
        _os.displaySimple(this.auth, true);
        _os.displaySimple(this.url, true);
        _os.displaySimple(this.type, true);
        _os.displaySimple(this.bucket, true);
        _os.displaySimple(this.fileId, true);
        _os.displaySimple(this.recover, false);
    }

    /**
     * The values are stored exactly as given, and no null check is made. writeTo skips bucket and
     * fileId when they are null, but it always writes auth and url.
     */
    public FileForbitReq(StAuth auth, String url, int type, String bucket, String fileId, int recover) {
        this.auth = auth;
        this.url = url;
        this.type = type;
        this.bucket = bucket;
        this.fileId = fileId;
        this.recover = recover;
    }

    public String className() {
        return "FileCloud.FileForbitReq";
    }

    public String fullClassName() {
        return "FileCloud.FileForbitReq";
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBucket() {
        return this.bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getRecover() {
        return this.recover;
    }

    public void setRecover(int recover) {
        this.recover = recover;
    }
}
