/*
 * Wraps a single CloudResult as a JCE message under tag 1. readFrom decodes that tag as required,
 * and writeTo emits it unconditionally. display, displaySimple and isSameAs each work on that one
 * field alone.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class FileDeleteRsp extends JceStruct implements Cloneable {
    /**
     * Template handed to the reader so it decodes tag 1 as a CloudResult.
     */
    static CloudResult defaultResult = new CloudResult ();
    public CloudResult result = null;

    public FileDeleteRsp() {
    }

    public FileDeleteRsp(CloudResult result) {
        this.result = result;
    }

    public String className() {
        return "FileCloud.FileDeleteRsp";
    }

    public void setResult(CloudResult result) {
        this.result = result;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tag 1 is required here, unlike the optional tags in the request messages.
        this.result = (CloudResult) inputStream.read(defaultResult, 1, true);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.result, 1);
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        new JceDisplayer(stringBuilder, i).display(this.result, "result");
    }

    public boolean isSameAs(Object object) {
        if (object == null) {
            return false;
        }
        // Casts without a type check, so the argument is expected to be a FileDeleteRsp; null
        // yields false.
        return JceUtil.equals(this.result, ((FileDeleteRsp) object).result);
    }

    public String fullClassName() {
        return "FileCloud.FileDeleteRsp";
    }

    @Override
    public void displaySimple(StringBuilder stringBuilder, int i) {
        // With only one field, displaySimple passes false, so no separator follows the value.
        new JceDisplayer(stringBuilder, i).displaySimple(this.result, false);
    }

    public CloudResult getResult() {
        return this.result;
    }

    /**
     * Prints a stack trace for a self-thrown exception and always returns 0.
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
     * Produces a copy via the inherited clone, cast-free, as an Object.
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
