/*
 * Wraps an output stream so that each close, flush and write is first offered to a list of
 * registered censors and carried out only if every one agrees. Each operation builds an action
 * object describing itself, takes a snapshot of the censor list, calls willDo on all censors,
 * performs the operation on success and then calls haveDone on the same snapshot. A refused
 * operation is skipped silently, with no exception thrown.
 */
package jp.gr.java_conf.aao.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * 出力検閲を行う出力ストリーム.
 */
public class CensoredOutputStream extends FilterOutputStream {
	
	//抗議者リスト
	private final Vector censorList = new Vector();

	/**
	 * コンストラクタ.<br>
	 * @param out	出力先のストリーム
	 */
	public CensoredOutputStream(OutputStream out) {
		super(out);
	}

	/* (非 Javadoc)
	 * @see java.io.FilterOutputStream#close()
	 */
	public void close() throws IOException {
		OutputStreamAction action = new OutputStreamAction(this, OutputStreamAction.CLOSE);
		OutputStreamCensor[] censors = getCensorArray();
		boolean letsgo = notifyWillDo(censors, action);
		if (letsgo) {
			// FilterOutputStream.close calls flush() first, which here is the overridden method,
			// so censors see a full FLUSH round nested inside the CLOSE round.
			super.close();
			notifyHaveDone(censors, action);
		}
	}

	/* (非 Javadoc)
	 * @see java.io.FilterOutputStream#flush()
	 */
	public void flush() throws IOException {
		OutputStreamAction action = new OutputStreamAction(this, OutputStreamAction.FLUSH);
		OutputStreamCensor[] censors = getCensorArray();
		boolean letsgo = notifyWillDo(censors, action);
		if (letsgo) {
			super.flush();
			notifyHaveDone(censors, action);
		}
	}

	/* (非 Javadoc)
	 * @see java.io.FilterOutputStream#write(int)
	 */
	public void write(int data) throws IOException {
		OutputStreamAction action = new OutputStreamIntWriting(this, data);
		OutputStreamCensor[] censors = getCensorArray();
		boolean letsgo = notifyWillDo(censors, action);
		if (letsgo) {
			super.write(data);
			notifyHaveDone(censors, action);
		}
	}

	/* (非 Javadoc)
	 * @see java.io.FilterOutputStream#write(byte[])
	 */
	public void write(byte[] data) throws IOException {
		OutputStreamAction action = new OutputStreamBytesWriting(this, data);
		OutputStreamCensor[] censors = getCensorArray();
		boolean letsgo = notifyWillDo(censors, action);
		if (letsgo) {
			// Writing straight to out avoids the inherited FilterOutputStream path, which would
			// call write(byte[],int,int) and then write(int) per byte, notifying censors again for
			// each.
			out.write(data);
			notifyHaveDone(censors, action);
		}
	}

	/* (非 Javadoc)
	 * @see java.io.FilterOutputStream#write(byte[], int, int)
	 */
	public void write(byte[] data, int offset, int length) throws IOException {
		OutputStreamAction action = new OutputStreamBytesWriting(this, data, offset, length);
		OutputStreamCensor[] censors = getCensorArray();
		boolean letsgo = notifyWillDo(censors, action);
		if (letsgo) {
			out.write(data, offset, length);
			notifyHaveDone(censors, action);
		}
	}

	/**
	 * 抗議者リストのコピーを配列で取得する.<br>
	 * 	リストを再帰処理する際に、リストの所有者ロックを横取りされないようにコピーを取っておく。<br>
	 * @return <code>OutputStreamCensor</code>の配列
	 */
	protected synchronized OutputStreamCensor[] getCensorArray() {
		int count = censorList.size();
		OutputStreamCensor[] cs = new OutputStreamCensor[count];
		// Copying under the lock lets censors be added or removed, even by a censor during its
		// callback, without changing the current round and without holding the lock while censors
		// run.
		for (int i=0; i<count; i++ ) {
			cs[i] = (OutputStreamCensor)censorList.elementAt(i);
		}
		return cs;
	}

	/**
	 * '出力実行前'を全抗議者に通知する.<br>
	 * 	それぞれの抗議者からの返事がAND結合で返る。<br>
	 * @param censors	抗議者の配列
	 * @param action	出力動作
	 * @return	OKの場合は<code>true</code>
	 * @throws IOException
	 */
	protected boolean notifyWillDo(OutputStreamCensor[] censors, OutputStreamAction action) throws IOException {
		boolean letsgo = true;
		for (int i=0; i<censors.length; i++) {
			// The non-short-circuit &= asks every censor even after one refuses; an IOException
			// from any censor stops the loop and the operation.
			letsgo &= censors[i].willDo(action);
		}
		return letsgo;
	}

	/**
	 * '出力実行後'を全抗議者に通知する.<br>
	 * @param censors	抗議者の配列
	 * @param action	出力動作
	 * @throws IOException
	 */
	protected void notifyHaveDone(OutputStreamCensor[] censors, OutputStreamAction action) throws IOException {
		for (int i=0; i<censors.length; i++) {
			// If a censor throws here, the operation has already happened and the censors after it
			// are not told.
			censors[i].haveDone(action);
		}
	}

	/**
	 * 抗議者をリストに加える.<br>
	 * @param censor	抗議者
	 */
	public synchronized void addCensor(OutputStreamCensor censor) {
		censorList.addElement(censor);
	}

	/**
	 * 抗議者をリストから除く.<br>
	 * @param censor	抗議者
	 */
	public synchronized void removeCensor(OutputStreamCensor censor) {
		censorList.removeElement(censor);
	}

	/**
	 * 抗議者リストをリセットする.<br>
	 */
	public synchronized void removeAllCensors() {
		censorList.removeAllElements();
	}

}
