/*
 * Carries one file or directory entry in the Jce struct encoding. writeTo and readFrom use the
 * same tags 1 to 6, and display writes the labelled fields into a StringBuilder at the given
 * indent level.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * What a directory stat reports about one file or directory. All tags are optional on read.
 */
public final class FileInfo extends JceStruct implements Cloneable {
    public String name = "";
    public String bizAttr = "";
    public long fileSize = 0L;
    public long ctime = 0L;
    public long mtime = 0L;
    public String accessUrl = "";

    /**
     * Null strings are left out of the stream, so a reader sees those tags as absent. The three
     * long fields are written every time.
     */
    public void writeTo(JceOutputStream os) {
        if (name != null) {
            os.write(name, 1);
        }
        if (bizAttr != null) {
            os.write(bizAttr, 2);
        }
        os.write(fileSize, 3);
        os.write(ctime, 4);
        os.write(mtime, 5);
        if (accessUrl != null) {
            os.write(accessUrl, 6);
        }
    }

    /**
     * Each tag here must keep the number writeTo uses, or a round trip puts values into the wrong
     * fields.
     */
    public void readFrom(JceInputStream is) {
        name = is.readString(1, false);
        bizAttr = is.readString(2, false);
        fileSize = is.read(fileSize, 3, false);
        ctime = is.read(ctime, 4, false);
        mtime = is.read(mtime, 5, false);
        accessUrl = is.readString(6, false);
    }

    public void display(StringBuilder sb, int level) {
        new JceDisplayer(sb, level).display(name, "name").display(bizAttr, "bizAttr").display(fileSize, "fileSize")
                .display(ctime, "ctime").display(mtime, "mtime").display(accessUrl, "accessUrl");
    }
}
