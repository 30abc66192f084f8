/*
 * Holds a request that names a bucket path, with auth data and an int flag, in JCE tagged form.
 * writeTo emits auth at tag 0, path at tag 1 and flag at tag 2, and readFrom decodes the same
 * tags, so the two must change together to stay compatible with the peer. display and
 * displaySimple render the fields for logs, isSameAs compares them field by field, and the
 * accessors wrap the public fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * proto:获取bucket属性请求
 */
public final class BucketStatReq extends JceStruct
        implements Cloneable {

    public StAuth auth = null;
    public String path = "";
    public int flag = 0;

    public BucketStatReq() {
    }

    public BucketStatReq(StAuth auth, String path, int flag) {
        this.auth = auth;
        this.path = path;
        this.flag = flag;
    }

    /**
     * A null auth or path is left out of the stream rather than written, while flag is a primitive
     * and always goes out; a default instance, whose auth is null and path an empty string, emits
     * only tags 1 and 2.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.auth)
            _os.write(this.auth, 0);
        if (null != this.path)
            _os.write(this.path, 1);
        _os.write(this.flag, 2);
    }

    /**
     * Prototype handed to the reader so it knows which struct type to decode at tag 0; being
     * static, one instance serves every BucketStatReq.
     */
    static StAuth defaultAuth = new StAuth();
    static int defaultFlag = 0;

    public void readFrom(JceInputStream _is) {
        this.auth = (app.filecloud.StAuth) _is.read(defaultAuth, 0, false);
        this.path = _is.readString(1, false);
        // Every tag is read as optional, and the current flag value is passed as the fallback used
        // when tag 2 is absent.
        this.flag = _is.read(this.flag, 2, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.auth, "auth");
        _ds.display(this.path, "path");
        _ds.display(this.flag, "flag");
    }


    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.auth, true);
        _ds.displaySimple(this.path, true);
        _ds.displaySimple(this.flag, false);
    }

    public boolean isSameAs(Object o) {
        if (o == null)
            return false;
        BucketStatReq t = (BucketStatReq) o;
        return (JceUtil.equals(this.auth, t.auth) && JceUtil.equals(this.path, t.path) && JceUtil.equals(this.flag, t.flag));
    }

    public Object shallowCopy() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public String className() {
        return "FileCloud.BucketStatReq";
    }

    public String fullClassName() {
        return "FileCloud.BucketStatReq";
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * No key fields are defined: prints the error and returns 0.
     */
    public int keyHash() {
        try {
            // The exception is thrown and caught at once only so a stack trace showing the caller
            // gets printed; nothing propagates.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
