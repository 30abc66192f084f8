/*
 * Holds the reply to a bucket-creation request and converts it to and from the JCE tagged form
 * under tags 0 to 5. result is a nested CloudResult read through the _cache_result prototype.
 * ctime is a long that is always written, and the four string fields are written only when
 * non-null. Every tag is read as optional, and the display methods list the fields in the same tag
 * order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketCreateRsp
  extends JceStruct
  implements Cloneable
{
  /**
   * Prototype instance passed to the reader so it knows which struct type to build for tag 0.
   */
  static CloudResult _cache_result = new CloudResult();
  public String accessUrl = "";
  public long ctime = 0L;
  public String innerSourceUrl = "";
  public String path = "";
  public CloudResult result = null;
  public String sourceUrl = "";
  
  public BucketCreateRsp() {}
  
  public BucketCreateRsp(CloudResult result, long ctime, String accessUrl, String path, String sourceUrl, String innerSourceUrl)
  {
    this.result = result;
    this.ctime = ctime;
    this.accessUrl = accessUrl;
    this.path = path;
    this.sourceUrl = sourceUrl;
    this.innerSourceUrl = innerSourceUrl;
  }
  
  /**
   * super.clone() is expected to succeed because the class implements Cloneable; the null return
   * follows only a CloneNotSupportedException.
   */
  public Object copy()
  {
    try
    {
      Object cloned = super.clone();
      return cloned;
    }
    catch (CloneNotSupportedException e)
    {
      assert (false);
    }
    return null;
  }
  
  public String className()
  {
    return "FileCloud.BucketCreateRsp";
  }
  
  /**
   * Checks all six fields with JceUtil.equals; null gives false, and an argument of another class
   * makes the cast throw ClassCastException.
   */
  public boolean fieldsEqual(Object object)
  {
    if (object != null)
    {
      BucketCreateRsp other = (BucketCreateRsp)object;
      return (JceUtil.equals(result, other.result)) && (JceUtil.equals(ctime, other.ctime)) && (JceUtil.equals(accessUrl, other.accessUrl)) && (JceUtil.equals(path, other.path)) && (JceUtil.equals(sourceUrl, other.sourceUrl)) && (JceUtil.equals(innerSourceUrl, other.innerSourceUrl));
    }
    return false;
  }
  
  /**
   * Reads in the same tag order that writeTo emits: result 0, ctime 1, accessUrl 2, path 3,
   * sourceUrl 4, innerSourceUrl 5. ctime passes its current value as the fallback for a missing
   * tag 1.
   */
  public void readFrom(JceInputStream inputStream)
  {
    result = ((CloudResult)inputStream.read(_cache_result, 0, false));
    ctime = inputStream.read(ctime, 1, false);
    accessUrl = inputStream.readString(2, false);
    path = inputStream.readString(3, false);
    sourceUrl = inputStream.readString(4, false);
    innerSourceUrl = inputStream.readString(5, false);
  }
  
  // No key fields are defined: prints a stack trace and returns 0
  public int requireKey()
  {
    try
    {
      throw new Exception("Need define key first!");
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public void setAccessUrl(String accessUrl)
  {
    this.accessUrl = accessUrl;
  }
  
  public void setCtime(long ctime)
  {
    this.ctime = ctime;
  }
  
  public void setInnerSourceUrl(String innerSourceUrl)
  {
    this.innerSourceUrl = innerSourceUrl;
  }
  
  public void setPath(String path)
  {
    this.path = path;
  }
  
  public void setResult(CloudResult result)
  {
    this.result = result;
  }
  
  public void setSourceUrl(String sourceUrl)
  {
    this.sourceUrl = sourceUrl;
  }
  
  public String typeName()
  {
    return "FileCloud.BucketCreateRsp";
  }
  
  /**
   * Example: a default-constructed response writes tag 1 for ctime and tags 2 to 5 for the
   * empty-string defaults, but not tag 0, because result starts null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (result != null) {
      outputStream.write(result, 0);
    }
    outputStream.write(ctime, 1);
    if (accessUrl != null) {
      outputStream.write(accessUrl, 2);
    }
    if (path != null) {
      outputStream.write(path, 3);
    }
    if (sourceUrl != null) {
      outputStream.write(sourceUrl, 4);
    }
    if (innerSourceUrl != null) {
      outputStream.write(innerSourceUrl, 5);
    }
  }
  
  public void appendSimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(result, true);
    displayer.displaySimple(ctime, true);
    displayer.displaySimple(accessUrl, true);
    displayer.displaySimple(path, true);
    displayer.displaySimple(sourceUrl, true);
    displayer.displaySimple(innerSourceUrl, false);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(result, "result");
    displayer.display(ctime, "ctime");
    // Labels use underscore names, so accessUrl shows as access_url and innerSourceUrl as
    // inner_source_url.
    displayer.display(accessUrl, "access_url");
    displayer.display(path, "path");
    displayer.display(sourceUrl, "source_url");
    displayer.display(innerSourceUrl, "inner_source_url");
  }
  
  public String getAccessUrl()
  {
    return accessUrl;
  }
  
  public long getCtime()
  {
    return ctime;
  }
  
  public String getInnerSourceUrl()
  {
    return innerSourceUrl;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public CloudResult getResult()
  {
    return result;
  }
  
  public String getSourceUrl()
  {
    return sourceUrl;
  }
}
