/*
 * Holds an identifier string and a key string and converts them to and from the JCE tagged binary
 * format. readFrom and writeTo both use tag 1 for secretId and tag 2 for secretKey, so the two
 * methods must stay in step. display and displaySimple render the same two fields as debug text.
 * Both fields start as empty strings rather than null.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class AppKeyPair extends JceStruct
  implements Cloneable
{
  public String secretId = "";
  public String secretKey = "";

  public AppKeyPair()
  {
  }

  /**
   * Stores the arguments as given, so passing null replaces the empty-string defaults with null.
   */
  public AppKeyPair(String paramString1, String paramString2)
  {
    this.secretId = paramString1;
    this.secretKey = paramString2;
  }

  public String className()
  {
    return "FileCloud.AppKeyPair";
  }

  /**
   * Returns the result of super.clone(); if that throws CloneNotSupportedException, the assert
   * fails only when assertions are enabled, and otherwise null is returned.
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
    localJceDisplayer.display(this.secretId, "secretId");
    localJceDisplayer.display(this.secretKey, "secretKey");
  }

  public void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    // The first field passes true and the last passes false, and this flag sets whether a
    // separator follows the value.
    localJceDisplayer.displaySimple(this.secretId, true);
    localJceDisplayer.displaySimple(this.secretKey, false);
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject instanceof AppKeyPair)
    {
      AppKeyPair localAppKeyPair = (AppKeyPair)paramObject;
      // Both fields must match; a null or non-AppKeyPair argument fails the instanceof test and
      // yields false.
      if ((JceUtil.equals(this.secretId, localAppKeyPair.secretId)) && (JceUtil.equals(this.secretKey, localAppKeyPair.secretKey)))
        bool = true;
    }
    return bool;
  }

  public String fullClassName()
  {
    return "FileCloud.AppKeyPair";
  }

  public String getSecretId()
  {
    return this.secretId;
  }

  public String getSecretKey()
  {
    return this.secretKey;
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
    // Both tags are read as required, in the same order that writeTo writes them.
    this.secretId = paramJceInputStream.readString(1, true);
    this.secretKey = paramJceInputStream.readString(2, true);
  }

  public void setSecretId(String paramString)
  {
    this.secretId = paramString;
  }

  public void setSecretKey(String paramString)
  {
    this.secretKey = paramString;
  }

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.secretId, 1);
    paramJceOutputStream.write(this.secretKey, 2);
  }
}
