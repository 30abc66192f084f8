/*
 * Carries an update request: an optional auth record at tag 0 and an optional list of key pairs at
 * tag 1, encoded and decoded as a JCE struct. The list template filled by the static block gives
 * the decoder its element type, so it must hold an element before the first readFrom. Each field
 * is written only when non-null and read as optional, so the pair round-trips whichever of the two
 * fields are present.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppUpdateReq extends JceStruct implements Cloneable {
    // Templates used when decoding the struct and list fields.
    static StAuth authTemplate = new StAuth();
    static ArrayList<AppKeyPair> keysTemplate = new ArrayList<>();
    public StAuth auth = null;
    public ArrayList<AppKeyPair> keys = null;

    static {
        // The list template needs one element to tell the decoder the element type.
        AppKeyPair keyPair = new AppKeyPair();
        keysTemplate.add(keyPair);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.auth, "auth");
        _ds.display(this.keys, "keys");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.auth, true);
        _ds.displaySimple(this.keys, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppUpdateReq)) {
            return false;
        }
        AppUpdateReq t = (AppUpdateReq) o;
        // Both fields must match; auth is compared first, and keys is checked only if auth
        // matches.
        if (!JceUtil.equals(this.auth, t.auth) || !JceUtil.equals(this.keys, t.keys)) {
            return false;
        }
        return true;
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
        this.auth = (StAuth) _is.read(authTemplate, 0, false);
        // Raw cast, as in AppStatRsp: the list elements are built from the template element's
        // type.
        this.keys = (ArrayList) _is.read(keysTemplate, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.auth != null) {
            _os.write(this.auth, 0);
        }
        // A null list is left out entirely. An empty list is not null, so it is still written
        // under tag 1.
        if (this.keys != null) {
            _os.write(this.keys, 1);
        }
    }

    public String className() {
        return "FileCloud.AppUpdateReq";
    }

    public String fullClassName() {
        return "FileCloud.AppUpdateReq";
    }

    public void setAuth(StAuth auth2) {
        this.auth = auth2;
    }

    public void setKeys(ArrayList<AppKeyPair> keys2) {
        this.keys = keys2;
    }

    public AppUpdateReq() {
    }

    public AppUpdateReq(StAuth auth2, ArrayList<AppKeyPair> keys2) {
        this.auth = auth2;
        this.keys = keys2;
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public ArrayList<AppKeyPair> getKeys() {
        return this.keys;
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
