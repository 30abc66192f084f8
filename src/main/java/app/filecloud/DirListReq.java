/*
 * Carries one directory-listing request across the Jce tagged binary encoding: an auth handshake,
 * a start path, an item count, a listing pattern, a sort flag and search content. writeTo and
 * readFrom use the same tag numbers, 1 to 6, so a round trip restores every field. On read, tags 1
 * to 3 are required and tags 4 to 6 may be absent. The display methods render the same fields for
 * logging, and fieldsEqual and copy support comparing and duplicating requests.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class DirListReq extends JceStruct implements Cloneable {

    // AUTH握手信息
    public app.filecloud.StAuth auth = null;
    // 开始遍历的路径
    public String startPath = "";
    // 拉取的item数
    public long num = 0;
    // 拉取目录/文件的模式
    public int pattern = 0;
    // 文件排序方式
    public boolean order = false;
    // 搜索指定内容
    public String content = "";

    public DirListReq() {
    }

    public DirListReq(app.filecloud.StAuth auth, String startPath, long num, int pattern, boolean order, String content) {
        this.auth = auth;
        this.startPath = startPath;
        this.num = num;
        this.pattern = pattern;
        this.order = order;
        this.content = content;
    }

    public String className() {
        return "FileCloud.DirListReq";
    }

    public void setAuth(app.filecloud.StAuth auth) {
        this.auth = auth;
    }
    public app.filecloud.StAuth getAuth() {
        return auth;
    }

    public void setStartPath(String startPath) {
        this.startPath = startPath;
    }
    public String getStartPath() {
        return startPath;
    }

    public void setNum(long num) {
        this.num = num;
    }
    public long getNum() {
        return num;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }
    public int getPattern() {
        return pattern;
    }

    public void setOrder(boolean order) {
        this.order = order;
    }
    public boolean isOrder() {
        return order;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public String getContent() {
        return content;
    }

    /**
     * Reads the fields in tag order. The static defaultAuth instance is the prototype for decoding
     * the nested auth struct. Each primitive read passes the field's current value as its default.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        auth = (app.filecloud.StAuth) _is.read(defaultAuth, 1, true);
        startPath = _is.readString(2, true);
        num = _is.read(num, 3, true);
        // Tags 4 to 6 are read with the required flag false, unlike tags 1 to 3 above.
        pattern = _is.read(pattern, 4, false);
        order = _is.read(order, 5, false);
        content = _is.readString(6, false);
    }

    /**
     * Tag numbers here must match readFrom. Only content is guarded against null, so every other
     * field is written exactly as held.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(auth, 1);
        _os.write(startPath, 2);
        _os.write(num, 3);
        _os.write(pattern, 4);
        _os.write(order, 5);
        if(null != content)
        {
            _os.write(content, 6);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(auth, "auth");
        _ds.display(startPath, "startpath");
        _ds.display(num, "num");
        _ds.display(pattern, "pattern");
        _ds.display(order, "order");
        _ds.display(content, "content");
    }

    /**
     * Writes values without their names. The trailing flag is false only for content, the last
     * field.
     */
    @Override
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(auth, true);
        _ds.displaySimple(startPath, true);
        _ds.displaySimple(num, true);
        _ds.displaySimple(pattern, true);
        _ds.displaySimple(order, true);
        _ds.displaySimple(content, false);
    }

    public String displayName() {
        return "FileCloud.DirListReq";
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
     * Compares all six fields through JceUtil.equals. A null argument yields false, and an
     * argument of another type fails the cast with a ClassCastException.
     */
    public boolean fieldsEqual(Object other_) {
        if (other_ == null) return false;
        app.filecloud.DirListReq other = (app.filecloud.DirListReq) other_;
        return JceUtil.equals(auth, other.auth)
        && JceUtil.equals(startPath, other.startPath)
        && JceUtil.equals(num, other.num)
        && JceUtil.equals(pattern, other.pattern)
        && JceUtil.equals(order, other.order)
        && JceUtil.equals(content, other.content);
    }

    /**
     * The class implements Cloneable, so the catch branch is not expected to run. If it did run
     * with assertions disabled, the method would return null.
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
     * Shared by every instance and read only by readFrom, as the decoding prototype for tag 1.
     */
    static app.filecloud.StAuth defaultAuth = new app.filecloud.StAuth();
    static int counter = 0;

}
