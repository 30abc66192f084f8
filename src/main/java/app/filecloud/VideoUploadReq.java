/*
 * Describes a video upload request, made of a title, a description and a long cover frame value,
 * as a JCE struct under tags 1 to 3. writeTo and readFrom walk the tags in the same order, with
 * only the title required on read; desc and coverFrame are optional. The display methods label
 * fields with schema names, and getClassName reports the schema name rather than this class name.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoUploadReq extends JceStruct implements Cloneable {
    public long coverFrame;
    public String desc;
    public String title;

    /**
     * Defaults give empty strings and a zero cover frame, so readFrom on a new instance falls back
     * to zero if tag 3 is absent.
     */
    public VideoUploadReq() {
        this.title = "";
        this.desc = "";
        this.coverFrame = 0;
    }

    public VideoUploadReq(String title, String desc, long coverFrame) {
        this.title = title;
        this.desc = desc;
        this.coverFrame = coverFrame;
    }

    public boolean isEqualTo(Object anObject) {
        if (anObject == null) {
            return false;
        }
        VideoUploadReq tmp = (VideoUploadReq) anObject;
        return JceUtil.equals(this.title, tmp.title) && JceUtil.equals(this.desc, tmp.desc) && JceUtil.equals(this.coverFrame, tmp.coverFrame);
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
        // Title is written unconditionally, matching its required flag on read, while a null desc
        // is left out.
        _os.write(this.title, 1);
        if (this.desc != null) {
            _os.write(this.desc, 2);
        }
        _os.write(this.coverFrame, 3);
    }

    public void readFrom(JceInputStream _is) {
        this.title = _is.readString(1, true);
        this.desc = _is.readString(2, false);
        // The current coverFrame is passed as the default for when tag 3 is absent.
        this.coverFrame = _is.read(this.coverFrame, 3, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.title, "title");
        _ds.display(this.desc, "desc");
        // The label cover_frame is the schema name, not the Java field name.
        _ds.display(this.coverFrame, "cover_frame");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.title, true);
        _ds.displaySimple(this.desc, true);
        _ds.displaySimple(this.coverFrame, false);
    }

    public Object copy() {
        Object o = null;
        try {
            // A failed clone leaves the result null when assertions are disabled.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getFullClassName() {
        return "FileCloud.stVideoUploadReq";
    }

    public String getClassName() {
        return "FileCloud.stVideoUploadReq";
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getCoverFrame() {
        return this.coverFrame;
    }

    public void setCoverFrame(long coverFrame) {
        this.coverFrame = coverFrame;
    }
}
