/*
 * Holds the reply to a bucket attribute query: a CloudResult, timestamps, referer and
 * black-referer lists, domain names, URLs, bucket type, optional video settings, reserved
 * key/value attributes and CORS rules. writeTo and readFrom map the sixteen fields to tags 0
 * through 15 in declaration order, and the two must stay aligned for encoded replies to decode.
 * display and displaySimple walk the same order for logging, isSameAs chains JceUtil.equals over
 * all sixteen fields, and plain getters and setters wrap each public field.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * proto:获取bucket属性回包
 */
public final class BucketStatRsp extends JceStruct
        implements Cloneable {

    /**
     * Status struct at tag 0; it starts null, so a freshly built reply carries no result until one
     * is set.
     */
    public CloudResult result = null;

    public int eauth = 0;

    /**
     * 业务自定属性
     */
    public String bizAttr = "";

    /**
     * ctime
     */
    public long ctime = 0;

    /**
     * mtime
     */
    public long mtime = 0;

    /**
     * Encoded as a string list at tag 5; null means the tag is omitted entirely, which differs
     * from an empty list that is still written.
     */
    public ArrayList<String> refers = null;

    /**
     * 域名
     */
    public ArrayList<String> cnames = null;

    public String accessUrl = "";

    public String path = "";

    /**
     * bucket类型
     */
    public int bucketType = 0;

    /**
     * 转码相关属性,可选
     */
    public BucketVideoInfo bucketVideoInfo = null;

    /**
     * 保留属性
     */
    public Map<String, String> reservedAttrs = null;

    /**
     * Same encoding as refers, but at tag 12.
     */
    public ArrayList<String> blackrefers = null;

    /**
     * 回源域名
     */
    public String sourceUrl = "";

    /**
     * 内网域名
     */
    public String innerSourceUrl = "";

    /**
     * List of nested BucketCorsRule structs at tag 15, omitted from the stream while null.
     */
    public ArrayList<BucketCorsRule> corsRules = null;

    public BucketStatRsp() {
    }

    /**
     * Each argument is stored by reference, so the lists, map and structs passed in stay shared
     * with the caller rather than copied.
     */
    public BucketStatRsp(CloudResult result, int eauth, String bizAttr, long ctime, long mtime, ArrayList<String> refers, ArrayList<String> cnames, String accessUrl, String path, int bucketType, BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, String sourceUrl, String innerSourceUrl, ArrayList<BucketCorsRule> corsRules) {
        this.result = result;
        this.eauth = eauth;
        this.bizAttr = bizAttr;
        this.ctime = ctime;
        this.mtime = mtime;
        this.refers = refers;
        this.cnames = cnames;
        this.accessUrl = accessUrl;
        this.path = path;
        this.bucketType = bucketType;
        this.bucketVideoInfo = bucketVideoInfo;
        this.reservedAttrs = reservedAttrs;
        this.blackrefers = blackrefers;
        this.sourceUrl = sourceUrl;
        this.innerSourceUrl = innerSourceUrl;
        this.corsRules = corsRules;
    }

    /**
     * Objects are written only when non-null, while the four primitives eauth, ctime, mtime and
     * bucketType always are; a reply from the no-argument constructor emits tags 1, 2, 3, 4, 7, 8,
     * 9, 13 and 14, because its String fields start as empty strings, not null.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.result)
            _os.write(this.result, 0);
        _os.write(this.eauth, 1);
        if (null != this.bizAttr)
            _os.write(this.bizAttr, 2);
        _os.write(this.ctime, 3);
        _os.write(this.mtime, 4);
        if (null != this.refers)
            _os.write(this.refers, 5);
        if (null != this.cnames)
            _os.write(this.cnames, 6);
        if (null != this.accessUrl)
            _os.write(this.accessUrl, 7);
        if (null != this.path)
            _os.write(this.path, 8);
        _os.write(this.bucketType, 9);
        if (null != this.bucketVideoInfo)
            _os.write(this.bucketVideoInfo, 10);
        if (null != this.reservedAttrs)
            _os.write(this.reservedAttrs, 11);
        if (null != this.blackrefers)
            _os.write(this.blackrefers, 12);
        if (null != this.sourceUrl)
            _os.write(this.sourceUrl, 13);
        if (null != this.innerSourceUrl)
            _os.write(this.innerSourceUrl, 14);
        if (null != this.corsRules)
            _os.write(this.corsRules, 15);
    }

    /**
     * Prototype objects for readFrom: each default list or map holds one dummy entry because
     * generic element types are erased at runtime, and that entry is what gives the reader the
     * element type to decode.
     */
    static CloudResult defaultResult = new CloudResult();
    static int defaultEauth = 0;
    static ArrayList<String> defaultRefers;

    static {
        defaultRefers = new ArrayList<String>();
        defaultRefers.add("");
    }

    static ArrayList<String> defaultCnames;

    static {
        defaultCnames = new ArrayList<String>();
        defaultCnames.add("");
    }

    static int defaultMarker = 0;
    static BucketVideoInfo defaultVideoInfo = new BucketVideoInfo();
    static Map<String, String> defaultReservedAttrs;

    static {
        defaultReservedAttrs = new HashMap<String, String>();
        // Both key and value are Strings, matching the Map<String, String> read at tag 11.
        defaultReservedAttrs.put("", "");
    }

    static ArrayList<String> defaultBlackrefers;

    static {
        defaultBlackrefers = new ArrayList<String>();
        defaultBlackrefers.add("");
    }

    static ArrayList<BucketCorsRule> defaultCorsRules;

    static {
        defaultCorsRules = new ArrayList<BucketCorsRule>();
        // A single empty BucketCorsRule serves as the element prototype for the list at tag 15.
        BucketCorsRule tmpBucketCorsRule = new BucketCorsRule();
        defaultCorsRules.add(tmpBucketCorsRule);
    }

    /**
     * Reads every tag as optional, in the same order writeTo writes them; primitive fields pass
     * their current value as the fallback for a missing tag, while strings, lists, maps and
     * structs are replaced by whatever the reader returns.
     */
    public void readFrom(JceInputStream _is) {
        this.result = (app.filecloud.CloudResult) _is.read(defaultResult, 0, false);
        this.eauth = _is.read(this.eauth, 1, false);
        this.bizAttr = _is.readString(2, false);
        this.ctime = _is.read(this.ctime, 3, false);
        this.mtime = _is.read(this.mtime, 4, false);
        this.refers = (ArrayList<String>) _is.read(defaultRefers, 5, false);
        this.cnames = (ArrayList<String>) _is.read(defaultCnames, 6, false);
        this.accessUrl = _is.readString(7, false);
        this.path = _is.readString(8, false);
        this.bucketType = _is.read(this.bucketType, 9, false);
        this.bucketVideoInfo = (app.filecloud.BucketVideoInfo) _is.read(defaultVideoInfo, 10, false);
        this.reservedAttrs = (Map<String, String>) _is.read(defaultReservedAttrs, 11, false);
        this.blackrefers = (ArrayList<String>) _is.read(defaultBlackrefers, 12, false);
        this.sourceUrl = _is.readString(13, false);
        this.innerSourceUrl = _is.readString(14, false);
        this.corsRules = (ArrayList<BucketCorsRule>) _is.read(defaultCorsRules, 15, false);
    }

    /**
     * Labels use snake_case names such as biz_attr and access_url rather than the Java field
     * names, so searches over this output must use the labels.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
        _ds.display(this.eauth, "eauth");
        _ds.display(this.bizAttr, "biz_attr");
        _ds.display(this.ctime, "ctime");
        _ds.display(this.mtime, "mtime");
        _ds.display(this.refers, "refers");
        _ds.display(this.cnames, "cnames");
        _ds.display(this.accessUrl, "access_url");
        _ds.display(this.path, "path");
        _ds.display(this.bucketType, "bucket_type");
        _ds.display(this.bucketVideoInfo, "bucket_video_info");
        _ds.display(this.reservedAttrs, "reserved_attrs");
        _ds.display(this.blackrefers, "blackrefers");
        _ds.display(this.sourceUrl, "source_url");
        _ds.display(this.innerSourceUrl, "inner_source_url");
        _ds.display(this.corsRules, "cors_rules");
    }


    /**
     * Every field but corsRules is passed true and the last one false; when adding a field, the
     * false must move to whichever field then ends the sequence.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, true);
        _ds.displaySimple(this.eauth, true);
        _ds.displaySimple(this.bizAttr, true);
        _ds.displaySimple(this.ctime, true);
        _ds.displaySimple(this.mtime, true);
        _ds.displaySimple(this.refers, true);
        _ds.displaySimple(this.cnames, true);
        _ds.displaySimple(this.accessUrl, true);
        _ds.displaySimple(this.path, true);
        _ds.displaySimple(this.bucketType, true);
        _ds.displaySimple(this.bucketVideoInfo, true);
        _ds.displaySimple(this.reservedAttrs, true);
        _ds.displaySimple(this.blackrefers, true);
        _ds.displaySimple(this.sourceUrl, true);
        _ds.displaySimple(this.innerSourceUrl, true);
        _ds.displaySimple(this.corsRules, false);
    }

    /**
     * Returns false for null and otherwise casts to BucketStatRsp, so the argument is expected to
     * be of this class; each field, including the lists, map and nested structs, goes through
     * JceUtil.equals.
     */
    public boolean isSameAs(Object o) {
        if (o == null)
            return false;
        BucketStatRsp t = (BucketStatRsp) o;
        return (JceUtil.equals(this.result, t.result) && JceUtil.equals(this.eauth, t.eauth) && JceUtil.equals(this.bizAttr, t.bizAttr) && JceUtil.equals(this.ctime, t.ctime) && JceUtil.equals(this.mtime, t.mtime) && JceUtil.equals(this.refers, t.refers) && JceUtil.equals(this.cnames, t.cnames) && JceUtil.equals(this.accessUrl, t.accessUrl) && JceUtil.equals(this.path, t.path) && JceUtil.equals(this.bucketType, t.bucketType) && JceUtil.equals(this.bucketVideoInfo, t.bucketVideoInfo) && JceUtil.equals(this.reservedAttrs, t.reservedAttrs) && JceUtil.equals(this.blackrefers, t.blackrefers) && JceUtil.equals(this.sourceUrl, t.sourceUrl) && JceUtil.equals(this.innerSourceUrl, t.innerSourceUrl) && JceUtil.equals(this.corsRules, t.corsRules));
    }

    /**
     * A CloneNotSupportedException is caught and only trips the assert when assertions are
     * enabled, so in that case the method returns null.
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

    /**
     * Both name methods return the same module-qualified name, which differs from the Java package
     * app.filecloud.
     */
    public String className() {
        return "FileCloud.BucketStatRsp";
    }

    public String fullClassName() {
        return "FileCloud.BucketStatRsp";
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    public CloudResult getResult() {
        return this.result;
    }

    public void setEauth(int eauth) {
        this.eauth = eauth;
    }

    public int getEauth() {
        return this.eauth;
    }

    public void setBizAttr(String bizAttr) {
        this.bizAttr = bizAttr;
    }

    public String getBizAttr() {
        return this.bizAttr;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getCtime() {
        return this.ctime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public long getMtime() {
        return this.mtime;
    }

    public void setRefers(ArrayList<String> refers) {
        this.refers = refers;
    }

    public ArrayList<String> getRefers() {
        return this.refers;
    }

    public void setCnames(ArrayList<String> cnames) {
        this.cnames = cnames;
    }

    public ArrayList<String> getCnames() {
        return this.cnames;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String getAccessUrl() {
        return this.accessUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setBucketType(int bucketType) {
        this.bucketType = bucketType;
    }

    public int getBucketType() {
        return this.bucketType;
    }

    public void setBucketVideoInfo(BucketVideoInfo bucketVideoInfo) {
        this.bucketVideoInfo = bucketVideoInfo;
    }

    public BucketVideoInfo getBucketVideoInfo() {
        return this.bucketVideoInfo;
    }

    public void setReservedAttrs(Map<String, String> reservedAttrs) {
        this.reservedAttrs = reservedAttrs;
    }

    public Map<String, String> getReservedAttrs() {
        return this.reservedAttrs;
    }

    public void setBlackrefers(ArrayList<String> blackrefers) {
        this.blackrefers = blackrefers;
    }

    public ArrayList<String> getBlackrefers() {
        return this.blackrefers;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setInnerSourceUrl(String innerSourceUrl) {
        this.innerSourceUrl = innerSourceUrl;
    }

    public String getInnerSourceUrl() {
        return this.innerSourceUrl;
    }

    public void setCorsRules(ArrayList<BucketCorsRule> corsRules) {
        this.corsRules = corsRules;
    }

    public ArrayList<BucketCorsRule> getCorsRules() {
        return this.corsRules;
    }

    /**
     * No key fields are defined: prints the error and returns 0.
     */
    public int keyHash() {
        try {
            // The exception exists only to print a stack trace naming the caller; it is caught on
            // the spot and 0 is returned.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
