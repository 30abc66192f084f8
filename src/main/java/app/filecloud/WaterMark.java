/*
 * Holds a picture URL and an x and y position as a JCE struct under tags 0 to 2, all optional when
 * read. writeTo drops a null URL but always writes both positions. The class adds getters,
 * setters, display, content comparison and cloning.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class WaterMark extends JceStruct implements Cloneable
{
    public String picUrl;
    public long posX;
    public long posY;

    public WaterMark()
    {
        this.picUrl = "";
        this.posX = 0L;
        this.posY = 0L;
    }

    public WaterMark(final String picUrl, final long posX, final long posY)
    {
        this.picUrl = "";
        this.posX = 0L;
        this.posY = 0L;
        this.picUrl = picUrl;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Returns null if super.clone() throws and assertions are off.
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
        return "FileCloud.WaterMark";
    }
    
    public void setPosX(final long posX) {
        this.posX = posX;
    }
    
    /**
     * Because every tag is optional, a missing posX or posY leaves the current field value in
     * place, since that value is passed in as the default. For example, decoding a stream with
     * only tag 0 into a fresh instance keeps both positions at 0.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.picUrl = jceInputStream.readString(0, false);
        this.posX = jceInputStream.read(this.posX, 1, false);
        this.posY = jceInputStream.read(this.posY, 2, false);
    }
    
    /**
     * Only picUrl is null-checked; posX and posY are primitives and are written on every call, so
     * a round trip restores them.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.picUrl != null) {
            jceOutputStream.write(this.picUrl, 0);
        }
        jceOutputStream.write(this.posX, 1);
        jceOutputStream.write(this.posY, 2);
    }
    
    public void setPicUrl(final String picUrl) {
        this.picUrl = picUrl;
    }
    
    /**
     * Labels are the wire names pic_url, pos_x and pos_y.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.picUrl, "pic_url");
        jceDisplayer.display(this.posX, "pos_x");
        jceDisplayer.display(this.posY, "pos_y");
    }
    
    /**
     * Compares picUrl, posX and posY via JceUtil.equals and stops at the first difference. Null
     * returns false, and a non-WaterMark object throws ClassCastException.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final WaterMark waterMark = (WaterMark)o;
        return JceUtil.equals(this.picUrl, waterMark.picUrl) && JceUtil.equals(this.posX, waterMark.posX) && JceUtil.equals(this.posY, waterMark.posY);
    }
    
    public String className() {
        return "FileCloud.WaterMark";
    }
    
    public void setPosY(final long posY) {
        this.posY = posY;
    }
    
    /**
     * Only posY, the final field, gets false as the separator flag.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.picUrl, true);
        jceDisplayer.displaySimple(this.posX, true);
        jceDisplayer.displaySimple(this.posY, false);
    }
    
    public String getPicUrl() {
        return this.picUrl;
    }
    
    public long getPosX() {
        return this.posX;
    }
    
    public long getPosY() {
        return this.posY;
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
}
