// Stand-in for the JCE runtime (com.qq.taf.jce): writes each value under its tag through the served Tars encoder.
package com.qq.taf.jce;

import com.qq.tars.protocol.tars.TarsOutputStream;

public class JceOutputStream extends TarsOutputStream {
}
