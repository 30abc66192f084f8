/*
 * Holds a status response: an optional result at tag 0, an optional list of key pairs at tag 1,
 * and two long values, ctime and mtime, at tags 2 and 3, all in JCE tagged form. The static block
 * must put one element into the list template before readFrom runs, because the decoder takes the
 * list's element type from that element; as a static initializer it runs when the class loads.
 * Every field is optional on read, so a partial message still decodes. writeTo drops only the null
 * reference fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppStatRsp extends JceStruct implements Cloneable {
    // Templates used when decoding the struct and list fields.
    static CloudResult resultTemplate = new CloudResult();
    static ArrayList<AppKeyPair> keysTemplate = new ArrayList<>();
    public CloudResult result = null;
    public ArrayList<AppKeyPair> keys = null;
    /**
     * Starts at 0 and changes only through a setter, the constructor or a decode that finds tag 2.
     */
    public long ctime = 0;
    public long mtime = 0;

    static {
        // The list template needs one element to tell the decoder the element type.
        AppKeyPair keyPair = new AppKeyPair();
        keysTemplate.add(keyPair);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.keys, "keys");
        _ds.display(this.ctime, "ctime");
        _ds.display(this.mtime, "mtime");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.keys, true);
        _ds.displaySimple(this.ctime, true);
        _ds.displaySimple(this.mtime, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof AppStatRsp)) {
            return false;
        }
        AppStatRsp t = (AppStatRsp) o;
        if (!(JceUtil.equals(this.result, t.result) && JceUtil.equals(this.keys, t.keys) && JceUtil.equals(this.ctime, t.ctime) && JceUtil.equals(this.mtime, t.mtime))) {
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
        this.result = (CloudResult) _is.read(resultTemplate, 0, false);
        // Raw cast: the decoded list's element type comes from the template element, not from the
        // generic type, which is erased at run time.
        this.keys = (ArrayList) _is.read(keysTemplate, 1, false);
        // The current value is passed in and returned unchanged when tag 2 is missing. For
        // example, a reused instance holding ctime 5 still holds 5 after decoding input that lacks
        // tag 2.
        this.ctime = _is.read(this.ctime, 2, false);
        this.mtime = _is.read(this.mtime, 3, false);
    }

    /**
     * Worked case: result null, keys holding two pairs, ctime 10 and mtime 0 produces tags 1, 2
     * and 3. Tag 3 is still written with 0, because a long has no null to test.
     */
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.keys != null) {
            _os.write(this.keys, 1);
        }
        // Primitive fields are always written, so tags 2 and 3 are present in every encoding from
        // this method.
        _os.write(this.ctime, 2);
        _os.write(this.mtime, 3);
    }

    public String className() {
        return "FileCloud.AppStatRsp";
    }

    public String fullClassName() {
        return "FileCloud.AppStatRsp";
    }

    public void setResult(CloudResult result2) {
        this.result = result2;
    }

    public void setKeys(ArrayList<AppKeyPair> keys2) {
        this.keys = keys2;
    }

    public void setCtime(long ctime2) {
        this.ctime = ctime2;
    }

    public void setMtime(long mtime2) {
        this.mtime = mtime2;
    }

    public AppStatRsp() {
    }

    public AppStatRsp(CloudResult result2, ArrayList<AppKeyPair> keys2, long ctime2, long mtime2) {
        this.result = result2;
        this.keys = keys2;
        this.ctime = ctime2;
        this.mtime = mtime2;
    }

    public CloudResult getResult() {
        return this.result;
    }

    public ArrayList<AppKeyPair> getKeys() {
        return this.keys;
    }

    public long getCtime() {
        return this.ctime;
    }

    public long getMtime() {
        return this.mtime;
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
