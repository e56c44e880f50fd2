package jp.gr.java_conf.aao.io;

import java.io.OutputStream;

/**
 * 出力アクション情報.
 */
public class OutputStreamAction {

	//出力操作アクションタイプ
	/** 接続閉 */
	public final static int CLOSE = 0x00;
	/** 緩衝消去 */
	public final static int FLUSH = 0x01;
	/** データ書込 */
	public final static int WRITE = 0x02;

	//記録変数
	private final OutputStream stream;	//作用ストリーム
	/**
	 * Not checked against CLOSE, FLUSH or WRITE; both subclasses always pass WRITE.
	 */
	private final int actionType;		//アクションタイプ

	/**
	 * コンストラクタ.<br>
	 * @param stream	作用ストリーム
	 * @param action	アクションタイプ
	 */
	public OutputStreamAction(OutputStream stream, int action) {
		this.stream = stream;
		this.actionType = action;
	}

	/**
	 * 作用ストリームを取得する.
	 * @return	作用ストリーム
	 */
	public OutputStream getStream() {
		return stream;
	}

	/**
	 * アクションタイプを取得する.
	 * @return	アクションタイプ
	 */
	public int getAction() {
		return actionType;
	}

}
