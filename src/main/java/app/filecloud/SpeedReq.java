/*
 * Carries an auth block, a start time and an optional byte payload as a JCE struct, with encode,
 * decode, display, compare and clone members. Auth and start time use required tags 1 and 2; data
 * is optional tag 3 and is left out of the stream when null. The static block builds the StAuth
 * and byte-array prototypes that readFrom hands to the stream for type information.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class SpeedReq extends JceStruct implements Cloneable
{
    // Prototype values telling the input stream which types to read
    static StAuth authTemplate;
    static byte[] dataTemplate;
    
    public StAuth auth;
    public long startTime;
    public byte[] data;

    public SpeedReq()
    {
        this.auth = null;
        this.startTime = 0L;
        this.data = null;
    }

    public SpeedReq(final StAuth auth, final long startTime, final byte[] data)
    {
        this.auth = null;
        this.startTime = 0L;
        this.data = null;
        this.auth = auth;
        this.startTime = startTime;
        this.data = data;
    }

    /**
     * Returns null instead of a copy if super.clone() throws while assertions are disabled.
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
        return "FileCloud.SpeedReq";
    }
    
    public void setStartTime(final long startTime) {
        this.startTime = startTime;
    }
    
    public void setAuth(final StAuth auth) {
        this.auth = auth;
    }
    
    /**
     * startTime's current value is passed in as the default. data is read with the byte-array
     * prototype and is not required, so a stream without tag 3 still decodes.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.auth = (StAuth)jceInputStream.read(SpeedReq.authTemplate, 1, true);
        this.startTime = jceInputStream.read(this.startTime, 2, true);
        this.data = (byte[])jceInputStream.read(SpeedReq.dataTemplate, 3, false);
    }
    
    /**
     * Skipping null data leaves tag 3 absent, which readFrom accepts because that tag is optional.
     * auth and startTime are written on every call.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.auth, 1);
        jceOutputStream.write(this.startTime, 2);
        if (this.data != null) {
            jceOutputStream.write(this.data, 3);
        }
    }
    
    /**
     * Labels are the snake_case wire names such as start_time, not the Java field names.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.auth, "auth");
        jceDisplayer.display(this.startTime, "start_time");
        jceDisplayer.display(this.data, "data");
    }
    
    public void setData(final byte[] data) {
        this.data = data;
    }
    
    /**
     * Returns false for null and throws ClassCastException for an object of another class.
     * Otherwise it compares auth, startTime and data in that order and stops at the first
     * mismatch.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final SpeedReq speedReq = (SpeedReq)o;
        return JceUtil.equals(this.auth, speedReq.auth) && JceUtil.equals(this.startTime, speedReq.startTime) && JceUtil.equals(this.data, speedReq.data);
    }
    
    public String className() {
        return "FileCloud.SpeedReq";
    }
    
    /**
     * Passes true as the separator flag for auth and startTime and false for data, the final
     * field, so no separator trails the output.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.auth, true);
        jceDisplayer.displaySimple(this.startTime, true);
        jceDisplayer.displaySimple(this.data, false);
    }
    
    public StAuth getAuth() {
        return this.auth;
    }
    
    public long getStartTime() {
        return this.startTime;
    }
    
    public byte[] getData() {
        return this.data;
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
        SpeedReq.authTemplate = new StAuth();
        (SpeedReq.dataTemplate = new byte[1])[0] = 0;
    }
}
