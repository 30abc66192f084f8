/*
 * Describes a client environment as a JCE struct with tags 1 to 8: numeric source and net codes
 * plus refer, qua, device, operators, SDK version and OS version strings. Tags 1 to 6 are read as
 * required and always written. The two version strings under tags 7 and 8 are optional and are
 * left out when null. Besides encoding and decoding, it provides getters and setters, display,
 * field-by-field comparison and cloning.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StEnvironment extends JceStruct implements Cloneable
{
    /**
     * Integer code under tag 1, read as required; the default constructor sets it to 0.
     */
    public int source;
    public String refer;
    public String qua;
    public String device;
    public int net;
    public String operators;
    public String sdkVersion;
    public String osVersion;
    static int sourceTemplate;
    static int netTemplate;

    public StEnvironment()
    {
        this.source = 0;
        this.refer = "";
        this.qua = "";
        this.device = "";
        this.net = 0;
        this.operators = "";
        this.sdkVersion = "";
        this.osVersion = "";
    }

    /**
     * Each field is first set to its default and then overwritten by the argument, so null
     * arguments are stored as given. writeTo checks for null only on sdkVersion and osVersion.
     */
    public StEnvironment(final int source, final String refer, final String qua, final String device, final int net, final String operators, final String sdkVersion, final String osVersion)
    {
        this.source = 0;
        this.refer = "";
        this.qua = "";
        this.device = "";
        this.net = 0;
        this.operators = "";
        this.sdkVersion = "";
        this.osVersion = "";
        this.source = source;
        this.refer = refer;
        this.qua = qua;
        this.device = device;
        this.net = net;
        this.operators = operators;
        this.sdkVersion = sdkVersion;
        this.osVersion = osVersion;
    }

    /**
     * Yields null if super.clone() throws and assertions are disabled.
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
     * Returns the same lowercase-s name as className.
     */
    public String getFullClassName() {
        return "FileCloud.stEnvironment";
    }
    
    public void setSource(final int source) {
        this.source = source;
    }
    
    /**
     * Reads in tag order 1 to 8, as writeTo writes them. source and net pass their current values
     * in as defaults. A stream lacking tag 7 or 8 still decodes because those tags are optional.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.source = jceInputStream.read(this.source, 1, true);
        this.refer = jceInputStream.readString(2, true);
        this.qua = jceInputStream.readString(3, true);
        this.device = jceInputStream.readString(4, true);
        this.net = jceInputStream.read(this.net, 5, true);
        this.operators = jceInputStream.readString(6, true);
        this.sdkVersion = jceInputStream.readString(7, false);
        this.osVersion = jceInputStream.readString(8, false);
    }
    
    /**
     * Writes in tag order. For example, an instance with sdkVersion set and osVersion null emits
     * tags 1 to 7 and no tag 8.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.source, 1);
        jceOutputStream.write(this.refer, 2);
        jceOutputStream.write(this.qua, 3);
        jceOutputStream.write(this.device, 4);
        jceOutputStream.write(this.net, 5);
        jceOutputStream.write(this.operators, 6);
        if (this.sdkVersion != null) {
            jceOutputStream.write(this.sdkVersion, 7);
        }
        if (this.osVersion != null) {
            jceOutputStream.write(this.osVersion, 8);
        }
    }
    
    public void setRefer(final String refer) {
        this.refer = refer;
    }
    
    /**
     * Labels use wire names such as sdk_version and os_version in place of the Java field names.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.source, "source");
        jceDisplayer.display(this.refer, "refer");
        jceDisplayer.display(this.qua, "qua");
        jceDisplayer.display(this.device, "device");
        jceDisplayer.display(this.net, "net");
        jceDisplayer.display(this.operators, "operators");
        jceDisplayer.display(this.sdkVersion, "sdk_version");
        jceDisplayer.display(this.osVersion, "os_version");
    }
    
    /**
     * Checks the eight fields in tag order with JceUtil.equals, stopping at the first mismatch.
     * Null gives false, and an object that is not a StEnvironment throws ClassCastException.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final StEnvironment stEnvironment = (StEnvironment)o;
        return JceUtil.equals(this.source, stEnvironment.source) && JceUtil.equals(this.refer, stEnvironment.refer) && JceUtil.equals(this.qua, stEnvironment.qua) && JceUtil.equals(this.device, stEnvironment.device) && JceUtil.equals(this.net, stEnvironment.net) && JceUtil.equals(this.operators, stEnvironment.operators) && JceUtil.equals(this.sdkVersion, stEnvironment.sdkVersion) && JceUtil.equals(this.osVersion, stEnvironment.osVersion);
    }
    
    public String className() {
        return "FileCloud.stEnvironment";
    }
    
    public void setNet(final int net) {
        this.net = net;
    }
    
    public void setQua(final String qua) {
        this.qua = qua;
    }
    
    /**
     * Every field but osVersion is shown with the separator flag set, so osVersion ends the output
     * without a trailing separator.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.source, true);
        jceDisplayer.displaySimple(this.refer, true);
        jceDisplayer.displaySimple(this.qua, true);
        jceDisplayer.displaySimple(this.device, true);
        jceDisplayer.displaySimple(this.net, true);
        jceDisplayer.displaySimple(this.operators, true);
        jceDisplayer.displaySimple(this.sdkVersion, true);
        jceDisplayer.displaySimple(this.osVersion, false);
    }
    
    public int getSource() {
        return this.source;
    }
    
    public void setDevice(final String device) {
        this.device = device;
    }
    
    public String getRefer() {
        return this.refer;
    }
    
    public void setOperators(final String operators) {
        this.operators = operators;
    }
    
    public String getQua() {
        return this.qua;
    }
    
    public void setSdkVersion(final String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
    
    public String getDevice() {
        return this.device;
    }
    
    public void setOsVersion(final String osVersion) {
        this.osVersion = osVersion;
    }
    
    public int getNet() {
        return this.net;
    }
    
    public String getOperators() {
        return this.operators;
    }
    
    public String getSdkVersion() {
        return this.sdkVersion;
    }
    
    public String getOsVersion() {
        return this.osVersion;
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
        StEnvironment.sourceTemplate = 0;
        StEnvironment.netTemplate = 0;
    }
}
