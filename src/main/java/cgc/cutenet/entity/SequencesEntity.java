package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

//
// 【インタフェース】
// SequencesEntity
// 
// 【機能】
// 配列エンティティの実装の定義するインタフェース.
//  インタフェースの方法として get/set の具体的な仕様を細かく指定している。

public interface SequencesEntity {

	////////////////////////////////////////////////////////////////
    ///
    ///                      Property
    ///

    // getSequences
	// Sequences の iterator を渡す.
	public Iterator getSequences();

	// addSequences
	// Collection で与られる配列の集合を追加する。
	public void addSequences(Collection newSequences);

	// getNumberOfSequences
	// 配列の個数を返す
	public int getNumberOfSequences();

	// getSequence
	// Sequences コレクションに含まれる配列のオブジェクトを抽出する.
	public String getSequence(int index);

	// addSequence
	// Sequences コレクションの最後に Sequence を追加する。
	public boolean addSequence(String newSequence);

	// addSequence(int, ...)
	// Sequences コレクションの index の位置に Sequence を追加する.
	public boolean addSequence(int index, String newSequence);

	// removeSequence
	// Sequences コレクションから要素を除去する.
	// コレクション中になければ不変で、結果は false を返す。
	public boolean removeSequence(String sequence);

	// removeSequence(int)
	// 指定された index の位置に入っている配列を除去する。.
	public void removeSequence(int index);

	// removeSequences
	// 指定された Collection に含まれる配列を除去する.
	public void removeSequences(Collection removedSequences);

	// removeAllSequences
	// 全ての配列を除去する.
	public void removeAllSequences();

	// hasSequenceOf
	// Sequences コレクションに指定の Sequence が含まれるかを返す.
	public boolean hasSequenceOf(String sequence);

	// dumpSequences
	// 配列をダンプする.
	public void dumpSequences(DebugPrint printer);

}
