/*
 * Pairs a CloudResult with a start time as a JCE struct; both use required tags 1 and 2 and are
 * always written. readFrom takes its struct type from the CloudResult prototype set in the static
 * block. The class also supplies getters, setters, display, content comparison and cloning.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpeedRsp extends JceStruct implements Cloneable
{
    // Prototype instance telling the input stream which struct type to read
    static CloudResult resultTemplate;
    
    public CloudResult result;
    public long startTime;

    public SpeedRsp()
    {
        this.result = null;
        this.startTime = 0L;
    }

    public SpeedRsp(final CloudResult result, final long startTime)
    {
        this.result = null;
        this.startTime = 0L;
        this.result = result;
        this.startTime = startTime;
    }

    /**
     * Returns null if super.clone() throws while assertions are disabled.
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
    
    public String getFullClassName() {
        return "FileCloud.SpeedRsp";
    }
    
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
    
    public void setResult(final CloudResult result) {
        this.result = result;
    }
    
    /**
     * Both tags are required. startTime passes its current value in as the default, and the result
     * is cast back from the prototype's type.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.result = (CloudResult)jceInputStream.read(SpeedRsp.resultTemplate, 1, true);
        this.startTime = jceInputStream.read(this.startTime, 2, true);
    }
    
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.result, 1);
        jceOutputStream.write(this.startTime, 2);
    }
    
    /**
     * Labels use the wire name start_time rather than the Java field name.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.result, "result");
        jceDisplayer.display(this.startTime, "start_time");
    }
    
    /**
     * Returns false for null and throws ClassCastException for a non-SpeedRsp object. Otherwise it
     * compares result and then startTime, stopping at the first difference.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final SpeedRsp speedRsp = (SpeedRsp)o;
        return JceUtil.equals(this.result, speedRsp.result) && JceUtil.equals(this.startTime, speedRsp.startTime);
    }
    
    public String className() {
        return "FileCloud.SpeedRsp";
    }
    
    /**
     * Only startTime, the last field, gets false as the separator flag.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.result, true);
        jceDisplayer.displaySimple(this.startTime, false);
    }
    
    public CloudResult getResult() {
        return this.result;
    }
    
    public long getStartTime() {
        return this.startTime;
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
        SpeedRsp.resultTemplate = new CloudResult();
    }
}
