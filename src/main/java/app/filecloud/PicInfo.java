/*
 * Holds a tag, width and height as three long values in a JCE struct, written and read under tags
 * 1, 2 and 3 in that order. All three tags are always written, since primitive fields cannot be
 * null, and all three are required on read. display and displaySimple print the values, and the
 * accessors wrap the public fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class PicInfo extends JceStruct implements Cloneable {
    public long height;
    public long tag;
    public long width;

    /**
     * readFrom passes each field's current value as the default, which is zero for an instance
     * made here.
     */
    public PicInfo() {
        this.tag = 0;
        this.width = 0;
        this.height = 0;
    }

    public PicInfo(long tag, long width, long height) {
        this.tag = tag;
        this.width = width;
        this.height = height;
    }

    public boolean isEqualTo(Object anObject) {
        if (anObject == null) {
            return false;
        }
        PicInfo tmp = (PicInfo) anObject;
        // Compares the three values in turn; an argument of another type makes the cast throw
        // ClassCastException.
        return JceUtil.equals(this.tag, tmp.tag) && JceUtil.equals(this.width, tmp.width) && JceUtil.equals(this.height, tmp.height);
    }

    // No key fields are defined, so this always reports the error and returns 0
    public int keyHash() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.tag, 1);
        _os.write(this.width, 2);
        _os.write(this.height, 3);
    }

    public void readFrom(JceInputStream _is) {
        // The true flag marks each of the three tags as required.
        this.tag = _is.read(this.tag, 1, true);
        this.width = _is.read(this.width, 2, true);
        this.height = _is.read(this.height, 3, true);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.tag, "tag");
        _ds.display(this.width, "width");
        _ds.display(this.height, "height");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Values print in tag order, and only the last call passes false.
        _ds.displaySimple(this.tag, true);
        _ds.displaySimple(this.width, true);
        _ds.displaySimple(this.height, false);
    }

    public Object copy() {
        Object o = null;
        try {
            // If clone throws, the result stays null unless assertions are enabled, in which case
            // an AssertionError is raised.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getFullClassName() {
        return "FileCloud.stPicInfo";
    }

    public String getClassName() {
        return "FileCloud.stPicInfo";
    }

    public long getTag() {
        return this.tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public long getWidth() {
        return this.width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public long getHeight() {
        return this.height;
    }

    public void setHeight(long height) {
        this.height = height;
    }
}
