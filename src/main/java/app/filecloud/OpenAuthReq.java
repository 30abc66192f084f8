/*
 * Holds a permission request and converts it to and from JCE tagged form. It carries an auth
 * struct, a remote path and an operation string at tags 1, 2 and 3. All three tags are required on
 * reading and are written without null checks, so none of them is ever left out. equals compares
 * all three fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief 权限获取请求
*/
public final class OpenAuthReq extends JceStruct implements Cloneable {

	/**
	 * Shared template that makes readFrom decode tag 1 as a StAuth before the cast.
	 */
	static StAuth authTemplate = new StAuth();

	//@brief Auth
	public StAuth auth = null;
	//@brief 远程路径
	public String path = "";
	//@brief 操作符
	public String operation = "";

	public OpenAuthReq(){}

	/**
	 * References are stored as given; the auth object is not copied.
	 */
	public OpenAuthReq(StAuth auth, String path, String operation) {
		this.auth = auth;
		this.path = path;
		this.operation = operation;
	}

	public String className() {
		return "FileCloud.OpenAuthReq";
	}

	public String fullClassName() {
		return "FileCloud.OpenAuthReq";
	}

	/**
	 * Reads must stay in the order 1, 2, 3 to match writeTo.
	 */
	public void readFrom(JceInputStream _is) {
		auth = (StAuth) _is.read(authTemplate, 1, true);
		path = _is.readString(2, true);
		operation = _is.readString(3, true);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(auth, 1);
		_os.write(path, 2);
		_os.write(operation, 3);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(auth, "auth");
		_ds.display(path, "path");
		_ds.display(operation, "operation");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(auth, true);
		_ds.displaySimple(path, true);
		_ds.displaySimple(operation, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof OpenAuthReq)) return false;
		OpenAuthReq t = (OpenAuthReq) o;
		return (
			JceUtil.equals(auth, t.auth) &&
			JceUtil.equals(path, t.path) &&
			JceUtil.equals(operation, t.operation)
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
	 * Shallow copy: the clone shares the auth object with the original.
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

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

}
