/*
 * Wraps a single CloudResult as tag 1 of a JCE struct, with conversion to and from the stream,
 * text display, content comparison and cloning. readFrom relies on the static prototype built in
 * the static block to tell the stream which struct type to decode.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class OpenAuthRsp extends JceStruct implements Cloneable
{
    // Prototype instance telling the input stream which struct type to read
    static CloudResult resultTemplate;
    
    public CloudResult result;

    public OpenAuthRsp()
    {
        this.result = null;
    }

    public OpenAuthRsp(final CloudResult result)
    {
        this.result = null;
        this.result = result;
    }

    /**
     * Returns super.clone(). If that throws, the assert fires only when assertions are enabled;
     * otherwise null is returned.
     */
    public Object copy() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            assert false;
        }
        return o;
    }
    
    /**
     * Gives the same dotted name as className.
     */
    public String getFullClassName() {
        return "FileCloud.OpenAuthRsp";
    }
    
    public void setResult(final CloudResult result) {
        this.result = result;
    }
    
    public void readFrom(final JceInputStream jceInputStream) {
        // Tag 1 is read as required, and the value comes back typed like the prototype, so it is
        // cast to CloudResult.
        this.result = (CloudResult)jceInputStream.read(OpenAuthRsp.resultTemplate, 1, true);
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 1);
    }
    
    public void display(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).display(this.result, "result");
    }
    
    /**
     * Returns false for null, and a non-null object that is not an OpenAuthRsp makes the cast
     * throw ClassCastException. Otherwise the two results are compared through JceUtil.equals.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final OpenAuthRsp openAuthRsp = (OpenAuthRsp)o;
        return JceUtil.equals(this.result, openAuthRsp.result);
    }
    
    public String className() {
        return "FileCloud.OpenAuthRsp";
    }
    
    public void displaySimple(final StringBuilder sb, final int n) {
        new JceDisplayer(sb, n).displaySimple(this.result, false);
    }
    
    public CloudResult getResult() {
        return this.result;
    }
    
    // No key fields are defined, so no hash can be computed
    public int keyHashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    static {
        OpenAuthRsp.resultTemplate = new CloudResult();
    }
}
