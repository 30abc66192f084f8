/*
 * Carries a CloudResult as tag 1 and a string-to-integer map as tag 2, in JCE tagged form. The
 * result is required in both directions. The status map is optional: readFrom reads tag 2 as not
 * required, and writeTo skips it when it is null. The static block builds the prototypes that
 * readFrom passes to the input stream.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public final class FileCancelRsp extends JceStruct
  implements Cloneable
{
  // Prototype values that tell the input stream which types to decode
  static CloudResult cache_result;
  /**
   * Its single entry, the empty string mapped to 0, gives the key and value types of the map.
   */
  static Map<String, Integer> cache_status;
  public CloudResult result = null;
  public Map<String, Integer> status = null;

  static
  {
    cache_result = new CloudResult();
    cache_status = new HashMap();
    cache_status.put("", Integer.valueOf(0));
  }

  public FileCancelRsp()
  {
  }

  /**
   * Stores both references as given; a null map is allowed and is left out when writing.
   */
  public FileCancelRsp(CloudResult paramCloudResult, Map<String, Integer> paramMap)
  {
    this.result = paramCloudResult;
    this.status = paramMap;
  }

  public String className()
  {
    return "FileCloud.FileCancelRsp";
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
    if (paramObject instanceof FileCancelRsp)
    {
      FileCancelRsp localFileCancelRsp = (FileCancelRsp)paramObject;
      // Both result and status must match under JceUtil.equals.
      if ((JceUtil.equals(this.result, localFileCancelRsp.result)) && (JceUtil.equals(this.status, localFileCancelRsp.status)))
        bool = true;
    }
    return bool;
  }

  public String fullClassName()
  {
    return "FileCloud.FileCancelRsp";
  }

  public CloudResult getResult()
  {
    return this.result;
  }

  public Map<String, Integer> getStatus()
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

  public void setStatus(Map<String, Integer> paramMap)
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
