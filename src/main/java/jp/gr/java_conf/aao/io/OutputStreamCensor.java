package jp.gr.java_conf.aao.io;

import java.io.IOException;

/**
 * 出力抗議者インターフェイス.
 */
public interface OutputStreamCensor {

	/**
	 * 出力動作開始前の通知を受け取る.<br>
	 * @param action	出力動作内容
	 * @return	作業に進んでいいいば true を返す
	 * @throws IOException	流れ不備
	 */
	boolean willDo(OutputStreamAction action) throws IOException;

	/**
	 * 出力動作終了後の通知を受け取る.<br>
	 * @param action	出力動作内容
	 * @throws IOException	流れ不備
	 */
	void haveDone(OutputStreamAction action) throws IOException;

}
