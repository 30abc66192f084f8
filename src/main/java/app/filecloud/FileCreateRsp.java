/*
 * Holds the server's answer to a file-creation request. It carries a result code struct, a check
 * key, a server name and port, whether the file already exists, a creation time, an overwrite flag
 * and four address strings. Data moves through Jce tagged encoding on tags 0 to 10: writeTo omits
 * null reference fields and readFrom treats every tag as optional. display, displaySimple,
 * fieldsEqual and the constructor walk the same eleven fields in the same order. fileExists and
 * isOverWrite both start as true.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileCreateRsp extends JceStruct implements Cloneable {

    // 结果返回码
    public app.filecloud.CloudResult result = null;
    // 校验key
    public String checkKey = "";
    // server名称
    public String serverName = "";
    // server端口
    public long serverPort = 0;
    // 判断文件是否已经存在
    public boolean fileExists = true;
    // 文件创建时间
    public long ctime = 0;
    // 是否覆盖写
    public boolean isOverWrite = true;
    // 文件访问url
    public String accessUrl = "";
    // 文件预览url
    public String previewUrl = "";
    // 源文件url
    public String sourceUrl = "";
    // inner接入地址
    public String innerSourceUrl = "";

    public FileCreateRsp() {
    }

    /**
     * Assigns all eleven fields in tag order, with no null checks. Null strings or a null result
     * are later skipped by writeTo.
     */
    public FileCreateRsp(app.filecloud.CloudResult result, String checkKey, String serverName, long serverPort, boolean fileExists, long ctime, boolean isOverWrite, String accessUrl, String previewUrl, String sourceUrl, String innerSourceUrl) {
        this.result = result;
        this.checkKey = checkKey;
        this.serverName = serverName;
        this.serverPort = serverPort;
        this.fileExists = fileExists;
        this.ctime = ctime;
        this.isOverWrite = isOverWrite;
        this.accessUrl = accessUrl;
        this.previewUrl = previewUrl;
        this.sourceUrl = sourceUrl;
        this.innerSourceUrl = innerSourceUrl;
    }

    /**
     * This type name is not the Java class name. className and displayName return the same string,
     * so a rename must change both.
     */
    public String className() {
        return "FileCloud.FTNFileCreateRsp";
    }

    public void setResult(app.filecloud.CloudResult result) {
        this.result = result;
    }
    public app.filecloud.CloudResult getResult() {
        return result;
    }

    public void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }
    public String getCheckKey() {
        return checkKey;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    public String getServerName() {
        return serverName;
    }

    public void setServerPort(long serverPort) {
        this.serverPort = serverPort;
    }
    public long getServerPort() {
        return serverPort;
    }

    /**
     * This pair uses the get prefix (getFileExists), while the other flag's pair is setOverWrite
     * and isOverWrite. Callers must use these exact names.
     */
    public void setFileExists(boolean fileExists) {
        this.fileExists = fileExists;
    }
    public boolean getFileExists() {
        return fileExists;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
    public long getCtime() {
        return ctime;
    }

    /**
     * The accessors drop the is prefix of the field isOverWrite, which gives the pair setOverWrite
     * and isOverWrite.
     */
    public void setOverWrite(boolean isOverWrite) {
        this.isOverWrite = isOverWrite;
    }
    public boolean isOverWrite() {
        return isOverWrite;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }
    public String getAccessUrl() {
        return accessUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }
    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setInnerSourceUrl(String innerSourceUrl) {
        this.innerSourceUrl = innerSourceUrl;
    }
    public String getInnerSourceUrl() {
        return innerSourceUrl;
    }

    /**
     * Decodes tags 0 to 10, all marked optional. The nested result struct uses defaultResult as
     * its prototype. Each primitive read passes the field's current value as the default for a
     * missing tag.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        result = (app.filecloud.CloudResult) _is.read(defaultResult, 0, false);
        checkKey = _is.readString(1, false);
        serverName = _is.readString(2, false);
        // serverPort and ctime are longs and go through the long overloads at tags 3 and 5 on both
        // read and write.
        serverPort = _is.read(serverPort, 3, false);
        fileExists = _is.read(fileExists, 4, false);
        ctime = _is.read(ctime, 5, false);
        isOverWrite = _is.read(isOverWrite, 6, false);
        accessUrl = _is.readString(7, false);
        previewUrl = _is.readString(8, false);
        sourceUrl = _is.readString(9, false);
        innerSourceUrl = _is.readString(10, false);
    }

    /**
     * Reference fields are guarded by null checks and primitives are not. For example, a response
     * with only accessUrl null emits tags 0 to 6 and 8 to 10, and tag 7 is missing.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if(null != result)
        {
            _os.write(result, 0);
        }
        if(null != checkKey)
        {
            _os.write(checkKey, 1);
        }
        if(null != serverName)
        {
            _os.write(serverName, 2);
        }
        // Tags 3 to 6 hold primitives and are written on every call, so a zero port or zero ctime
        // still appears in the encoding.
        _os.write(serverPort, 3);
        _os.write(fileExists, 4);
        _os.write(ctime, 5);
        _os.write(isOverWrite, 6);
        if(null != accessUrl)
        {
            _os.write(accessUrl, 7);
        }
        if(null != previewUrl)
        {
            _os.write(previewUrl, 8);
        }
        if(null != sourceUrl)
        {
            _os.write(sourceUrl, 9);
        }
        if(null != innerSourceUrl)
        {
            _os.write(innerSourceUrl, 10);
        }
    }

    /**
     * Labels each value with a snake_case name that differs from the Java field name. For example,
     * isOverWrite appears as is_over_write and innerSourceUrl as inner_source_url.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(result, "result");
        _ds.display(checkKey, "check_key");
        _ds.display(serverName, "server_name");
        _ds.display(serverPort, "server_port");
        _ds.display(fileExists, "file_exists");
        _ds.display(ctime, "ctime");
        _ds.display(isOverWrite, "is_over_write");
        _ds.display(accessUrl, "access_url");
        _ds.display(previewUrl, "preview_url");
        _ds.display(sourceUrl, "source_url");
        _ds.display(innerSourceUrl, "inner_source_url");
    }

    /**
     * Gives the same field order as display, without labels. The trailing flag is false only for
     * innerSourceUrl, the last field.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(result, true);
        _ds.displaySimple(checkKey, true);
        _ds.displaySimple(serverName, true);
        _ds.displaySimple(serverPort, true);
        _ds.displaySimple(fileExists, true);
        _ds.displaySimple(ctime, true);
        _ds.displaySimple(isOverWrite, true);
        _ds.displaySimple(accessUrl, true);
        _ds.displaySimple(previewUrl, true);
        _ds.displaySimple(sourceUrl, true);
        _ds.displaySimple(innerSourceUrl, false);
    }

    public String displayName() {
        return "FileCloud.FTNFileCreateRsp";
    }

    /**
     * Always prints a stack trace for a freshly thrown exception and returns 0. It derives no key
     * from the fields.
     */
    @SuppressWarnings("unused")
    public int keyError() {
        int ret = 0;
        try {
            throw new Exception ("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    /**
     * Compares all eleven fields with JceUtil.equals. A null argument yields false, and an
     * argument of another type throws a ClassCastException at the cast.
     */
    public boolean fieldsEqual(Object other_) {
        if (other_ == null) return false;
        app.filecloud.FileCreateRsp other = (app.filecloud.FileCreateRsp) other_;
        return JceUtil.equals(result, other.result)
        && JceUtil.equals(checkKey, other.checkKey)
        && JceUtil.equals(serverName, other.serverName)
        && JceUtil.equals(serverPort, other.serverPort)
        && JceUtil.equals(fileExists, other.fileExists)
        && JceUtil.equals(ctime, other.ctime)
        && JceUtil.equals(isOverWrite, other.isOverWrite)
        && JceUtil.equals(accessUrl, other.accessUrl)
        && JceUtil.equals(previewUrl, other.previewUrl)
        && JceUtil.equals(sourceUrl, other.sourceUrl)
        && JceUtil.equals(innerSourceUrl, other.innerSourceUrl);
    }

    /**
     * Cloneable is implemented, so the catch is not expected to run. If it ran with assertions
     * disabled, the method would return null.
     */
    public Object copy() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }

    /**
     * Shared by all instances and read only by readFrom, as the prototype for decoding tag 0.
     */
    static app.filecloud.CloudResult defaultResult = new app.filecloud.CloudResult();

}
