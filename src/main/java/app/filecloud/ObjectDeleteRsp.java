/*
 * Wraps the result of a delete request, a single CloudResult at tag 1, and converts it to and from
 * JCE tagged form. The tag is required when reading. readFrom decodes it through a static template
 * shared by all instances and casts the returned object. equals compares the single field.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief 文件删除回应
*/
public final class ObjectDeleteRsp extends JceStruct implements Cloneable {

	/**
	 * Template passed to read so that tag 1 is decoded as a CloudResult.
	 */
	static CloudResult resultTemplate = new CloudResult();

	//@brief 结果
	public CloudResult result = null;

	/**
	 * result stays null until it is set or readFrom fills it.
	 */
	public ObjectDeleteRsp(){}

	public ObjectDeleteRsp(CloudResult result) {
		this.result = result;
	}

	public String className() {
		return "FileCloud.ObjectDeleteRsp";
	}

	public String fullClassName() {
		return "FileCloud.ObjectDeleteRsp";
	}

	public void readFrom(JceInputStream _is) {
		result = (CloudResult) _is.read(resultTemplate, 1, true);
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(result, 1);
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		// With only one field, false is passed, as for the last field of the other structs.
		_ds.displaySimple(result, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof ObjectDeleteRsp)) return false;
		ObjectDeleteRsp t = (ObjectDeleteRsp) o;
		return (
			JceUtil.equals(result, t.result)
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
	 * Shallow copy: the clone shares the same CloudResult object.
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

	public CloudResult getResult() {
		return result;
	}

	public void setResult(CloudResult result) {
		this.result = result;
	}

}
