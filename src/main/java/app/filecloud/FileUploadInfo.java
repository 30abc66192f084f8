/*
 * Describes one chunk of an upload session as a JCE struct: writeTo emits nine fields under tags 1
 * to 9, and readFrom reads them back under the same tag numbers. There are no equality, display,
 * copy or accessor methods, so callers read and set the public fields directly.
 */
package app.filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileUploadInfo extends JceStruct {
    static int intCache;
    public String bucket;
    public int chunkCount;
    public int chunkIndex;
    public String extraInfo;
    public String fileName;
    public String filePath;
    public String region;
    public String sessionId;
    public int totalSize;

    /**
     * Strings start empty rather than null, so writeTo emits every string tag for a default
     * instance.
     */
    public FileUploadInfo() {
        this.sessionId = "";
        this.totalSize = 0;
        this.chunkIndex = 0;
        this.chunkCount = 0;
        this.fileName = "";
        this.filePath = "";
        this.bucket = "";
        this.region = "";
        this.extraInfo = "";
    }

    public FileUploadInfo(String sessionId, int totalSize, int chunkIndex, int chunkCount, String fileName, String filePath, String bucket, String region, String extraInfo) {
        this.sessionId = sessionId;
        this.totalSize = totalSize;
        this.chunkIndex = chunkIndex;
        this.chunkCount = chunkCount;
        this.fileName = fileName;
        this.filePath = filePath;
        this.bucket = bucket;
        this.region = region;
        this.extraInfo = extraInfo;
    }

    public void writeTo(JceOutputStream _os) {
        // Each string field is written only when non-null, so a null field has no tag in the
        // output.
        if (this.sessionId != null) {
            _os.write(this.sessionId, 1);
        }
        _os.write(this.totalSize, 2);
        _os.write(this.chunkIndex, 3);
        _os.write(this.chunkCount, 4);
        if (this.fileName != null) {
            _os.write(this.fileName, 5);
        }
        if (this.filePath != null) {
            _os.write(this.filePath, 6);
        }
        if (this.bucket != null) {
            _os.write(this.bucket, 7);
        }
        if (this.region != null) {
            _os.write(this.region, 8);
        }
        if (this.extraInfo != null) {
            _os.write(this.extraInfo, 9);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.sessionId = _is.readString(1, false);
        // Tag 2 is optional on read while tags 3 and 4, the chunk index and count, are required;
        // each int read passes the field's current value as its default.
        this.totalSize = _is.read(this.totalSize, 2, false);
        this.chunkIndex = _is.read(this.chunkIndex, 3, true);
        this.chunkCount = _is.read(this.chunkCount, 4, true);
        this.fileName = _is.readString(5, false);
        this.filePath = _is.readString(6, false);
        this.bucket = _is.readString(7, false);
        this.region = _is.readString(8, false);
        this.extraInfo = _is.readString(9, false);
    }
}
