/*
 * Carries the result of a file upload, made of several URL strings, a file id and an optional
 * string map, as a JCE struct under tags 1 to 6. writeTo and readFrom use the same tag numbers,
 * and every field is optional in both directions: null fields are skipped on write and readFrom
 * requires none. Decoding tag 6 depends on the static header template, which the static
 * initializer fills when the class loads. display and displaySimple render the fields as text, and
 * copy clones the instance.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileUploadRsp2 extends JceStruct implements Cloneable {
    // Template map telling the reader the key and value types of tag 6
    static Map<String, String> headerTemplate;
    public String url;
    public String fileId;
    public String previewUrl;
    public String sourceUrl;
    public String innerSourceUrl;
    /**
     * Null by default, unlike the string fields, so a default instance writes no tag 6.
     */
    public Map<String, String> customHeaders;

    public FileUploadRsp2() {
        this.url = "";
        this.fileId = "";
        this.previewUrl = "";
        this.sourceUrl = "";
        this.innerSourceUrl = "";
        this.customHeaders = null;
    }

    public FileUploadRsp2(String url, String fileId, String previewUrl, String sourceUrl, String innerSourceUrl, Map<String, String> customHeaders) {
        this.url = url;
        this.fileId = fileId;
        this.previewUrl = previewUrl;
        this.sourceUrl = sourceUrl;
        this.innerSourceUrl = innerSourceUrl;
        this.customHeaders = customHeaders;
    }

    public boolean isEqualTo(Object anObject) {
        if (anObject == null) {
            return false;
        }
        FileUploadRsp2 tmp = (FileUploadRsp2) anObject;
        // Every field, the header map included, must match; the cast makes an argument of another
        // type throw ClassCastException.
        return JceUtil.equals(this.url, tmp.url) && JceUtil.equals(this.fileId, tmp.fileId) && JceUtil.equals(this.previewUrl, tmp.previewUrl) && JceUtil.equals(this.sourceUrl, tmp.sourceUrl) && JceUtil.equals(this.innerSourceUrl, tmp.innerSourceUrl) && JceUtil.equals(this.customHeaders, tmp.customHeaders);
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
        // Fields are written in tag order, each only when non-null.
        if (this.url != null) {
            _os.write(this.url, 1);
        }
        if (this.fileId != null) {
            _os.write(this.fileId, 2);
        }
        if (this.previewUrl != null) {
            _os.write(this.previewUrl, 3);
        }
        if (this.sourceUrl != null) {
            _os.write(this.sourceUrl, 4);
        }
        if (this.innerSourceUrl != null) {
            _os.write(this.innerSourceUrl, 5);
        }
        if (this.customHeaders != null) {
            _os.write(this.customHeaders, 6);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.url = _is.readString(1, false);
        this.fileId = _is.readString(2, false);
        this.previewUrl = _is.readString(3, false);
        this.sourceUrl = _is.readString(4, false);
        this.innerSourceUrl = _is.readString(5, false);
        // The template, not the current field, is passed so the reader has a typed sample map for
        // tag 6; the raw cast turns the result back into a string map.
        this.customHeaders = (Map) _is.read(headerTemplate, 6, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.url, "url");
        // Display labels use the schema's snake-case names rather than the Java field names.
        _ds.display(this.fileId, "fileid");
        _ds.display(this.previewUrl, "preview_url");
        _ds.display(this.sourceUrl, "source_url");
        _ds.display(this.innerSourceUrl, "inner_source_url");
        _ds.display(this.customHeaders, "custom_headers");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.url, true);
        _ds.displaySimple(this.fileId, true);
        _ds.displaySimple(this.previewUrl, true);
        _ds.displaySimple(this.sourceUrl, true);
        _ds.displaySimple(this.innerSourceUrl, true);
        _ds.displaySimple(this.customHeaders, false);
    }

    public Object copy() {
        Object o = null;
        try {
            // If clone throws, the result stays null unless assertions are enabled, in which case
            // an AssertionError is raised instead.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    public String getFullClassName() {
        // Both name methods return the schema name, which differs from this Java class name.
        return "FileCloud.stFileUploadRsp";
    }

    public String getClassName() {
        return "FileCloud.stFileUploadRsp";
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return this.fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getSourceUrl() {
        return this.sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getInnerSourceUrl() {
        return this.innerSourceUrl;
    }

    public void setInnerSourceUrl(String innerSourceUrl) {
        this.innerSourceUrl = innerSourceUrl;
    }

    public Map<String, String> getCustomHeaders() {
        // Returns the map itself, so changes made through it affect this instance and what writeTo
        // emits.
        return this.customHeaders;
    }

    public void setCustomHeaders(Map<String, String> customHeaders) {
        this.customHeaders = customHeaders;
    }

    static {
        // One String-to-String entry gives the template its key and value types; the entry serves
        // only as a type sample for readFrom.
        headerTemplate = new HashMap();
        headerTemplate.put("", "");
    }
}
