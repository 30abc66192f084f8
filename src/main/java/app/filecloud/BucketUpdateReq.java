/*
 * Holds a request to change a bucket's attributes: auth data, the bucket path, a modification
 * mask, and new values for referers, domain names, video settings, reserved attributes, the
 * black-referer list and CORS rules. writeTo and readFrom map the eleven fields to tags 0 through
 * 10 in declaration order, so both must be changed together. Fields shared with BucketStatRsp do
 * not keep the same tags: bucketVideoInfo is tag 7 here but tag 10 there, and corsRules is 10 here
 * but 15 there. The display methods, isSameAs and the accessors follow the same field order.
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
 * proto:更新bucket属性请求
 */
public final class BucketUpdateReq extends JceStruct
        implements Cloneable {

    public StAuth auth = null;
    public String path = "";

    /**
     * bit flag for attribute mask
     */
    public int modflag = 0;
    public int eauth = 0;

    /**
     * 业务自定属性
     */
    public String bizAttr = "";

    public ArrayList<String> refers = null;

    /**
     * 域名
     */
    public ArrayList<String> cnames = null;

    /**
     * 转码相关属性,可选
     */
    public BucketVideoInfo bucketVideoInfo = null;

    /**
     * 保留属性
     */
    public Map<String, String> reservedAttrs = null;

    /**
     * 黑名单列表
     */
    public ArrayList<String> blackrefers = null;

    /**
     * 跨域资源共享
     */
    public ArrayList<BucketCorsRule> corsRules = null;

    public BucketUpdateReq() {
    }

    /**
     * Stores every argument by reference; the lists, map and structs remain shared with the
     * caller.
     */
    public BucketUpdateReq(StAuth auth, String path, int modflag, int eauth, String bizAttr, ArrayList<String> refers, ArrayList<String> cnames, BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, ArrayList<BucketCorsRule> corsRules) {
        this.auth = auth;
        this.path = path;
        this.modflag = modflag;
        this.eauth = eauth;
        this.bizAttr = bizAttr;
        this.refers = refers;
        this.cnames = cnames;
        this.bucketVideoInfo = bucketVideoInfo;
        this.reservedAttrs = reservedAttrs;
        this.blackrefers = blackrefers;
        this.corsRules = corsRules;
    }

    /**
     * Null objects are skipped and the ints modflag and eauth are always written; a request built
     * with the no-argument constructor and given only a path and modflag emits tags 1, 2, 3 and 4,
     * since bizAttr starts as an empty string.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.auth)
            _os.write(this.auth, 0);
        if (null != this.path)
            _os.write(this.path, 1);
        _os.write(this.modflag, 2);
        _os.write(this.eauth, 3);
        if (null != this.bizAttr)
            _os.write(this.bizAttr, 4);
        if (null != this.refers)
            _os.write(this.refers, 5);
        if (null != this.cnames)
            _os.write(this.cnames, 6);
        if (null != this.bucketVideoInfo)
            _os.write(this.bucketVideoInfo, 7);
        if (null != this.reservedAttrs)
            _os.write(this.reservedAttrs, 8);
        if (null != this.blackrefers)
            _os.write(this.blackrefers, 9);
        if (null != this.corsRules)
            _os.write(this.corsRules, 10);
    }

    /**
     * Prototypes for readFrom; the struct tells the reader what to decode at tag 0, and each list
     * or map below holds one dummy entry that supplies the erased element type.
     */
    static StAuth defaultAuth = new StAuth();
    static int defaultModflag = 0;
    static int defaultEauthValue =  0;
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

    static BucketVideoInfo defaultVideoInfo = new BucketVideoInfo();
    static Map<String, String> defaultReservedAttrs;

    static {
        defaultReservedAttrs = new HashMap<String, String>();
        // One empty key/value pair gives the String types for the map at tag 8.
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
        BucketCorsRule tmpBucketCorsRule = new BucketCorsRule();
        // A single empty BucketCorsRule is the element prototype for tag 10.
        defaultCorsRules.add(tmpBucketCorsRule);
    }

    /**
     * All eleven tags are optional; modflag and eauth keep their current values when their tags
     * are absent, while the other fields take whatever the reader returns.
     */
    public void readFrom(JceInputStream _is) {
        this.auth = (app.filecloud.StAuth) _is.read(defaultAuth, 0, false);
        this.path = _is.readString(1, false);
        this.modflag = _is.read(this.modflag, 2, false);
        this.eauth = _is.read(this.eauth, 3, false);
        this.bizAttr = _is.readString(4, false);
        this.refers = (ArrayList<String>) _is.read(defaultRefers, 5, false);
        this.cnames = (ArrayList<String>) _is.read(defaultCnames, 6, false);
        this.bucketVideoInfo = (app.filecloud.BucketVideoInfo) _is.read(defaultVideoInfo, 7, false);
        this.reservedAttrs = (Map<String, String>) _is.read(defaultReservedAttrs, 8, false);
        this.blackrefers = (ArrayList<String>) _is.read(defaultBlackrefers, 9, false);
        this.corsRules = (ArrayList<BucketCorsRule>) _is.read(defaultCorsRules, 10, false);
    }

    /**
     * Labels follow the snake_case names, such as biz_attr and cors_rules, not the Java field
     * names.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.auth, "auth");
        _ds.display(this.path, "path");
        _ds.display(this.modflag, "modflag");
        _ds.display(this.eauth, "eauth");
        _ds.display(this.bizAttr, "biz_attr");
        _ds.display(this.refers, "refers");
        _ds.display(this.cnames, "cnames");
        _ds.display(this.bucketVideoInfo, "bucket_video_info");
        _ds.display(this.reservedAttrs, "reserved_attrs");
        _ds.display(this.blackrefers, "blackrefers");
        _ds.display(this.corsRules, "cors_rules");
    }


    /**
     * Only the final field, corsRules, is passed false; a new last field must take over that
     * false.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.auth, true);
        _ds.displaySimple(this.path, true);
        _ds.displaySimple(this.modflag, true);
        _ds.displaySimple(this.eauth, true);
        _ds.displaySimple(this.bizAttr, true);
        _ds.displaySimple(this.refers, true);
        _ds.displaySimple(this.cnames, true);
        _ds.displaySimple(this.bucketVideoInfo, true);
        _ds.displaySimple(this.reservedAttrs, true);
        _ds.displaySimple(this.blackrefers, true);
        _ds.displaySimple(this.corsRules, false);
    }

    /**
     * Null gives false; any other argument is cast to BucketUpdateReq and compared field by field
     * with JceUtil.equals.
     */
    public boolean isSameAs(Object o) {
        if (o == null)
            return false;
        BucketUpdateReq t = (BucketUpdateReq) o;
        return (JceUtil.equals(this.auth, t.auth) && JceUtil.equals(this.path, t.path) && JceUtil.equals(this.modflag, t.modflag) && JceUtil.equals(this.eauth, t.eauth) && JceUtil.equals(this.bizAttr, t.bizAttr) && JceUtil.equals(this.refers, t.refers) && JceUtil.equals(this.cnames, t.cnames) && JceUtil.equals(this.bucketVideoInfo, t.bucketVideoInfo) && JceUtil.equals(this.reservedAttrs, t.reservedAttrs) && JceUtil.equals(this.blackrefers, t.blackrefers) && JceUtil.equals(this.corsRules, t.corsRules));
    }

    /**
     * If clone throws CloneNotSupportedException, the assert fires only with assertions enabled
     * and null is returned.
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
     * Returns the module-qualified name, not the Java package name; fullClassName returns the same
     * string.
     */
    public String className() {
        return "FileCloud.BucketUpdateReq";
    }

    public String fullClassName() {
        return "FileCloud.BucketUpdateReq";
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public void setModflag(int modflag) {
        this.modflag = modflag;
    }

    public int getModflag() {
        return this.modflag;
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
            // Thrown and caught at once purely to print a stack trace naming the caller; the
            // method still returns 0.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
