/*
 * Carries the result of a video upload in JCE tagged form: a url and a file id at tags 1 and 2,
 * both required, plus an optional cover url and cover file id at tags 3 and 4. readFrom fails on
 * input missing either required tag. The cover fields come back null when absent, and writeTo then
 * leaves them out. className reports a name with an st prefix that the Java class name lacks, so
 * code that looks the type up by that string must use the returned value.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class VideoUploadRsp extends JceStruct implements Cloneable {
    public String url = "";
    public String fileId = "";
    public String coverUrl = "";
    public String coverFileId = "";

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.url, "url");
        _ds.display(this.fileId, "fileid");
        _ds.display(this.coverUrl, "cover_url");
        _ds.display(this.coverFileId, "cover_fileid");
    }

    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.url, true);
        _ds.displaySimple(this.fileId, true);
        _ds.displaySimple(this.coverUrl, true);
        _ds.displaySimple(this.coverFileId, false);
    }

    public boolean equals(Object o) {
        if (!(o instanceof VideoUploadRsp)) {
            return false;
        }
        VideoUploadRsp t = (VideoUploadRsp) o;
        if (!(JceUtil.equals(this.url, t.url) && JceUtil.equals(this.fileId, t.fileId) && JceUtil.equals(this.coverUrl, t.coverUrl) && JceUtil.equals(this.coverFileId, t.coverFileId))) {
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
        // Required reads: a missing tag 1 or 2 makes decoding fail rather than leaving url or
        // fileId unset.
        this.url = _is.readString(1, true);
        this.fileId = _is.readString(2, true);
        // Optional read: an absent tag 3 gives null, replacing the empty-string default.
        this.coverUrl = _is.readString(3, false);
        this.coverFileId = _is.readString(4, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Url and file id are written without null checks to match their required reads. An empty
        // string is still written and so satisfies the reader.
        _os.write(this.url, 1);
        _os.write(this.fileId, 2);
        // Worked case: a response with url and fileId set, coverUrl "" and coverFileId null writes
        // tags 1, 2 and 3 only.
        if (this.coverUrl != null) {
            _os.write(this.coverUrl, 3);
        }
        if (this.coverFileId != null) {
            _os.write(this.coverFileId, 4);
        }
    }

    public String className() {
        // The reported name differs from the Java class name, and fullClassName returns the same
        // string.
        return "FileCloud.stVideoUploadRsp";
    }

    public String fullClassName() {
        return "FileCloud.stVideoUploadRsp";
    }

    public void setUrl(String url2) {
        this.url = url2;
    }

    public void setFileId(String fileId2) {
        this.fileId = fileId2;
    }

    public void setCoverUrl(String coverUrl2) {
        this.coverUrl = coverUrl2;
    }

    public void setCoverFileId(String coverFileId2) {
        this.coverFileId = coverFileId2;
    }

    public VideoUploadRsp() {
    }

    public VideoUploadRsp(String url2, String fileId2, String coverUrl2, String coverFileId2) {
        this.url = url2;
        this.fileId = fileId2;
        this.coverUrl = coverUrl2;
        this.coverFileId = coverFileId2;
    }

    public String getUrl() {
        return this.url;
    }

    public String getFileId() {
        return this.fileId;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getCoverFileId() {
        return this.coverFileId;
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
