/*
 * Wraps a single optional auth record as a JCE struct under tag 0 so it can be encoded, decoded,
 * printed and compared. Unlike AuthReq, which requires its field, this type treats tag 0 as
 * optional on both read and write. An instance with a null auth therefore encodes to no fields and
 * decodes back with auth absent.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppStatReq extends JceStruct implements Cloneable {
    // Template used when decoding the auth field.
    static StAuth authTemplate = new StAuth();
    public StAuth auth = null;

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.auth, "auth");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).displaySimple(this.auth, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppStatReq)) {
            return false;
        }
        // Equality depends on auth alone, compared through JceUtil.equals.
        return JceUtil.equals(this.auth, ((AppStatReq) o).auth);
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
        // Optional read: when tag 0 is absent, decoding does not fail and auth ends up null.
        this.auth = (StAuth) _is.read(authTemplate, 0, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Skipping null keeps tag 0 out of the encoded form, which the optional read above
        // accepts.
        if (this.auth != null) {
            _os.write(this.auth, 0);
        }
    }

    public String className() {
        return "FileCloud.AppStatReq";
    }

    public String fullClassName() {
        return "FileCloud.AppStatReq";
    }

    public void setAuth(StAuth auth2) {
        this.auth = auth2;
    }

    public AppStatReq() {
    }

    public AppStatReq(StAuth auth2) {
        this.auth = auth2;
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
