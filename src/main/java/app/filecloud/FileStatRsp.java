/*
 * Holds the reply to a status query: a CloudResult under required tag 1 and a map of String keys
 * to String values under optional tag 2. writeTo skips the map when it is null, and readFrom reads
 * tag 2 as optional, so a reply can carry a result alone. Both methods must keep the same tag
 * numbers as the peer.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileStatRsp extends JceStruct implements Cloneable {
    /**
     * A shared prototype that tells the decoder to read tag 1 as a CloudResult.
     */
    static CloudResult defaultResult = new CloudResult();
    /**
     * A template map shared by all instances, passed to jis.read for tag 2.
     */
    static Map<String, String> defaultStats = new HashMap<>();
    public CloudResult result = null;
    public Map<String, String> stats = null;

    static {
        // Generic types are erased at run time, so the template holds a sample entry. That entry
        // shows the reader that both keys and values are Strings.
        defaultStats.put("", "");
    }

    public FileStatRsp() {
    }

    public Object copy() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * Compares result and stats with JceUtil.equals. Null returns false, and a different class
     * throws at the cast.
     */
    public boolean contentEquals(Object anObject) {
        if (anObject == null) {
            return false;
        }
        FileStatRsp other = (FileStatRsp) anObject;
        return JceUtil.equals(this.result, other.result) && JceUtil.equals(this.stats, other.stats);
    }

    // No key fields are defined, so this only reports the problem and returns 0.
    public int keyHashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream jis) {
        this.result = (CloudResult) jis.read(defaultResult, 1, true);
        // The raw Map cast is needed because jis.read returns Object. If tag 2 is absent, the
        // false flag lets decoding go on without it.
        this.stats = (Map) jis.read(defaultStats, 2, false);
    }

    public void writeTo(JceOutputStream jos) {
        jos.write(this.result, 1);
        // A null stats map is not written, so tag 2 is absent from the output.
        if (this.stats != null) {
            jos.write(this.stats, 2);
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.result, "result");
        _os.display(this.stats, "stats");
    }

    public void displaySimple(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.displaySimple(this.result, true);
        _os.displaySimple(this.stats, false);
    }

    /**
     * The map is stored as given, so this object and the caller share the same map.
     */
    public FileStatRsp(CloudResult result, Map<String, String> stats) {
        this.result = result;
        this.stats = stats;
    }

    public String className() {
        return "FileCloud.FileStatRsp";
    }

    public String fullClassName() {
        return "FileCloud.FileStatRsp";
    }

    public CloudResult getResult() {
        return this.result;
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    public Map<String, String> getStats() {
        return this.stats;
    }

    public void setStats(Map<String, String> stats) {
        this.stats = stats;
    }
}
