/*
 * Carries an StAuth value as tag 1 and a list of strings as tag 2, in JCE tagged form. readFrom
 * decodes into new objects using the static prototype fields, and writeTo emits the same tags in
 * the same order. A value written by one instance can therefore be read back by another. Both
 * fields start as null and are marked required when read.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class FileCancelReq extends JceStruct
  implements Cloneable
{
  // Prototype values that tell the input stream which types to decode
  static StAuth cache_auth = new StAuth();
  /**
   * Filled in the static block at the end of the class; its single empty-string element gives the
   * list's element type.
   */
  static ArrayList<String> cache_session;
  public StAuth auth = null;
  public ArrayList<String> session = null;

  public FileCancelReq()
  {
  }

  /**
   * Keeps the given references without copying the list, so later changes the caller makes to it
   * show through.
   */
  public FileCancelReq(StAuth paramStAuth, ArrayList<String> paramArrayList)
  {
    this.auth = paramStAuth;
    this.session = paramArrayList;
  }

  public String className()
  {
    return "FileCloud.FileCancelReq";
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
    if (paramObject instanceof FileCancelReq)
    {
      FileCancelReq localFileCancelReq = (FileCancelReq)paramObject;
      // Equal only when both auth and session match under JceUtil.equals.
      if ((JceUtil.equals(this.auth, localFileCancelReq.auth)) && (JceUtil.equals(this.session, localFileCancelReq.session)))
        bool = true;
    }
    return bool;
  }

  public String fullClassName()
  {
    return "FileCloud.FileCancelReq";
  }

  public StAuth getAuth()
  {
    return this.auth;
  }

  public ArrayList<String> getSession()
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
    // Both tags are required here, unlike the optional status field in the response types.
    this.auth = ((StAuth)paramJceInputStream.read(cache_auth, 1, true));
    this.session = ((ArrayList)paramJceInputStream.read(cache_session, 2, true));
  }

  public void setAuth(StAuth paramStAuth)
  {
    this.auth = paramStAuth;
  }

  public void setSession(ArrayList<String> paramArrayList)
  {
    this.session = paramArrayList;
  }

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.auth, 1);
    paramJceOutputStream.write(this.session, 2);
  }

  /**
   * Runs after the field initializers above during class initialization, so cache_session is set
   * before any readFrom call can use it.
   */
  static
  {
    cache_session = new ArrayList();
    cache_session.add("");
  }
}
