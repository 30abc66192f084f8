/*
 * Groups optional video transcoding settings: a notify switch and URL, a list of integer format
 * codes, a watermark switch and a WaterMark struct. It is nested inside BucketStatRsp and
 * BucketUpdateReq. Its tags start at 1, not 0, running 1 through 5 in field order in both writeTo
 * and readFrom. The display methods, isSameAs and accessors keep the same order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

/**
 * proto:转码相关属性
 */
public final class BucketVideoInfo extends JceStruct
        implements Cloneable {

    /**
     * 是否需要通知
     */
    public boolean needNotify = false;

    /**
     * 通知地址
     */
    public String notifyUrl = "";

    /**
     * 转码视频类型
     */
    public ArrayList<Integer> videoFormats = null;

    /**
     * 是否需要水印
     */
    public boolean needWatermark = false;

    /**
     * 水印内容
     */
    public WaterMark waterMark = null;

    public BucketVideoInfo() {
    }

    /**
     * Stores the list and WaterMark by reference, so later changes by the caller show through this
     * object.
     */
    public BucketVideoInfo(boolean needNotify, String notifyUrl, ArrayList<Integer> videoFormats, boolean needWatermark, WaterMark waterMark) {
        this.needNotify = needNotify;
        this.notifyUrl = notifyUrl;
        this.videoFormats = videoFormats;
        this.needWatermark = needWatermark;
        this.waterMark = waterMark;
    }

    /**
     * Both booleans are always written, so even a default instance emits tags 1, 2 and 4, since
     * notifyUrl starts as an empty string; videoFormats and waterMark are left out while null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.needNotify, 1);
        if (null != this.notifyUrl)
            _os.write(this.notifyUrl, 2);
        if (null != this.videoFormats)
            _os.write(this.videoFormats, 3);
        _os.write(this.needWatermark, 4);
        if (null != this.waterMark)
            _os.write(this.waterMark, 5);
    }

    /**
     * One Integer element acts as the prototype so that the list at tag 3 decodes as integers; its
     * value only fixes the type.
     */
    static ArrayList<Integer> defaultVideoFormats;

    static {
        defaultVideoFormats = new ArrayList<Integer>();
        Integer tmpInteger = 0;
        defaultVideoFormats.add(tmpInteger);
    }

    /**
     * Struct prototype telling the reader to decode a WaterMark at tag 5.
     */
    static WaterMark defaultWaterMark = new WaterMark();

    /**
     * Every tag is optional; the two booleans fall back to their current values when their tags
     * are absent, while the string, list and struct take whatever the reader returns.
     */
    public void readFrom(JceInputStream _is) {
        this.needNotify = _is.read(this.needNotify, 1, false);
        this.notifyUrl = _is.readString(2, false);
        this.videoFormats = (ArrayList<Integer>) _is.read(defaultVideoFormats, 3, false);
        this.needWatermark = _is.read(this.needWatermark, 4, false);
        this.waterMark = (app.filecloud.WaterMark) _is.read(defaultWaterMark, 5, false);
    }

    /**
     * Labels are snake_case, such as need_notify and water_mark, rather than the Java field names.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.needNotify, "need_notify");
        _ds.display(this.notifyUrl, "notify_url");
        _ds.display(this.videoFormats, "video_formats");
        _ds.display(this.needWatermark, "need_watermark");
        _ds.display(this.waterMark, "water_mark");
    }


    /**
     * waterMark, as the final field, is the only one passed false; a field added after it must
     * take that false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.needNotify, true);
        _ds.displaySimple(this.notifyUrl, true);
        _ds.displaySimple(this.videoFormats, true);
        _ds.displaySimple(this.needWatermark, true);
        _ds.displaySimple(this.waterMark, false);
    }

    /**
     * Null gives false; any other argument is cast to BucketVideoInfo and compared on all five
     * fields with JceUtil.equals.
     */
    public boolean isSameAs(Object o) {
        if (o == null)
            return false;
        BucketVideoInfo t = (BucketVideoInfo) o;
        return (JceUtil.equals(this.needNotify, t.needNotify) && JceUtil.equals(this.notifyUrl, t.notifyUrl) && JceUtil.equals(this.videoFormats, t.videoFormats) && JceUtil.equals(this.needWatermark, t.needWatermark) && JceUtil.equals(this.waterMark, t.waterMark));
    }

    /**
     * A CloneNotSupportedException only trips the assert when assertions are enabled, and null is
     * returned in that case.
     */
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
        return "FileCloud.BucketVideoInfo";
    }

    public String fullClassName() {
        return "FileCloud.BucketVideoInfo";
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public boolean isNeedNotify() {
        return this.needNotify;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getNotifyUrl() {
        return this.notifyUrl;
    }

    public void setVideoFormats(ArrayList<Integer> videoFormats) {
        this.videoFormats = videoFormats;
    }

    public ArrayList<Integer> getVideoFormats() {
        return this.videoFormats;
    }

    public void setNeedWatermark(boolean needWatermark) {
        this.needWatermark = needWatermark;
    }

    public boolean isNeedWatermark() {
        return this.needWatermark;
    }

    public void setWaterMark(WaterMark waterMark) {
        this.waterMark = waterMark;
    }

    public WaterMark getWaterMark() {
        return this.waterMark;
    }

    /**
     * No key fields are defined: prints the error and returns 0.
     */
    public int keyHash() {
        try {
            // Thrown and caught immediately, only to print a stack trace showing the caller; 0 is
            // returned.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
