/*
 * Holds one request for a signature, made of an app id, a secret id, an expiry, a file id and a
 * bucket, and converts it to and from JCE tagged form. writeTo emits tags 1, 2, 3, 4 and 6, and
 * readFrom reads the same tags in the same order, so the two must change together. Tag 5 is not
 * used. display and displaySimple render the fields as text, and equals compares all five.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief sign获取请求
*/
public final class AppSignReq extends JceStruct implements Cloneable {

	//@brief 应用ID
	public String appId = "";
	//@brief 应用的密钥标识
	public String secretId = "";
	//@brief 有效期
	public long expired = (long)0;
	//@brief 文件ID
	public String fileId = "";
	//@brief bucket名称
	public String bucket = "";

	public AppSignReq(){}

	/**
	 * Values are stored as given. A null fileId or bucket is then left out by writeTo.
	 */
	public AppSignReq(String appId, String secretId, long expired, String fileId, String bucket) {
		this.appId = appId;
		this.secretId = secretId;
		this.expired = expired;
		this.fileId = fileId;
		this.bucket = bucket;
	}

	public String className() {
		return "FileCloud.AppSignReq";
	}

	public String fullClassName() {
		return "FileCloud.AppSignReq";
	}

	/**
	 * Tags 1 and 2 are read with the required flag set, and tags 3, 4 and 6 with it clear. Passing
	 * the current expired value selects the long overload of read.
	 */
	public void readFrom(JceInputStream _is) {
		appId = _is.readString(1, true);
		secretId = _is.readString(2, true);
		expired = _is.read(expired, 3, false);
		fileId = _is.readString(4, false);
		bucket = _is.readString(6, false);
	}

	public void writeTo(JceOutputStream _os) {
		// appId and secretId are written without a null check, unlike fileId and bucket below.
		_os.write(appId, 1);
		_os.write(secretId, 2);
		_os.write(expired, 3);
		if (null != fileId) {
			_os.write(fileId, 4);
		}
		if (null != bucket) {
			_os.write(bucket, 6);
		}
	}

	/**
	 * Labels are the lower-case, underscored names such as secret_id, not the Java field names.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(appId, "appid");
		_ds.display(secretId, "secret_id");
		_ds.display(expired, "expired");
		_ds.display(fileId, "fileid");
		_ds.display(bucket, "bucket");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(appId, true);
		_ds.displaySimple(secretId, true);
		_ds.displaySimple(expired, true);
		_ds.displaySimple(fileId, true);
		// true is passed for every field but the last. Keep that shape when adding a field after
		// bucket.
		_ds.displaySimple(bucket, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AppSignReq)) return false;
		AppSignReq t = (AppSignReq) o;
		return (
			JceUtil.equals(appId, t.appId) &&
			JceUtil.equals(secretId, t.secretId) &&
			JceUtil.equals(expired, t.expired) &&
			JceUtil.equals(fileId, t.fileId) &&
			JceUtil.equals(bucket, t.bucket)
		);
	}

	// No key fields are declared, so this only reports that and yields 0
	public int keyHash() {
		try {
			throw new Exception("Need define key first!");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Object.clone makes a shallow copy. Because the class implements Cloneable, the catch cannot
	 * run.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
			assert false; // impossible
		}
		return o;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSecretId() {
		return secretId;
	}

	public void setSecretId(String secretId) {
		this.secretId = secretId;
	}

	public long getExpired() {
		return expired;
	}

	public void setExpired(long expired) {
		this.expired = expired;
	}

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

}
