/*
 * Describes a file-creation request and moves it through Jce tagged encoding on tags 0 to 8. The
 * request holds a target path, a content digest, a size, a caller-defined attribute string,
 * overwrite and auto-finish flags, a client address and optional video metadata. Unlike
 * DirListReq, every tag is optional here: writeTo drops any null reference field and readFrom
 * never requires a tag, so a partly filled request still round-trips. Both boolean flags start as
 * true, so a request built with the no-argument constructor asks to overwrite and to auto-finish
 * unless told otherwise.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileCreateReq extends JceStruct implements Cloneable {

    // 请求Auth
    public app.filecloud.StAuth auth = null;
    // 文件路径
    public String path = "";
    // 文件摘要
    public String sha = "";
    // 文件大小
    public long fileSizes = 0;
    // 业务方自定义属性
    public String bizAttr = "";
    // 是否覆盖写
    public boolean toOverWrite = true;
    // 文件上传是否自动完成
    public boolean autoFinish = true;
    // 客户端IP
    public String clientIp = "";
    // 视频文件信息
    public app.filecloud.VideoFileInfo videoFileInfo = null;

    public FileCreateReq() {
    }

    /**
     * Stores every argument as given, including nulls. writeTo later skips the null reference
     * fields.
     */
    public FileCreateReq(app.filecloud.StAuth auth, String path, String sha, long fileSizes, String bizAttr, boolean toOverWrite, boolean autoFinish, String clientIp, app.filecloud.VideoFileInfo videoFileInfo) {
        this.auth = auth;
        this.path = path;
        this.sha = sha;
        this.fileSizes = fileSizes;
        this.bizAttr = bizAttr;
        this.toOverWrite = toOverWrite;
        this.autoFinish = autoFinish;
        this.clientIp = clientIp;
        this.videoFileInfo = videoFileInfo;
    }

    /**
     * The returned type name differs from the Java class name. className and displayName return
     * the same string, so a change to one must be made in both.
     */
    public String className() {
        return "FileCloud.FTNFileCreateReq";
    }

    public void setAuth(app.filecloud.StAuth auth) {
        this.auth = auth;
    }
    public app.filecloud.StAuth getAuth() {
        return auth;
    }

    public void setPath(String path) {
        this.path = path;
    }
    public String getPath() {
        return path;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }
    public String getSha() {
        return sha;
    }

    public void setFileSizes(long fileSizes) {
        this.fileSizes = fileSizes;
    }
    public long getFileSizes() {
        return fileSizes;
    }

    public void setBizAttr(String bizAttr) {
        this.bizAttr = bizAttr;
    }
    public String getBizAttr() {
        return bizAttr;
    }

    public void setToOverWrite(boolean toOverWrite) {
        this.toOverWrite = toOverWrite;
    }
    public boolean isToOverWrite() {
        return toOverWrite;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
    public boolean isAutoFinish() {
        return autoFinish;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
    public String getClientIp() {
        return clientIp;
    }

    public void setVideoFileInfo(app.filecloud.VideoFileInfo videoFileInfo) {
        this.videoFileInfo = videoFileInfo;
    }
    public app.filecloud.VideoFileInfo getVideoFileInfo() {
        return videoFileInfo;
    }

    /**
     * Every read passes false as the required flag. Each primitive read passes the field's current
     * value as the default for a missing tag.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        auth = (app.filecloud.StAuth) _is.read(defaultAuth, 0, false);
        path = _is.readString(1, false);
        sha = _is.readString(2, false);
        fileSizes = _is.read(fileSizes, 3, false);
        bizAttr = _is.readString(4, false);
        toOverWrite = _is.read(toOverWrite, 5, false);
        autoFinish = _is.read(autoFinish, 6, false);
        clientIp = _is.readString(7, false);
        // defaultVideoFileInfo is the decoding prototype for tag 8, just as defaultAuth is for tag
        // 0.
        videoFileInfo = (app.filecloud.VideoFileInfo) _is.read(defaultVideoFileInfo, 8, false);
    }

    /**
     * Reference fields are written only when non-null, and primitives are always written. For
     * example, a request whose sha was set to null emits tags 0, 1 and 3 to 8 and leaves out tag
     * 2.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if(null != auth)
        {
            _os.write(auth, 0);
        }
        if(null != path)
        {
            _os.write(path, 1);
        }
        if(null != sha)
        {
            _os.write(sha, 2);
        }
        // fileSizes is a primitive long, so it is always emitted, even at its default of 0.
        _os.write(fileSizes, 3);
        if(null != bizAttr)
        {
            _os.write(bizAttr, 4);
        }
        // Both flags are primitives and are written on every call, including when they still hold
        // their default true.
        _os.write(toOverWrite, 5);
        _os.write(autoFinish, 6);
        if(null != clientIp)
        {
            _os.write(clientIp, 7);
        }
        if(null != videoFileInfo)
        {
            _os.write(videoFileInfo, 8);
        }
    }

    /**
     * Labels each value with a snake_case name, so fileSizes appears as file_sizes and toOverWrite
     * as to_over_write.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(auth, "auth");
        _ds.display(path, "path");
        _ds.display(sha, "sha");
        _ds.display(fileSizes, "file_sizes");
        _ds.display(bizAttr, "biz_attr");
        _ds.display(toOverWrite, "to_over_write");
        _ds.display(autoFinish, "auto_finish");
        _ds.display(clientIp, "client_ip");
        _ds.display(videoFileInfo, "video_file_info");
    }

    /**
     * Gives positional output in the same order as display. The final flag is false only on
     * videoFileInfo, the last field.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(auth, true);
        _ds.displaySimple(path, true);
        _ds.displaySimple(sha, true);
        _ds.displaySimple(fileSizes, true);
        _ds.displaySimple(bizAttr, true);
        _ds.displaySimple(toOverWrite, true);
        _ds.displaySimple(autoFinish, true);
        _ds.displaySimple(clientIp, true);
        _ds.displaySimple(videoFileInfo, false);
    }

    public String displayName() {
        return "FileCloud.FTNFileCreateReq";
    }

    /**
     * Always prints a stack trace for a freshly thrown exception and returns 0. It computes no
     * key.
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
     * Checks all nine fields with JceUtil.equals, including both nested structs. A null argument
     * gives false, and a non-FileCreateReq argument throws a ClassCastException at the cast.
     */
    public boolean fieldsEqual(Object other_) {
        if (other_ == null) return false;
        app.filecloud.FileCreateReq other = (app.filecloud.FileCreateReq) other_;
        return JceUtil.equals(auth, other.auth)
        && JceUtil.equals(path, other.path)
        && JceUtil.equals(sha, other.sha)
        && JceUtil.equals(fileSizes, other.fileSizes)
        && JceUtil.equals(bizAttr, other.bizAttr)
        && JceUtil.equals(toOverWrite, other.toOverWrite)
        && JceUtil.equals(autoFinish, other.autoFinish)
        && JceUtil.equals(clientIp, other.clientIp)
        && JceUtil.equals(videoFileInfo, other.videoFileInfo);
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
     * These static prototypes are shared by all instances and used only by readFrom.
     */
    static app.filecloud.StAuth defaultAuth = new app.filecloud.StAuth();
    static app.filecloud.VideoFileInfo defaultVideoFileInfo = new app.filecloud.VideoFileInfo();

}
