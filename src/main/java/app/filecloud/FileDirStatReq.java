/*
 * Carries a stat request as a JCE message: an auth struct, a path and an int type, under tags 1 to
 * 3. readFrom requires tags 1 and 2 and treats type as optional, while writeTo emits all three
 * unconditionally. A new object starts with type 1, so decoding a stream without tag 3 leaves type
 * at 1. display, displaySimple and isSameAs follow the same three fields in the same order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDirStatReq extends JceStruct implements Cloneable {
    /**
     * Template passed to the reader for the nested auth struct at tag 1.
     */
    static StAuth defaultAuth = new StAuth ();
    static int defaultType = 0;
    public StAuth auth = null;
    public String path = "";
    /**
     * Starts at 1, so a fresh object differs from the other requests here, whose type starts at 0.
     */
    public int type = 1;

    public FileDirStatReq() {
    }

    public FileDirStatReq(StAuth auth, String path, int type) {
        this.auth = auth;
        this.path = path;
        this.type = type;
    }

    public String className() {
        return "FileCloud.FileDirStatReq";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.auth = (StAuth) inputStream.read(defaultAuth, 1, true);
        this.path = inputStream.readString(2, true);
        // The current value is the fallback, so decoding tags 1 and 2 alone into a new
        // FileDirStatReq leaves type at 1.
        this.type = inputStream.read(this.type, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // type is a primitive and always written, so tag 3 is present in every encoding.
        outputStream.write(this.auth, 1);
        outputStream.write(this.path, 2);
        outputStream.write(this.type, 3);
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.auth, "auth");
        jceDisplayer.display(this.path, "path");
        jceDisplayer.display(this.type, "type");
    }

    public boolean isSameAs(Object object) {
        if (object == null) {
            return false;
        }
        // The cast assumes a FileDirStatReq; null is the only case rejected before it.
        FileDirStatReq fileDirStatReq = (FileDirStatReq) object;
        return JceUtil.equals(this.auth, fileDirStatReq.auth) && JceUtil.equals(this.path, fileDirStatReq.path) && JceUtil.equals(this.type, fileDirStatReq.type);
    }

    public String fullClassName() {
        return "FileCloud.FileDirStatReq";
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.auth, true);
        jceDisplayer.displaySimple(this.path, true);
        // Only the final field passes false, omitting the trailing separator.
        jceDisplayer.displaySimple(this.type, false);
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public String getPath() {
        return this.path;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Prints the stack trace of a self-thrown exception and returns 0.
     */
    public int failNoKey() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }
}
