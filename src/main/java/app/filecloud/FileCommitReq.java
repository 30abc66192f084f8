/*
 * Carries an StAuth value as tag 1 and a string-to-string map as tag 2, in JCE tagged form. It
 * mirrors the cancel request, except that the second field is a map rather than a list, and both
 * fields are required when read. readFrom relies on the static prototypes built at class load.
 * writeTo uses the same tag numbers in the same order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitReq extends JceStruct
  implements Cloneable
{
  // Prototype values that tell the input stream which types to decode
  static StAuth cache_auth = new StAuth();
  /**
   * Its one empty-string key and value give the key and value types of the map.
   */
  static Map<String, String> cache_session;
  public StAuth auth = null;
  public Map<String, String> session = null;

  static
  {
    cache_session = new HashMap();
    cache_session.put("", "");
  }

  public FileCommitReq()
  {
  }

  /**
   * Keeps the given references without copying the map, so later changes the caller makes to it
   * show through.
   */
  public FileCommitReq(StAuth paramStAuth, Map<String, String> paramMap)
  {
    this.auth = paramStAuth;
    this.session = paramMap;
  }

  public String className()
  {
    return "FileCloud.FileCommitReq";
  }

  /**
   * Returns super.clone(), or null if it throws CloneNotSupportedException while assertions are
   * disabled.
   */
  public Object clone()
  {
    Object localObject = null;
    try
    {
      Object localObject1 = super.clone();
      localObject = localObject1;
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
      assert (false);
    }
    return localObject;
  }

  public void display(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.display(this.auth, "auth");
    localJceDisplayer.display(this.session, "session");
  }

  public void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.auth, true);
    localJceDisplayer.displaySimple(this.session, false);
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject instanceof FileCommitReq)
    {
      FileCommitReq localFileCommitReq = (FileCommitReq)paramObject;
      // Equal only when both auth and session match under JceUtil.equals.
      if ((JceUtil.equals(this.auth, localFileCommitReq.auth)) && (JceUtil.equals(this.session, localFileCommitReq.session)))
        bool = true;
    }
    return bool;
  }

  public String fullClassName()
  {
    return "FileCloud.FileCommitReq";
  }

  public StAuth getAuth()
  {
    return this.auth;
  }

  public Map<String, String> getSession()
  {
    return this.session;
  }

  public int hashCode()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return 0;
  }

  public void readFrom(JceInputStream paramJceInputStream)
  {
    this.auth = ((StAuth)paramJceInputStream.read(cache_auth, 1, true));
    // Tag 2 is marked required, unlike the status maps of the response types.
    this.session = ((Map)paramJceInputStream.read(cache_session, 2, true));
  }

  public void setAuth(StAuth paramStAuth)
  {
    this.auth = paramStAuth;
  }

  public void setSession(Map<String, String> paramMap)
  {
    this.session = paramMap;
  }

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    // The tag order matches readFrom: auth is written first as tag 1, then session as tag 2.
    paramJceOutputStream.write(this.auth, 1);
    paramJceOutputStream.write(this.session, 2);
  }
}
