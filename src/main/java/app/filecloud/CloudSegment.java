/*
 * Holds a keyed segment with start and end times and an optional extra string, and converts it to
 * and from the tagged JCE stream format. Fields use tags 1 to 4: the first three are read as
 * required, while extra is optional and is written only when non-null.
 */
package app.filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CloudSegment extends JceStruct
{
    public String key;
    public long startTime;
    public long endTime;
    public String extra;

    public CloudSegment()
    {
        this.key = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.extra = "";
    }

    public CloudSegment(final String key, final long startTime, final long endTime, final String extra)
    {
        this.key = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.extra = "";
        this.key = key;
        this.startTime = startTime;
        this.endTime = endTime;
        this.extra = extra;
    }
    
    /**
     * Tag numbers here must match those in writeTo, or a round trip puts values in the wrong
     * fields.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.key = jceInputStream.readString(1, true);
        this.startTime = jceInputStream.read(this.startTime, 2, true);
        this.endTime = jceInputStream.read(this.endTime, 3, true);
        this.extra = jceInputStream.readString(4, false);
    }
    
    /**
     * key and both times are written on every call, matching the required flags in readFrom.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.key, 1);
        jceOutputStream.write(this.startTime, 2);
        jceOutputStream.write(this.endTime, 3);
        if (this.extra != null) {
            jceOutputStream.write(this.extra, 4);
        }
    }
}
