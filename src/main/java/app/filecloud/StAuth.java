/*
 * Holds credential data as a JCE struct: an app id, sign, text and token strings, and a noNeedAuth
 * flag. Only appId (tag 1) is read as required; the three strings under tags 3 to 5 and the flag
 * under tag 6 are optional. writeTo leaves out null strings but always writes appId and the flag,
 * and SpeedReq embeds this struct as its first field.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class StAuth extends JceStruct implements Cloneable
{
    public String appId;
    public String sign;
    public String text;
    public String token;
    public boolean noNeedAuth;

    public StAuth()
    {
        this.appId = "";
        this.sign = "";
        this.text = "";
        this.token = "";
        this.noNeedAuth = false;
    }

    public StAuth(final String appId, final String sign, final String text, final String token, final boolean noNeedAuth)
    {
        this.appId = "";
        this.sign = "";
        this.text = "";
        this.token = "";
        this.noNeedAuth = false;
        this.appId = appId;
        this.sign = sign;
        this.text = text;
        this.token = token;
        this.noNeedAuth = noNeedAuth;
    }

    /**
     * A failed super.clone() yields null when assertions are off.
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
     * The name starts with a lowercase s and matches className rather than the Java class name.
     */
    public String getFullClassName() {
        return "FileCloud.stAuth";
    }
    
    /**
     * Tags run 1, 3, 4, 5, 6 with no tag 2, and writeTo uses the same numbers. noNeedAuth passes
     * its current value as the default for when tag 6 is missing.
     */
    public void readFrom(final JceInputStream jceInputStream) {
        this.appId = jceInputStream.readString(1, true);
        this.sign = jceInputStream.readString(3, false);
        this.text = jceInputStream.readString(4, false);
        this.token = jceInputStream.readString(5, false);
        this.noNeedAuth = jceInputStream.read(this.noNeedAuth, 6, false);
    }
    
    /**
     * A null sign, text or token produces no tag at all, so a reader sees it as absent rather than
     * empty. The boolean is written unconditionally.
     */
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.appId, 1);
        if (this.sign != null) {
            jceOutputStream.write(this.sign, 3);
        }
        if (this.text != null) {
            jceOutputStream.write(this.text, 4);
        }
        if (this.token != null) {
            jceOutputStream.write(this.token, 5);
        }
        jceOutputStream.write(this.noNeedAuth, 6);
    }
    
    public void setAppId(final String appId) {
        this.appId = appId;
    }
    
    /**
     * Labels follow the wire names, such as appid and no_need_auth.
     */
    public void display(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.display(this.appId, "appid");
        jceDisplayer.display(this.sign, "sign");
        jceDisplayer.display(this.text, "text");
        jceDisplayer.display(this.token, "token");
        jceDisplayer.display(this.noNeedAuth, "no_need_auth");
    }
    
    public void setNoNeedAuth(final boolean noNeedAuth) {
        this.noNeedAuth = noNeedAuth;
    }
    
    /**
     * Compares all five fields with JceUtil.equals and stops at the first difference. Null gives
     * false, and an object of another class throws ClassCastException.
     */
    public boolean contentEquals(final Object o) {
        if (o == null) {
            return false;
        }
        final StAuth stAuth = (StAuth)o;
        return JceUtil.equals(this.appId, stAuth.appId) && JceUtil.equals(this.sign, stAuth.sign) && JceUtil.equals(this.text, stAuth.text) && JceUtil.equals(this.token, stAuth.token) && JceUtil.equals(this.noNeedAuth, stAuth.noNeedAuth);
    }
    
    public String className() {
        return "FileCloud.stAuth";
    }
    
    public void setSign(final String sign) {
        this.sign = sign;
    }
    
    /**
     * Only the last field, noNeedAuth, gets false as the separator flag.
     */
    public void displaySimple(final StringBuilder sb, final int n) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, n);
        jceDisplayer.displaySimple(this.appId, true);
        jceDisplayer.displaySimple(this.sign, true);
        jceDisplayer.displaySimple(this.text, true);
        jceDisplayer.displaySimple(this.token, true);
        jceDisplayer.displaySimple(this.noNeedAuth, false);
    }
    
    public String getAppId() {
        return this.appId;
    }
    
    public void setText(final String text) {
        this.text = text;
    }
    
    public String getSign() {
        return this.sign;
    }
    
    public void setToken(final String token) {
        this.token = token;
    }
    
    public String getText() {
        return this.text;
    }
    
    public String getToken() {
        return this.token;
    }
    
    public boolean isNoNeedAuth() {
        return this.noNeedAuth;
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
}
