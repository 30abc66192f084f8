/*
 * Limits ClearEditText content to editText.maxLength bytes measured in GBK. For each edit it works
 * out how many bytes remain once the replaced range is removed. It rejects the insertion when none
 * remain and accepts it unchanged when it fits. Otherwise it returns the longest prefix of the
 * inserted text that fits.
 */
package com.torbevo.max.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.Charset;

/**
 * 按 GBK 字节数限制 {@link ClearEditText} 最大输入长度的 InputFilter
 */
class MaxBytesInputFilter implements InputFilter {

    MaxBytesInputFilter(ClearEditText editText) {
        this.editText = editText;
    }

    final ClearEditText editText;
    
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int mSrc = 0;
        int destByteLen = dest.toString().getBytes(Charset.forName("gbk")).length;
        int deleteLen = dest.subSequence(dstart, dend).toString().getBytes(Charset.forName("gbk")).length;
        // 剩余可输入的字节数 = maxLength - destLength + deleteLength
        mSrc = editText.maxLength - (destByteLen - deleteLen);
        if (mSrc <= 0) {
            return "";
        }
        int appendLen = source.subSequence(start, end).toString().getBytes(Charset.forName("gbk")).length;
        if (mSrc >= appendLen) {
            return null;
        }
        // start:实际开始的位置
        int newIndex = start + mSrc / 2;// 截取部分字符串的位置的最小索引
        while (source.subSequence(start, newIndex).toString().getBytes(Charset.forName("gbk")).length < mSrc) {
            newIndex++;
        }
        // Overshooting means the last character was a two-byte one that does not fit. With 3 bytes
        // left and two-byte text, index 2 gives 4 bytes, so one character (2 bytes) is kept.
        if (source.subSequence(start, newIndex).toString().getBytes(Charset.forName("gbk")).length > mSrc) {
            newIndex--;
            return source.subSequence(start, newIndex);
        } else {
            CharSequence newChar = source.subSequence(start, newIndex);
            return newChar;
        }
    }
}
