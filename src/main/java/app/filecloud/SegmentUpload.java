/*
 * Describes one uploaded segment as a JCE struct: a nested CloudSegment plus a tag string and
 * start, end and size numbers, encoded as tags 1 to 5 and all read as required. readFrom builds
 * the shared CloudSegment prototype on first use and reuses it for every later read.
 */
package app.filecloud;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SegmentUpload extends JceStruct
{
    // Lazily created prototype telling the input stream which struct type to read
    static CloudSegment segmentTemplate;
    
    public CloudSegment segment;
    public String tag;
    public long start;
    public long end;
    public long size;

    public SegmentUpload()
    {
        this.segment = null;
        this.tag = "";
        this.start = 0L;
        this.end = 0L;
        this.size = 0L;
    }

    public SegmentUpload(final CloudSegment segment, final String tag, final long start, final long end, final long size)
    {
        this.segment = null;
        this.tag = "";
        this.start = 0L;
        this.end = 0L;
        this.size = 0L;
        this.segment = segment;
        this.tag = tag;
        this.start = start;
        this.end = end;
        this.size = size;
    }
    
    public void readFrom(final JceInputStream jceInputStream) {
        // The prototype is created once, on the first call, and kept in the static field for all
        // later reads.
        if (SegmentUpload.segmentTemplate == null) {
            SegmentUpload.segmentTemplate = new CloudSegment();
        }
        this.segment = (CloudSegment)jceInputStream.read(SegmentUpload.segmentTemplate, 1, true);
        this.tag = jceInputStream.readString(2, true);
        this.start = jceInputStream.read(this.start, 3, true);
        this.end = jceInputStream.read(this.end, 4, true);
        this.size = jceInputStream.read(this.size, 5, true);
    }
    
    /**
     * Every field is written with no null check, matching the required flags in readFrom.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.segment, 1);
        jceOutputStream.write(this.tag, 2);
        jceOutputStream.write(this.start, 3);
        jceOutputStream.write(this.end, 4);
        jceOutputStream.write(this.size, 5);
    }
}
