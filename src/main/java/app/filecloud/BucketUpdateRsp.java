/*
 * Wraps the reply to a bucket update, which carries only a CloudResult at tag 0. writeTo skips it
 * when null, and readFrom decodes it as an optional tag using defaultResult as the struct
 * prototype, so a reply lacking tag 0 is still readable.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/**
 * proto:更新bucket属性回包
 */
public final class BucketUpdateRsp extends JceStruct
        implements Cloneable {

    public CloudResult result = null;

    public BucketUpdateRsp() {
    }

    public BucketUpdateRsp(CloudResult result) {
        this.result = result;
    }

    /**
     * With result null nothing at all is written, giving an empty encoding.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.result)
            _os.write(this.result, 0);
    }

    static CloudResult defaultResult = new CloudResult();

    public void readFrom(JceInputStream _is) {
        this.result = (app.filecloud.CloudResult) _is.read(defaultResult, 0, false);
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.result, "result");
    }


    /**
     * As the only field, result gets false, the value reserved for the last field.
     */
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.displaySimple(this.result, false);
    }

    /**
     * Null gives false; otherwise the argument is cast to BucketUpdateRsp and the results are
     * compared through JceUtil.equals.
     */
    public boolean isSameAs(Object o) {
        if (o == null)
            return false;
        BucketUpdateRsp t = (BucketUpdateRsp) o;
        return (JceUtil.equals(this.result, t.result));
    }

    public Object shallowCopy() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
            assert (false);
        }
        return o;
    }

    public String className() {
        return "FileCloud.BucketUpdateRsp";
    }

    public String fullClassName() {
        return "FileCloud.BucketUpdateRsp";
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    public CloudResult getResult() {
        return this.result;
    }

    /**
     * No key fields are defined: prints the error and returns 0.
     */
    public int keyHash() {
        try {
            // The exception only serves to print a stack trace naming the caller; it is caught
            // here and 0 is returned.
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }
}
