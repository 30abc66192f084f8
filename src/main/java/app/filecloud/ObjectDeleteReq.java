/*
 * Holds a delete request for a remote path and converts it to and from JCE tagged form. It carries
 * an auth struct at tag 1, the path at tag 2 and a deletion type at tag 3. All three fields are
 * always written. On reading, auth and path are required while type is optional. equals compares
 * all three.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief 文件删除请求
*/
public final class ObjectDeleteReq extends JceStruct implements Cloneable {

	/**
	 * Shared template that makes readFrom decode tag 1 as a StAuth.
	 */
	static StAuth authTemplate = new StAuth();
	static int defaultType = 0;

	//@brief Auth
	public StAuth auth = null;
	//@brief 远程路径
	public String path = "";
	//@brief 删除方式
	public int type = 1;

	/**
	 * type starts at 1 here, not 0, so a request built without arguments sends 1 at tag 3.
	 */
	public ObjectDeleteReq(){}

	public ObjectDeleteReq(StAuth auth, String path, int type) {
		this.auth = auth;
		this.path = path;
		this.type = type;
	}

	public String className() {
		return "FileCloud.ObjectDeleteReq";
	}

	public String fullClassName() {
		return "FileCloud.ObjectDeleteReq";
	}

	public void readFrom(JceInputStream _is) {
		auth = (StAuth) _is.read(authTemplate, 1, true);
		path = _is.readString(2, true);
		// Passing type selects the int overload of read.
		type = _is.read(type, 3, false);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(auth, 1);
		_os.write(path, 2);
		_os.write(type, 3);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(path, "path");
		_ds.display(type, "type");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(auth, true);
		_ds.displaySimple(path, true);
		// The last field gets false and the others true.
		_ds.displaySimple(type, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof ObjectDeleteReq)) return false;
		ObjectDeleteReq t = (ObjectDeleteReq) o;
		return (
			JceUtil.equals(auth, t.auth) &&
			JceUtil.equals(path, t.path) &&
			JceUtil.equals(type, t.type)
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
	 * Shallow copy: the auth object is shared with the original.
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

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
