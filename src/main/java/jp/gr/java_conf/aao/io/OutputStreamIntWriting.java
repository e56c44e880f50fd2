package jp.gr.java_conf.aao.io;

import java.io.OutputStream;

/**
 * 単一整数出力情報.
 */
public class OutputStreamIntWriting extends OutputStreamAction {
	private final int data;	//出力データ

	/**
	 * コンストラクタ.<br>
	 * @param stream	作用ストリーム
	 * @param data	出力データ
	 */
	public OutputStreamIntWriting(OutputStream stream, int data) {
		super(stream, WRITE);
		// The full int is kept, though write(int) outputs only its low eight bits, e.g. 0x141
		// writes 0x41.
		this.data = data;
	}

	/**
	 * 出力データを取得する.
	 * @return	出力データ
	 */
	public int getData() {
		return data;
	}

}
