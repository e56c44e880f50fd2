package jp.gr.java_conf.aao.io;

import java.io.OutputStream;

/**
 * バイト列出力情報.
 */
public class OutputStreamBytesWriting extends OutputStreamAction {
	private final byte[] data;	//出力データ
	private final int offset;	//データ開始位置
	private final int length;	//データ長

	/**
	 * コンストラクタ<br>
	 * <p>このコンストラクタを使用した場合には、配列[0]からデータ全部<br>
	 * を出力するものとして設定される。</p>
	 * @param stream	作用ストリーム
	 * @param data	出力データ
	 */
	public OutputStreamBytesWriting(OutputStream stream, byte[] data) {
		super(stream, WRITE);
		// The caller's array is kept, not copied, so a censor sees later changes to it and can
		// alter it before the write runs.
		this.data = data;
		this.offset = 0;
		// A null array throws NullPointerException here; the other constructor accepts null and
		// checks neither offset nor length.
		this.length = data.length;
	}

	/**
	 * コンストラクタ.
	 * @param stream	作用ストリーム
	 * @param data	出力データ
	 * @param offset	データ開始位置
	 * @param length	出力長
	 */
	public OutputStreamBytesWriting(
		OutputStream stream,
		byte[] data,
		int offset,
		int length
	) {
		super(stream, WRITE);
		this.data = data;
		this.offset = offset;
		this.length = length;
	}

	/**
	 * 出力データを取得する.
	 * @return	出力データ
	 */
	public byte[] getData() {
		return data;
	}

	/**
	 * データ開始位置を取得する.
	 * @return	データ開始位置
	 */
	public int getOffset() {
		return offset;
	}

	/**
	 * 出力データ長を取得する.
	 * @return	出力データ長
	 */
	public int getLength() {
		return length;
	}

}
