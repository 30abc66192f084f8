/*
 * Describes one bucket as a JCE struct under tags 1 to 15: names, times, access settings, URL
 * strings and a nested video-info struct; no field uses tag 0. writeTo and readFrom walk the tags
 * in the same ascending order, and every read is optional. Null object fields are left off the
 * wire, while the four numeric fields ctime, mtime, eauth and bucketType always go out.
 * BucketListRsp builds its list prototype from this class, so the same tag layout serves every
 * entry of a listing.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class BucketInfo
  extends JceStruct
  implements Cloneable
{
  // Prototype values that tell JceInputStream which element types to read
  static ArrayList<String> _cache_refers;
  static ArrayList<String> _cache_cnames;
  static int _cache_eauth = 0;
  static int _cache_bucketType;
  static BucketVideoInfo _cache_videoInfo;
  static ArrayList<String> _cache_blackrefers;
  static Map<String, String> _cache_reservedAttrs;
  public String accessUrl = "";
  public String bizAttr = "";
  public ArrayList<String> blackrefers = null;
  public int bucketType = 0;
  public ArrayList<String> cnames = null;
  public long ctime = 0L;
  public int eauth = 0;
  public String innerSourceUrl = "";
  public long mtime = 0L;
  public String name = "";
  public String path = "";
  public Map<String, String> reservedAttrs = null;
  public ArrayList<String> refers = null;
  public String sourceUrl = "";
  /**
   * Holds the same struct type that BucketCreateReq calls bucketVideoInfo, here under tag 11
   * instead of 7.
   */
  public BucketVideoInfo videoInfo = null;
  
  /**
   * Each prototype list gets one empty string and the map one empty key and value, so refers,
   * cnames, blackrefers and reservedAttrs are read as String collections.
   */
  static
  {
    _cache_refers = new ArrayList();
    _cache_refers.add("");
    _cache_cnames = new ArrayList();
    _cache_cnames.add("");
    _cache_bucketType = 0;
    _cache_videoInfo = new BucketVideoInfo();
    _cache_reservedAttrs = new HashMap();
    _cache_reservedAttrs.put("", "");
    _cache_blackrefers = new ArrayList();
    _cache_blackrefers.add("");
  }
  
  public BucketInfo() {}
  
  /**
   * Takes the fields in tag order, 1 through 15, and stores the lists, the map and videoInfo by
   * reference.
   */
  public BucketInfo(String name, String bizAttr, long ctime, long mtime, int eauth, String accessUrl, ArrayList<String> refers, ArrayList<String> cnames, String path, int bucketType, BucketVideoInfo videoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers, String sourceUrl, String innerSourceUrl)
  {
    this.name = name;
    this.bizAttr = bizAttr;
    this.ctime = ctime;
    this.mtime = mtime;
    this.eauth = eauth;
    this.accessUrl = accessUrl;
    this.refers = refers;
    this.cnames = cnames;
    this.path = path;
    this.bucketType = bucketType;
    this.videoInfo = videoInfo;
    this.reservedAttrs = reservedAttrs;
    this.blackrefers = blackrefers;
    this.sourceUrl = sourceUrl;
    this.innerSourceUrl = innerSourceUrl;
  }
  
  /**
   * The class implements Cloneable, so super.clone() is expected to succeed; null is returned only
   * after a CloneNotSupportedException.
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
    return "FileCloud.BucketInfo";
  }
  
  /**
   * Returns true only when all fifteen fields match through JceUtil.equals; null yields false, and
   * an argument of another class makes the cast throw ClassCastException.
   */
  public boolean fieldsEqual(Object object)
  {
    if (object != null)
    {
      BucketInfo other = (BucketInfo)object;
      return (JceUtil.equals(name, other.name)) && (JceUtil.equals(bizAttr, other.bizAttr)) && (JceUtil.equals(ctime, other.ctime)) && (JceUtil.equals(mtime, other.mtime)) && (JceUtil.equals(eauth, other.eauth)) && (JceUtil.equals(accessUrl, other.accessUrl)) && (JceUtil.equals(refers, other.refers)) && (JceUtil.equals(cnames, other.cnames)) && (JceUtil.equals(path, other.path)) && (JceUtil.equals(bucketType, other.bucketType)) && (JceUtil.equals(videoInfo, other.videoInfo)) && (JceUtil.equals(reservedAttrs, other.reservedAttrs)) && (JceUtil.equals(blackrefers, other.blackrefers)) && (JceUtil.equals(sourceUrl, other.sourceUrl)) && (JceUtil.equals(innerSourceUrl, other.innerSourceUrl));
    }
    return false;
  }
  
  /**
   * Tag map: name 1, bizAttr 2, ctime 3, mtime 4, eauth 5, accessUrl 6, refers 7, cnames 8, path
   * 9, bucketType 10, videoInfo 11, reservedAttrs 12, blackrefers 13, sourceUrl 14, innerSourceUrl
   * 15. Changing a number here without the same change in writeTo makes written data read back
   * into the wrong field.
   */
  public void readFrom(JceInputStream inputStream)
  {
    name = inputStream.readString(1, false);
    bizAttr = inputStream.readString(2, false);
    // The long and int fields pass their current values as fallbacks, so a missing tag leaves them
    // as they were before the call.
    ctime = inputStream.read(ctime, 3, false);
    mtime = inputStream.read(mtime, 4, false);
    eauth = inputStream.read(eauth, 5, false);
    accessUrl = inputStream.readString(6, false);
    refers = ((ArrayList)inputStream.read(_cache_refers, 7, false));
    cnames = ((ArrayList)inputStream.read(_cache_cnames, 8, false));
    path = inputStream.readString(9, false);
    bucketType = inputStream.read(bucketType, 10, false);
    videoInfo = ((BucketVideoInfo)inputStream.read(_cache_videoInfo, 11, false));
    reservedAttrs = ((Map)inputStream.read(_cache_reservedAttrs, 12, false));
    blackrefers = ((ArrayList)inputStream.read(_cache_blackrefers, 13, false));
    sourceUrl = inputStream.readString(14, false);
    innerSourceUrl = inputStream.readString(15, false);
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
  
  public void setBizAttr(String bizAttr)
  {
    this.bizAttr = bizAttr;
  }
  
  public void setBlackrefers(ArrayList<String> blackrefers)
  {
    this.blackrefers = blackrefers;
  }
  
  public void setBucketType(int bucketType)
  {
    this.bucketType = bucketType;
  }
  
  public void setCnames(ArrayList<String> cnames)
  {
    this.cnames = cnames;
  }
  
  public void setCtime(long ctime)
  {
    this.ctime = ctime;
  }
  
  public void setEauth(int eauth)
  {
    this.eauth = eauth;
  }
  
  public void setInnerSourceUrl(String innerSourceUrl)
  {
    this.innerSourceUrl = innerSourceUrl;
  }
  
  public void setMtime(long mtime)
  {
    this.mtime = mtime;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  
  public void setPath(String path)
  {
    this.path = path;
  }
  
  public void setRefers(ArrayList<String> refers)
  {
    this.refers = refers;
  }
  
  public void setReservedAttrs(Map<String, String> reservedAttrs)
  {
    this.reservedAttrs = reservedAttrs;
  }
  
  public void setSourceUrl(String sourceUrl)
  {
    this.sourceUrl = sourceUrl;
  }
  
  public void setVideoInfo(BucketVideoInfo videoInfo)
  {
    this.videoInfo = videoInfo;
  }
  
  public String typeName()
  {
    return "FileCloud.BucketInfo";
  }
  
  /**
   * Example: an instance from the no-argument constructor writes tags 1, 2, 6, 9, 14 and 15 for
   * its empty-string fields and tags 3, 4, 5 and 10 for its numbers. It skips tags 7, 8, 11, 12
   * and 13, because those lists, the map and videoInfo start null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (name != null) {
      outputStream.write(name, 1);
    }
    if (bizAttr != null) {
      outputStream.write(bizAttr, 2);
    }
    // ctime, mtime and eauth are primitives and are written on every call, even when 0.
    outputStream.write(ctime, 3);
    outputStream.write(mtime, 4);
    outputStream.write(eauth, 5);
    if (accessUrl != null) {
      outputStream.write(accessUrl, 6);
    }
    if (refers != null) {
      outputStream.write(refers, 7);
    }
    if (cnames != null) {
      outputStream.write(cnames, 8);
    }
    if (path != null) {
      outputStream.write(path, 9);
    }
    // bucketType, at tag 10, is likewise written on every call.
    outputStream.write(bucketType, 10);
    if (videoInfo != null) {
      outputStream.write(videoInfo, 11);
    }
    if (reservedAttrs != null) {
      outputStream.write(reservedAttrs, 12);
    }
    if (blackrefers != null) {
      outputStream.write(blackrefers, 13);
    }
    // sourceUrl and innerSourceUrl hold the last two tags, 14 and 15, and are skipped when null.
    if (sourceUrl != null) {
      outputStream.write(sourceUrl, 14);
    }
    if (innerSourceUrl != null) {
      outputStream.write(innerSourceUrl, 15);
    }
  }
  
  /**
   * Lists values only, in tag order, with the flag false for innerSourceUrl alone because it comes
   * last.
   */
  public void appendSimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(name, true);
    displayer.displaySimple(bizAttr, true);
    displayer.displaySimple(ctime, true);
    displayer.displaySimple(mtime, true);
    displayer.displaySimple(eauth, true);
    displayer.displaySimple(accessUrl, true);
    displayer.displaySimple(refers, true);
    displayer.displaySimple(cnames, true);
    displayer.displaySimple(path, true);
    displayer.displaySimple(bucketType, true);
    displayer.displaySimple(videoInfo, true);
    displayer.displaySimple(reservedAttrs, true);
    displayer.displaySimple(blackrefers, true);
    displayer.displaySimple(sourceUrl, true);
    displayer.displaySimple(innerSourceUrl, false);
  }
  
  /**
   * Labels use underscore names, for example biz_attr, access_url, video_info and
   * inner_source_url.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(name, "name");
    displayer.display(bizAttr, "biz_attr");
    displayer.display(ctime, "ctime");
    displayer.display(mtime, "mtime");
    displayer.display(eauth, "eauth");
    displayer.display(accessUrl, "access_url");
    displayer.display(refers, "refers");
    displayer.display(cnames, "cnames");
    displayer.display(path, "path");
    displayer.display(bucketType, "bucket_type");
    displayer.display(videoInfo, "video_info");
    displayer.display(reservedAttrs, "reserved_attrs");
    displayer.display(blackrefers, "blackrefers");
    displayer.display(sourceUrl, "source_url");
    displayer.display(innerSourceUrl, "inner_source_url");
  }
  
  public String getAccessUrl()
  {
    return accessUrl;
  }
  
  public String getBizAttr()
  {
    return bizAttr;
  }
  
  public ArrayList<String> getBlackrefers()
  {
    return blackrefers;
  }
  
  public int getBucketType()
  {
    return bucketType;
  }
  
  public ArrayList<String> getCnames()
  {
    return cnames;
  }
  
  public long getCtime()
  {
    return ctime;
  }
  
  public int getEauth()
  {
    return eauth;
  }
  
  public String getInnerSourceUrl()
  {
    return innerSourceUrl;
  }
  
  public long getMtime()
  {
    return mtime;
  }
  
  public String getName()
  {
    return name;
  }
  
  public String getPath()
  {
    return path;
  }
  
  public ArrayList<String> getRefers()
  {
    return refers;
  }
  
  public Map<String, String> getReservedAttrs()
  {
    return reservedAttrs;
  }
  
  public String getSourceUrl()
  {
    return sourceUrl;
  }
  
  public BucketVideoInfo getVideoInfo()
  {
    return videoInfo;
  }
}
