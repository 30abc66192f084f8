/*
 * Returns one page of bucket listings in the JCE tagged form: a CloudResult under tag 1, a list of
 * BucketInfo structs under tag 2, a hasmore flag under tag 3 and a content string under tag 4.
 * readFrom requires only the result tag. writeTo writes result and hasmore on every call, while
 * infos and content are skipped when null. Each list element is read through BucketInfo's own tag
 * layout.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class BucketListRsp
  extends JceStruct
  implements Cloneable
{
  // Prototype values that tell JceInputStream which element types to read
  static ArrayList<BucketInfo> _cache_infos;
  static CloudResult _cache_result = new CloudResult();
  public String content = "";
  public boolean hasmore = false;
  public ArrayList<BucketInfo> infos = null;
  public CloudResult result = null;
  
  /**
   * A single BucketInfo in the prototype list gives the reader the element type for infos; the
   * list is used only by readFrom.
   */
  static
  {
    BucketInfo bucketInfo = new BucketInfo();
    _cache_infos = new ArrayList();
    _cache_infos.add(bucketInfo);
  }
  
  public BucketListRsp() {}
  
  /**
   * Stores infos by reference, so the caller's list becomes this response's list.
   */
  public BucketListRsp(CloudResult result, ArrayList<BucketInfo> infos, boolean hasmore, String content)
  {
    this.result = result;
    this.infos = infos;
    this.hasmore = hasmore;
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
    return "FileCloud.BucketListRsp";
  }
  
  /**
   * Compares result, infos, hasmore and content with JceUtil.equals; null gives false, and another
   * class makes the cast throw ClassCastException.
   */
  public boolean fieldsEqual(Object object)
  {
    if (object != null)
    {
      BucketListRsp other = (BucketListRsp)object;
      return (JceUtil.equals(result, other.result)) && (JceUtil.equals(infos, other.infos)) && (JceUtil.equals(hasmore, other.hasmore)) && (JceUtil.equals(content, other.content));
    }
    return false;
  }
  
  /**
   * Tag 1 is read as required and tags 2 to 4 as optional; hasmore passes its current value as the
   * fallback for an absent tag 3.
   */
  public void readFrom(JceInputStream inputStream)
  {
    result = ((CloudResult)inputStream.read(_cache_result, 1, true));
    infos = ((ArrayList)inputStream.read(_cache_infos, 2, false));
    hasmore = inputStream.read(hasmore, 3, false);
    content = inputStream.readString(4, false);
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
  
  public void setContent(String content)
  {
    this.content = content;
  }
  
  public void setHasmore(boolean hasmore)
  {
    this.hasmore = hasmore;
  }
  
  public void setInfos(ArrayList<BucketInfo> infos)
  {
    this.infos = infos;
  }
  
  public void setResult(CloudResult result)
  {
    this.result = result;
  }
  
  public String typeName()
  {
    return "FileCloud.BucketListRsp";
  }
  
  /**
   * result is written with no null check, in line with its required tag in readFrom, so it is
   * expected to be set first; infos, null by default, and content are left out when null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(result, 1);
    if (infos != null) {
      outputStream.write(infos, 2);
    }
    outputStream.write(hasmore, 3);
    if (content != null) {
      outputStream.write(content, 4);
    }
  }
  
  public void appendSimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(result, true);
    displayer.displaySimple(infos, true);
    displayer.displaySimple(hasmore, true);
    displayer.displaySimple(content, false);
  }
  
  /**
   * Labels here match the Java field names.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(result, "result");
    displayer.display(infos, "infos");
    displayer.display(hasmore, "hasmore");
    displayer.display(content, "content");
  }
  
  public String getContent()
  {
    return content;
  }
  
  public boolean getHasmore()
  {
    return hasmore;
  }
  
  public ArrayList<BucketInfo> getInfos()
  {
    return infos;
  }
  
  public CloudResult getResult()
  {
    return result;
  }
}
