/*
 * Carries a name-search request as a JCE message: an auth struct, a start path, a long count, a
 * content string and an int order, under tags 1 to 5. Tags 1 to 3 are decoded as required and tags
 * 4 and 5 as optional, with each absent optional value left as the object already held it. writeTo
 * mirrors those tags; only content is guarded against null, while order, being a primitive, is
 * always written. display, displaySimple and isSameAs cover the same five fields in one fixed
 * order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDirSearchNameReq extends JceStruct implements Cloneable {
    /**
     * Template the reader uses to decode the nested auth struct at tag 1.
     */
    static StAuth defaultAuth = new StAuth ();
    public StAuth auth = null;
    public String startPath = "";
    public long num = 0;
    public String content = "";
    public int order = 0;

    public FileDirSearchNameReq() {
    }

    public FileDirSearchNameReq(StAuth auth, String startPath, long num, String content, int order) {
        this.auth = auth;
        this.startPath = startPath;
        this.num = num;
        this.content = content;
        this.order = order;
    }

    public String className() {
        return "FileCloud.FileDirSearchNameReq";
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public void setAuth(StAuth auth) {
        this.auth = auth;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.auth = (StAuth) inputStream.read(defaultAuth, 1, true);
        this.startPath = inputStream.readString(2, true);
        // num is a required long, so a stream that lacks tag 3 is not accepted, even though the
        // field starts at 0.
        this.num = inputStream.read(this.num, 3, true);
        this.content = inputStream.readString(4, false);
        // A missing tag 5 keeps the current order, 0 on a new object.
        this.order = inputStream.read(this.order, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.auth, 1);
        outputStream.write(this.startPath, 2);
        outputStream.write(this.num, 3);
        // A null content is left out of the encoding, so tag 4 is then absent.
        if (this.content != null) {
            outputStream.write(this.content, 4);
        }
        // order is written even when 0; for example, order 0 still produces a tag 5 entry, so the
        // reader always finds it.
        outputStream.write(this.order, 5);
    }

    public void setStartPath(String str) {
        this.startPath = str;
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.auth, "auth");
        // The label is lowercase "startpath" and does not match the field name startPath.
        jceDisplayer.display(this.startPath, "startpath");
        jceDisplayer.display(this.num, "num");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.order, "order");
    }

    public boolean isSameAs(Object object) {
        if (object == null) {
            return false;
        }
        // Assumes the argument is a FileDirSearchNameReq; any other type fails at this cast.
        FileDirSearchNameReq fileDirSearchNameReq = (FileDirSearchNameReq) object;
        return JceUtil.equals(this.auth, fileDirSearchNameReq.auth) && JceUtil.equals(this.startPath, fileDirSearchNameReq.startPath) && JceUtil.equals(this.num, fileDirSearchNameReq.num) && JceUtil.equals(this.content, fileDirSearchNameReq.content) && JceUtil.equals(this.order, fileDirSearchNameReq.order);
    }

    public String fullClassName() {
        return "FileCloud.FileDirSearchNameReq";
    }

    public void setContent(String str) {
        this.content = str;
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.displaySimple(this.auth, true);
        jceDisplayer.displaySimple(this.startPath, true);
        jceDisplayer.displaySimple(this.num, true);
        jceDisplayer.displaySimple(this.content, true);
        // The last field passes false, so no separator follows it, while the earlier fields pass
        // true.
        jceDisplayer.displaySimple(this.order, false);
    }

    public StAuth getAuth() {
        return this.auth;
    }

    public String getStartPath() {
        return this.startPath;
    }

    public long getNum() {
        return this.num;
    }

    public String getContent() {
        return this.content;
    }

    public int getOrder() {
        return this.order;
    }

    /**
     * Always prints a stack trace for its own exception and returns 0.
     */
    public int failNoKey() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception exception) {
            exception.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns a clone through the inherited clone; null is returned only if cloning is refused.
     */
    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }
}
