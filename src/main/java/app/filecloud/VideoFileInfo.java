/*
 * Carries a title, a description, a check flag and a string-to-string map of reserved attributes
 * as a JCE struct whose tags start at 0. Every field is optional on read. writeTo leaves out a
 * null title, description or map but always writes the flag. The static block fills a one-entry
 * String map that readFrom passes to the stream so it knows the map's key and value types.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class VideoFileInfo extends JceStruct implements Cloneable
{
    // Prototype map telling the input stream the key and value types to read
    static Map<String, String> template;
    
    public String title;
    public String desc;
    public boolean check;
    /**
     * Null by default, in which case tag 3 is not written; the constructor stores whatever map it
     * is given.
     */
    public Map<String, String> reserveAttr;

    public VideoFileInfo()
    {
        this.title = "";
        this.desc = "";
        this.check = false;
        this.reserveAttr = null;
    }

    public VideoFileInfo(final String title, final String desc, final boolean check, final Map<String, String> reserveAttr)
    {
        this.title = "";
        this.desc = "";
        this.check = false;
        this.reserveAttr = null;
        this.title = title;
        this.desc = desc;
        this.check = check;
        this.reserveAttr = reserveAttr;
    }

    /**
     * Gives null if super.clone() throws with assertions disabled.
     */
    public Object copy() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }
    
    public String getFullClassName() {
        return "FileCloud.VideoFileInfo";
    }
    
    /**
     * Tags here are 0 to 3, and none is required. check passes its current value as the default
     * for when tag 2 is missing. The unchecked cast relies on the stream having built a Map of
     * strings matching the prototype.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.desc = jceInputStream.readString(1, false);
        this.check = jceInputStream.read(this.check, 2, false);
        this.reserveAttr = (Map<String, String>)jceInputStream.read(VideoFileInfo.template, 3, false);
    }
    
    /**
     * For example, a default instance writes only tags 0, 1 and 2, since title and desc are
     * non-null and reserveAttr is null.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 1);
        }
        jceOutputStream.write(this.check, 2);
        if (this.reserveAttr != null) {
            jceOutputStream.write(this.reserveAttr, 3);
        }
    }
    
    public void setTitle(final String title) {
        this.title = title;
    }
    
    /**
     * The flag is labelled is_check and the map reserve_attr, matching wire names rather than
     * field names.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.title, "title");
        jceDisplayer.display(this.desc, "desc");
        jceDisplayer.display(this.check, "is_check");
        jceDisplayer.display(this.reserveAttr, "reserve_attr");
    }
    
    public void setReserveAttr(final Map<String, String> reserveAttr) {
        this.reserveAttr = reserveAttr;
    }
    
    public void setCheck(final boolean check) {
        this.check = check;
    }
    
    /**
     * Compares title, desc, check and the map in that order with JceUtil.equals. Null yields
     * false, and a different class throws ClassCastException.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final VideoFileInfo videoFileInfo = (VideoFileInfo)o;
        return JceUtil.equals(this.title, videoFileInfo.title) && JceUtil.equals(this.desc, videoFileInfo.desc) && JceUtil.equals(this.check, videoFileInfo.check) && JceUtil.equals(this.reserveAttr, videoFileInfo.reserveAttr);
    }
    
    public String className() {
        return "FileCloud.VideoFileInfo";
    }
    
    public void setDesc(final String desc) {
        this.desc = desc;
    }
    
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.title, true);
        jceDisplayer.displaySimple(this.desc, true);
        jceDisplayer.displaySimple(this.check, true);
        jceDisplayer.displaySimple(this.reserveAttr, false);
    }
    
    public String getTitle() {
        return this.title;
    }
    
    public String getDesc() {
        return this.desc;
    }
    
    public boolean isCheck() {
        return this.check;
    }
    
    /**
     * Returns the stored map itself, which may be null, so callers need to check before use.
     */
    public Map<String, String> getReserveAttr() {
        return this.reserveAttr;
    }
    
    // No key fields are defined, so no hash can be computed
    public int keyHashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    static {
        (VideoFileInfo.template = new HashMap<String, String>()).put("", "");
    }
}
