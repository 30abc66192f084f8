/*
 * Encodes and decodes a request holding one auth record, which the JCE format carries at tag 1 and
 * treats as required. readFrom fails on input that lacks tag 1, and writeTo writes the field with
 * no null check. Callers should therefore set auth, through the constructor or setAuth, before
 * encoding.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AuthReq extends JceStruct implements Cloneable {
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
        if (!(o instanceof AuthReq)) {
            return false;
        }
        return JceUtil.equals(this.auth, ((AuthReq) o).auth);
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
        // Required read: input without tag 1 makes decoding fail rather than leaving auth null.
        this.auth = (StAuth) _is.read(authTemplate, 1, true);
    }

    public void writeTo(JceOutputStream _os) {
        // Unlike the types with optional fields, there is no null check here. The tag must match
        // the 1 used in readFrom.
        _os.write(this.auth, 1);
    }

    public String className() {
        return "FileCloud.AuthReq";
    }

    public String fullClassName() {
        return "FileCloud.AuthReq";
    }

    public void setAuth(StAuth auth2) {
        this.auth = auth2;
    }

    public AuthReq() {
    }

    public AuthReq(StAuth auth2) {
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
