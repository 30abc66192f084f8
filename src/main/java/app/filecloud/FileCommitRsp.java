/*
 * Carries a CloudResult as tag 1 and a string-to-string status map as tag 2, in JCE tagged form.
 * The result is required, while the status map is optional. readFrom reads tag 2 as not required
 * and writeTo omits it when it is null, so a response may hold only a result. Static prototypes
 * built at class load tell readFrom what types to decode.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCommitRsp extends JceStruct
  implements Cloneable
{
  // Prototype values that tell the input stream which types to decode
  static CloudResult cache_result;
  /**
   * Its one empty-string key and value give the key and value types of the map.
   */
  static Map<String, String> cache_status;
  public CloudResult result = null;
  public Map<String, String> status = null;

  static
  {
    cache_result = new CloudResult();
    cache_status = new HashMap();
    cache_status.put("", "");
  }

  public FileCommitRsp()
  {
  }

  /**
   * Stores both references as given; a null map is allowed and is left out when writing.
   */
  public FileCommitRsp(CloudResult paramCloudResult, Map<String, String> paramMap)
  {
    this.result = paramCloudResult;
    this.status = paramMap;
  }

  public String className()
  {
    return "FileCloud.FileCommitRsp";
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
    localJceDisplayer.display(this.result, "result");
    localJceDisplayer.display(this.status, "status");
  }

  public void displaySimple(StringBuilder paramStringBuilder, int paramInt)
  {
    JceDisplayer localJceDisplayer = new JceDisplayer(paramStringBuilder, paramInt);
    localJceDisplayer.displaySimple(this.result, true);
    localJceDisplayer.displaySimple(this.status, false);
  }

  public boolean equals(Object paramObject)
  {
    boolean bool = false;
    if (paramObject instanceof FileCommitRsp)
    {
      FileCommitRsp localFileCommitRsp = (FileCommitRsp)paramObject;
      // Both result and status must match under JceUtil.equals.
      if ((JceUtil.equals(this.result, localFileCommitRsp.result)) && (JceUtil.equals(this.status, localFileCommitRsp.status)))
        bool = true;
    }
    return bool;
  }

  public String fullClassName()
  {
    return "FileCloud.FileCommitRsp";
  }

  public CloudResult getResult()
  {
    return this.result;
  }

  public Map<String, String> getStatus()
  {
    return this.status;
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
    this.result = ((CloudResult)paramJceInputStream.read(cache_result, 1, true));
    // The false flag marks tag 2 as optional, which pairs with the null check in writeTo.
    this.status = ((Map)paramJceInputStream.read(cache_status, 2, false));
  }

  public void setResult(CloudResult paramCloudResult)
  {
    this.result = paramCloudResult;
  }

  public void setStatus(Map<String, String> paramMap)
  {
    this.status = paramMap;
  }

  public void writeTo(JceOutputStream paramJceOutputStream)
  {
    paramJceOutputStream.write(this.result, 1);
    // Leaving tag 2 out when status is null means writeTo never writes a null map, and readFrom
    // accepts the tag being absent.
    if (this.status != null)
      paramJceOutputStream.write(this.status, 2);
  }
}
