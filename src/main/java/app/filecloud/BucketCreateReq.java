/*
 * Carries the fields of a bucket-creation request and converts them to and from the JCE tagged
 * binary form. writeTo emits each field under a fixed tag from 0 to 9, and readFrom reads the same
 * tags back in the same order. readFrom uses the static prototype objects to know which element
 * types to build. Every tag is read as optional. Object fields that are null are left out of the
 * output, while the two int fields are always written. display and appendSimple render the same
 * ten fields for logging, in tag order.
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

public final class BucketCreateReq
  extends JceStruct
  implements Cloneable
{
  // Prototype values that tell JceInputStream which element types to read
  static ArrayList<String> _cache_refers;
  /**
   * Prototype struct that tells readFrom which type to build for the auth field at tag 0.
   */
  static StAuth _cache_auth = new StAuth();
  static ArrayList<String> _cache_cnames;
  static int _cache_eauth = 0;
  static int _cache_bucketType;
  static BucketVideoInfo _cache_videoInfo;
  static ArrayList<String> _cache_blackrefers;
  static Map<String, String> _cache_reservedAttrs;
  public int bucketType = 0;
  public BucketVideoInfo bucketVideoInfo = null;
  public ArrayList<String> cnames = null;
  public String path = "";
  public Map<String, String> reservedAttrs = null;
  public int eauth = 0;
  public ArrayList<String> blackrefers = null;
  public String bizAttr = "";
  public ArrayList<String> refers = null;
  public StAuth auth = null;
  
  static
  {
    _cache_refers = new ArrayList();
    _cache_refers.add("");
    _cache_cnames = new ArrayList();
    _cache_cnames.add("");
    _cache_bucketType = 0;
    _cache_videoInfo = new BucketVideoInfo();
    // The single empty key and value give the reader both the key type and the value type for
    // reservedAttrs.
    _cache_reservedAttrs = new HashMap();
    _cache_reservedAttrs.put("", "");
    _cache_blackrefers = new ArrayList();
    _cache_blackrefers.add("");
  }
  
  public BucketCreateReq() {}
  
  /**
   * Stores each argument as given, references included, so later changes to the passed lists or
   * map show up in this request.
   */
  public BucketCreateReq(StAuth auth, String path, String bizAttr, int eauth, ArrayList<String> refers, ArrayList<String> cnames, int bucketType, BucketVideoInfo bucketVideoInfo, Map<String, String> reservedAttrs, ArrayList<String> blackrefers)
  {
    this.auth = auth;
    this.path = path;
    this.bizAttr = bizAttr;
    this.eauth = eauth;
    this.refers = refers;
    this.cnames = cnames;
    this.bucketType = bucketType;
    this.bucketVideoInfo = bucketVideoInfo;
    this.reservedAttrs = reservedAttrs;
    this.blackrefers = blackrefers;
  }
  
  /**
   * The class implements Cloneable, so super.clone() is expected to succeed; the catch branch and
   * the null return are reached only if it throws CloneNotSupportedException.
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
    return "FileCloud.BucketCreateReq";
  }
  
  /**
   * Compares all ten fields through JceUtil.equals and returns false for null; an argument that is
   * not a BucketCreateReq makes the cast throw ClassCastException.
   */
  public boolean fieldsEqual(Object object)
  {
    if (object != null)
    {
      BucketCreateReq other = (BucketCreateReq)object;
      return (JceUtil.equals(auth, other.auth)) && (JceUtil.equals(path, other.path)) && (JceUtil.equals(bizAttr, other.bizAttr)) && (JceUtil.equals(eauth, other.eauth)) && (JceUtil.equals(refers, other.refers)) && (JceUtil.equals(cnames, other.cnames)) && (JceUtil.equals(bucketType, other.bucketType)) && (JceUtil.equals(bucketVideoInfo, other.bucketVideoInfo)) && (JceUtil.equals(reservedAttrs, other.reservedAttrs)) && (JceUtil.equals(blackrefers, other.blackrefers));
    }
    return false;
  }
  
  /**
   * Tags must match writeTo exactly: auth 0, path 1, bizAttr 2, eauth 3, refers 4, cnames 5,
   * bucketType 6, bucketVideoInfo 7, reservedAttrs 8, blackrefers 9. None is marked required, so
   * an absent tag is not treated as an error.
   */
  public void readFrom(JceInputStream inputStream)
  {
    auth = ((StAuth)inputStream.read(_cache_auth, 0, false));
    path = inputStream.readString(1, false);
    bizAttr = inputStream.readString(2, false);
    // For the int fields the current value is passed as the fallback, so an instance that has not
    // been changed keeps 0 when tag 3 is missing.
    eauth = inputStream.read(eauth, 3, false);
    refers = ((ArrayList)inputStream.read(_cache_refers, 4, false));
    cnames = ((ArrayList)inputStream.read(_cache_cnames, 5, false));
    bucketType = inputStream.read(bucketType, 6, false);
    bucketVideoInfo = ((BucketVideoInfo)inputStream.read(_cache_videoInfo, 7, false));
    reservedAttrs = ((Map)inputStream.read(_cache_reservedAttrs, 8, false));
    blackrefers = ((ArrayList)inputStream.read(_cache_blackrefers, 9, false));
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
  
  public void setBucketVideoInfo(BucketVideoInfo bucketVideoInfo)
  {
    this.bucketVideoInfo = bucketVideoInfo;
  }
  
  public void setCnames(ArrayList<String> cnames)
  {
    this.cnames = cnames;
  }
  
  public void setEauth(int eauth)
  {
    this.eauth = eauth;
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
  
  public String typeName()
  {
    return "FileCloud.BucketCreateReq";
  }
  
  /**
   * Null object fields are skipped, so their tags are simply absent on the wire. Example: a
   * default-constructed request after setAuth(a) writes tag 0 (auth), tags 1 and 2 (the empty path
   * and bizAttr defaults), tag 3 (eauth) and tag 6 (bucketType). refers, cnames, bucketVideoInfo,
   * reservedAttrs and blackrefers stay null and are left out.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (auth != null) {
      outputStream.write(auth, 0);
    }
    if (path != null) {
      outputStream.write(path, 1);
    }
    if (bizAttr != null) {
      outputStream.write(bizAttr, 2);
    }
    // eauth and bucketType are primitives and go out on every call, even when 0.
    outputStream.write(eauth, 3);
    if (refers != null) {
      outputStream.write(refers, 4);
    }
    if (cnames != null) {
      outputStream.write(cnames, 5);
    }
    outputStream.write(bucketType, 6);
    if (bucketVideoInfo != null) {
      outputStream.write(bucketVideoInfo, 7);
    }
    if (reservedAttrs != null) {
      outputStream.write(reservedAttrs, 8);
    }
    if (blackrefers != null) {
      outputStream.write(blackrefers, 9);
    }
  }
  
  /**
   * Prints the values alone in tag order; the flag is true after every field but blackrefers, the
   * last one.
   */
  public void appendSimple(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.displaySimple(auth, true);
    displayer.displaySimple(path, true);
    displayer.displaySimple(bizAttr, true);
    displayer.displaySimple(eauth, true);
    displayer.displaySimple(refers, true);
    displayer.displaySimple(cnames, true);
    displayer.displaySimple(bucketType, true);
    displayer.displaySimple(bucketVideoInfo, true);
    displayer.displaySimple(reservedAttrs, true);
    displayer.displaySimple(blackrefers, false);
  }
  
  /**
   * Labels use underscore names such as biz_attr and bucket_video_info, which differ from the Java
   * field names.
   */
  public void display(StringBuilder builder, int level)
  {
    JceDisplayer displayer = new JceDisplayer(builder, level);
    displayer.display(auth, "auth");
    displayer.display(path, "path");
    displayer.display(bizAttr, "biz_attr");
    displayer.display(eauth, "eauth");
    displayer.display(refers, "refers");
    displayer.display(cnames, "cnames");
    displayer.display(bucketType, "bucket_type");
    displayer.display(bucketVideoInfo, "bucket_video_info");
    displayer.display(reservedAttrs, "reserved_attrs");
    displayer.display(blackrefers, "blackrefers");
  }
  
  public StAuth getAuth()
  {
    return auth;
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
  
  public BucketVideoInfo getBucketVideoInfo()
  {
    return bucketVideoInfo;
  }
  
  public ArrayList<String> getCnames()
  {
    return cnames;
  }
  
  public int getEauth()
  {
    return eauth;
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
}
