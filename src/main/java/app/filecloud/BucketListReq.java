/*
 * Asks for a page of buckets and converts the request to and from the JCE tagged form. Unlike the
 * creation request, readFrom marks auth, startpath and num (tags 1 to 3) as required, and only
 * order and content (tags 4 and 5) as optional. writeTo writes the first four fields with no null
 * check. The display methods show the same five fields in tag order.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class BucketListReq
  extends JceStruct
  implements Cloneable
{
  /**
   * Prototype instance telling the reader which struct type to build for tag 1.
   */
  static StAuth _cache_auth = new StAuth();
  public StAuth auth = null;
  public String content = "";
  public boolean order = false;
  public long num = 0L;
  public String startpath = "";
  
  public BucketListReq() {}
  
  public BucketListReq(StAuth auth, String startpath, long num, boolean order, String content)
  {
    this.auth = auth;
    this.startpath = startpath;
    this.num = num;
    this.order = order;
    this.content = content;
  }
  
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
    return "FileCloud.BucketListReq";
  }
  
  /**
   * Compares all five fields with JceUtil.equals; null gives false, and another class makes the
   * cast throw ClassCastException.
   */
  public boolean fieldsEqual(Object object)
  {
    if (object != null)
    {
      BucketListReq other = (BucketListReq)object;
      return (JceUtil.equals(auth, other.auth)) && (JceUtil.equals(startpath, other.startpath)) && (JceUtil.equals(num, other.num)) && (JceUtil.equals(order, other.order)) && (JceUtil.equals(content, other.content));
    }
    return false;
  }
  
  /**
   * The true flag on tags 1 to 3 marks auth, startpath and num as required in the stream; order
   * passes its current value as the fallback for an absent tag 4.
   */
  public void readFrom(JceInputStream inputStream)
  {
    auth = ((StAuth)inputStream.read(_cache_auth, 1, true));
    startpath = inputStream.readString(2, true);
    num = inputStream.read(num, 3, true);
    order = inputStream.read(order, 4, false);
    content = inputStream.readString(5, false);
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
  
  public void setAuth(StAuth auth)
  {
    this.auth = auth;
  }
  
  public void setContent(String content)
  {
    this.content = content;
  }
  
  public void setNum(long num)
  {
    this.num = num;
  }
  
  public void setOrder(boolean order)
  {
    this.order = order;
  }
  
  public void setStartpath(String startpath)
  {
    this.startpath = startpath;
  }
  
  public String typeName()
  {
    return "FileCloud.BucketListReq";
  }
  
  /**
   * auth and startpath go out with no null check, so they are expected to be set before this call,
   * in line with their required tags; only content, at tag 5, is skipped when null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(auth, 1);
    outputStream.write(startpath, 2);
    outputStream.write(num, 3);
    outputStream.write(order, 4);
    if (content != null) {
      outputStream.write(content, 5);
    }
  }
  
  /**
   * The flag is false only for content, the last field printed.
   */
  public void appendSimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(auth, true);
    displayer.displaySimple(startpath, true);
    displayer.displaySimple(num, true);
    displayer.displaySimple(order, true);
    displayer.displaySimple(content, false);
  }
  
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(auth, "auth");
    displayer.display(startpath, "startpath");
    displayer.display(num, "num");
    displayer.display(order, "order");
    displayer.display(content, "content");
  }
  
  public StAuth getAuth()
  {
    return auth;
  }
  
  public String getContent()
  {
    return content;
  }
  
  public boolean getOrder()
  {
    return order;
  }
  
  public long getNum()
  {
    return num;
  }
  
  public String getStartpath()
  {
    return startpath;
  }
}
