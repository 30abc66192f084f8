/*
 * Carries the outcome of an upload step and converts it to and from JCE tagged form under tags 1
 * to 6. The fields are a CloudResult, a session string, an offset, a size, a finish value and an
 * opaque byte payload. readFrom decodes the nested result and the payload through two static
 * template objects shared by every instance. writeTo emits the tags in the same order and skips
 * session and bizRsp when they are null. equals compares all six fields.
 */
package app.filecloud;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

/*
@brief 数据上传结果
*/
public final class FileUploadRsp extends JceStruct implements Cloneable {

	/**
	 * Template handed to read so that tag 1 is decoded as a CloudResult; readFrom then casts the
	 * returned object.
	 */
	static CloudResult resultTemplate = new CloudResult();
	/**
	 * Typed template for the byte-array read of tag 6. The static block below sets its single
	 * element.
	 */
	static byte[] emptyBytes = new byte[1];

	static{
		emptyBytes[0] = (byte)0;
	}

	//@brief 结果
	public CloudResult result = null;
	//@brief 会话SESSION
	public String session = "";
	//@brief 起始位置
	public long offset = (long)0;
	//@brief 尺寸
	public long size = (long)0;
	//@brief 结束标志
	public int finish = 0;
	//@brief 业务回包
	public byte bizRsp[] = null;

	public FileUploadRsp(){}

	/**
	 * References are stored as given, so the caller's CloudResult and array are shared, not
	 * copied.
	 */
	public FileUploadRsp(CloudResult result, String session, long offset, long size, int finish, byte bizRsp[]) {
		this.result = result;
		this.session = session;
		this.offset = offset;
		this.size = size;
		this.finish = finish;
		this.bizRsp = bizRsp;
	}

	public String className() {
		return "FileCloud.FileUploadRsp";
	}

	public String fullClassName() {
		return "FileCloud.FileUploadRsp";
	}

	public void readFrom(JceInputStream _is) {
		// Only tag 1 is required. Passing offset, size and finish selects the long and int
		// overloads of read.
		result = (CloudResult) _is.read(resultTemplate, 1, true);
		session = _is.readString(2, false);
		offset = _is.read(offset, 3, false);
		size = _is.read(size, 4, false);
		finish = _is.read(finish, 5, false);
		bizRsp = (byte[]) _is.read(emptyBytes, 6, false);
	}

	public void writeTo(JceOutputStream _os) {
		// result is written without a null check, unlike session and bizRsp.
		_os.write(result, 1);
		if (null != session) {
			_os.write(session, 2);
		}
		_os.write(offset, 3);
		_os.write(size, 4);
		_os.write(finish, 5);
		if (null != bizRsp) {
			_os.write(bizRsp, 6);
		}
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(result, "result");
		_ds.display(session, "session");
		_ds.display(offset, "offset");
		_ds.display(size, "size");
		_ds.display(finish, "finish");
		// The payload is labelled biz_rsp, the underscored name rather than the field name.
		_ds.display(bizRsp, "biz_rsp");
	}

	public void displaySimple(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.displaySimple(result, true);
		_ds.displaySimple(session, true);
		_ds.displaySimple(offset, true);
		_ds.displaySimple(size, true);
		_ds.displaySimple(finish, true);
		_ds.displaySimple(bizRsp, false);
	}

	public boolean equals(Object o) {
		if (!(o instanceof FileUploadRsp)) return false;
		FileUploadRsp t = (FileUploadRsp) o;
		return (
			JceUtil.equals(result, t.result) &&
			JceUtil.equals(session, t.session) &&
			JceUtil.equals(offset, t.offset) &&
			JceUtil.equals(size, t.size) &&
			JceUtil.equals(finish, t.finish) &&
			JceUtil.equals(bizRsp, t.bizRsp)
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
	 * Object.clone makes a shallow copy, so the clone shares the result object and the bizRsp
	 * array with this instance.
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

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public long getOffset() {
		return offset;
	}

	public void setOffset(long offset) {
		this.offset = offset;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public int getFinish() {
		return finish;
	}

	public void setFinish(int finish) {
		this.finish = finish;
	}

	public byte[] getBizRsp() {
		return bizRsp;
	}

	public void setBizRsp(byte[] bizRsp) {
		this.bizRsp = bizRsp;
	}

}
