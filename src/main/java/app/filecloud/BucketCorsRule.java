/*
 * Describes one CORS rule for a bucket: origin, methods, whether credentials are allowed, allowed
 * and exposed headers, and a max age, stored as JCE fields at tags 1 to 6. All six fields are
 * optional on read. writeTo skips null strings but always writes the boolean and the long. Because
 * the string fields start as empty strings, a freshly built rule writes all six tags. A rule
 * decoded from input that lacks a string tag holds null there and leaves that tag out when written
 * again.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCorsRule extends JceStruct implements Cloneable {
    /**
     * An empty-string default means a new rule writes this tag. A null value comes only from a
     * setter, the constructor, or decoding a message that lacks the tag.
     */
    public String origin = "";
    public String methods = "";
    public boolean credentials = false;
    public String allowHeaders = "";
    public String exposeHeaders = "";
    public long maxAge = 0;

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.origin, "origin");
        _ds.display(this.methods, "methods");
        _ds.display(this.credentials, "credentials");
        // The display labels use snake_case names that differ from the Java field names, so
        // printed output and code name the same fields differently.
        _ds.display(this.allowHeaders, "allow_headers");
        _ds.display(this.exposeHeaders, "expose_headers");
        _ds.display(this.maxAge, "max_age");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.origin, true);
        _ds.displaySimple(this.methods, true);
        _ds.displaySimple(this.credentials, true);
        _ds.displaySimple(this.allowHeaders, true);
        _ds.displaySimple(this.exposeHeaders, true);
        _ds.displaySimple(this.maxAge, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof BucketCorsRule)) {
            return false;
        }
        BucketCorsRule t = (BucketCorsRule) o;
        if (!(JceUtil.equals(this.origin, t.origin) && JceUtil.equals(this.methods, t.methods) && JceUtil.equals(this.credentials, t.credentials) && JceUtil.equals(this.allowHeaders, t.allowHeaders) && JceUtil.equals(this.exposeHeaders, t.exposeHeaders) && JceUtil.equals(this.maxAge, t.maxAge))) {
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
        // With false as the flag, readString returns null rather than the empty default when tag 1
        // is absent. Decoded rules can therefore carry nulls, which writeTo then omits.
        this.origin = _is.readString(1, false);
        this.methods = _is.readString(2, false);
        // The current credentials value is the fallback when tag 3 is missing: false on a new
        // rule, or whatever a reused rule held before.
        this.credentials = _is.read(this.credentials, 3, false);
        this.allowHeaders = _is.readString(4, false);
        this.exposeHeaders = _is.readString(5, false);
        // The same fallback applies to max age: a rule set to 600 and then decoded from input
        // without tag 6 keeps 600.
        this.maxAge = _is.read(this.maxAge, 6, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Worked case: origin "*" with methods set to null and the other fields at their defaults
        // writes tags 1, 3, 4, 5 and 6. The empty header strings are still written because they
        // are not null.
        if (this.origin != null) {
            _os.write(this.origin, 1);
        }
        if (this.methods != null) {
            _os.write(this.methods, 2);
        }
        // Primitive fields have no null state, so credentials and max age are written every time,
        // even when false or 0.
        _os.write(this.credentials, 3);
        if (this.allowHeaders != null) {
            _os.write(this.allowHeaders, 4);
        }
        if (this.exposeHeaders != null) {
            _os.write(this.exposeHeaders, 5);
        }
        _os.write(this.maxAge, 6);
    }

    public String className() {
        return "FileCloud.BucketCorsRule";
    }

    public String fullClassName() {
        return "FileCloud.BucketCorsRule";
    }

    public void setOrigin(String origin2) {
        this.origin = origin2;
    }

    public void setMethods(String methods2) {
        this.methods = methods2;
    }

    public void setCredentials(boolean credentials2) {
        this.credentials = credentials2;
    }

    public void setAllowHeaders(String allowHeaders2) {
        this.allowHeaders = allowHeaders2;
    }

    public void setExposeHeaders(String exposeHeaders2) {
        this.exposeHeaders = exposeHeaders2;
    }

    public void setMaxAge(long maxAge2) {
        this.maxAge = maxAge2;
    }

    public BucketCorsRule() {
    }

    public BucketCorsRule(String origin2, String methods2, boolean credentials2, String allowHeaders2, String exposeHeaders2, long maxAge2) {
        this.origin = origin2;
        this.methods = methods2;
        this.credentials = credentials2;
        this.allowHeaders = allowHeaders2;
        this.exposeHeaders = exposeHeaders2;
        this.maxAge = maxAge2;
    }

    public String getOrigin() {
        return this.origin;
    }

    public String getMethods() {
        return this.methods;
    }

    public boolean isCredentials() {
        return this.credentials;
    }

    public String getAllowHeaders() {
        return this.allowHeaders;
    }

    public String getExposeHeaders() {
        return this.exposeHeaders;
    }

    public long getMaxAge() {
        return this.maxAge;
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
