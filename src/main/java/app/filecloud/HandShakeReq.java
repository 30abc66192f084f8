/*
 * Holds a handshake request and converts it to and from JCE tagged form under tags 1 to 8. It
 * carries nested auth and environment structs, an int flag, a download URL and domain, last-update
 * and client IP strings, and an int type. Tags 1 to 3 (auth, env and flag) are read as required
 * and the rest as optional. writeTo emits every tag in ascending order and skips only the four
 * strings when they are null. equals compares every field.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief 握手请求
*/
public final class HandShakeReq extends JceStruct implements Cloneable {

	/**
	 * Static templates shared by all instances and passed to read for tags 1 and 2. The returned
	 * objects are cast to StAuth and StEnvironment.
	 */
	static StAuth authTemplate = new StAuth();
	static StEnvironment envTemplate = new StEnvironment();
	static int defaultFlag = 0;
	static int defaultType = 0;

	//@brief Auth
	public StAuth auth = null;
	//@brief 环境变量
	public StEnvironment env = null;
	//@brief 属性位
	public int flag = 0;
	//@brief 下载URL
	public String downloadUrl = "";
	//@brief 文件最后更新时间
	public String lastUpdate = "";
	//@brief 客户端IP
	public String clientIp = "";
	//@brief 类型
	public int type = 0;
	//@brief 下载域名
	public String downloadDomain = "";

	/**
	 * auth and env start null, the strings start empty and both ints start at 0.
	 */
	public HandShakeReq(){}

	/**
	 * Takes the eight values in tag order and stores the references as given.
	 */
	public HandShakeReq(StAuth auth, StEnvironment env, int flag, String downloadUrl, String lastUpdate, String clientIp, int type, String downloadDomain) {
		this.auth = auth;
		this.env = env;
		this.flag = flag;
		this.downloadUrl = downloadUrl;
		this.lastUpdate = lastUpdate;
		this.clientIp = clientIp;
		this.type = type;
		this.downloadDomain = downloadDomain;
	}

	public String className() {
		return "FileCloud.HandShakeReq";
	}

	public String fullClassName() {
		return "FileCloud.HandShakeReq";
	}

	/**
	 * Reads follow tags 1 to 8 in ascending order, the same order writeTo uses.
	 */
	public void readFrom(JceInputStream _is) {
		auth = (StAuth) _is.read(authTemplate, 1, true);
		env = (StEnvironment) _is.read(envTemplate, 2, true);
		flag = _is.read(flag, 3, true);
		downloadUrl = _is.readString(4, false);
		lastUpdate = _is.readString(5, false);
		clientIp = _is.readString(6, false);
		type = _is.read(type, 7, false);
		downloadDomain = _is.readString(8, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(auth, 1);
		_os.write(env, 2);
		_os.write(flag, 3);
		if (null != downloadUrl) {
			_os.write(downloadUrl, 4);
		}
		if (null != lastUpdate) {
			_os.write(lastUpdate, 5);
		}
		if (null != clientIp) {
			_os.write(clientIp, 6);
		}
		// type is always written, even when 0, while the strings around it are skipped when null.
		_os.write(type, 7);
		if (null != downloadDomain) {
			_os.write(downloadDomain, 8);
		}
	}

	/**
	 * Labels are underscored names such as download_url and clientip, not the Java field names.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(env, "env");
		_ds.display(flag, "flag");
		_ds.display(downloadUrl, "download_url");
		_ds.display(lastUpdate, "last_update");
		_ds.display(clientIp, "clientip");
		_ds.display(type, "type");
		_ds.display(downloadDomain, "download_domain");
	}

	/**
	 * true is passed for every field except the last. Keep that when adding a field after
	 * downloadDomain.
	 */
	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(auth, true);
		_ds.displaySimple(env, true);
		_ds.displaySimple(flag, true);
		_ds.displaySimple(downloadUrl, true);
		_ds.displaySimple(lastUpdate, true);
		_ds.displaySimple(clientIp, true);
		_ds.displaySimple(type, true);
		_ds.displaySimple(downloadDomain, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof HandShakeReq)) return false;
		HandShakeReq t = (HandShakeReq) o;
		return (
			JceUtil.equals(auth, t.auth) &&
			JceUtil.equals(env, t.env) &&
			JceUtil.equals(flag, t.flag) &&
			JceUtil.equals(downloadUrl, t.downloadUrl) &&
			JceUtil.equals(lastUpdate, t.lastUpdate) &&
			JceUtil.equals(clientIp, t.clientIp) &&
			JceUtil.equals(type, t.type) &&
			JceUtil.equals(downloadDomain, t.downloadDomain)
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
	 * The copy is shallow, so auth and env are shared with the original.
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

	public StAuth getAuth() {
		return auth;
	}

	public void setAuth(StAuth auth) {
		this.auth = auth;
	}

	public StEnvironment getEnv() {
		return env;
	}

	public void setEnv(StEnvironment env) {
		this.env = env;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDownloadDomain() {
		return downloadDomain;
	}

	public void setDownloadDomain(String downloadDomain) {
		this.downloadDomain = downloadDomain;
	}

}
