package cgc.cutenet.entity;

import cgc.cutenet.util.debug.DebugPrint;

import java.util.Collection;
import java.util.Iterator;

//
// 【インタフェース】
// PublishedEntity
// 
// 【機能】
// 文献エンティティと関係あるエンティティが満たすべきインタフェース.
// インタフェースの方法として get/set の具体的な仕様を細かく指定している。

public interface PublishedEntity {
	
	////////////////////////////////////////////////////////////////
    ///
    ///                      Property
    ///

	// getPublicationList
    // 文献エンティティのリストを返す.
	public PublicationList getPublicationList();

	// getPublications
	// 関連する文献(a set of Publication)を順次取り出す Iterator を返す.
	public Iterator getPublications();

	// addPublications
	// Collection で与られる Publication エンティティの集合を追加する.
	// 元からあるコレクションにマージされ、もし同じエンティティが多重に登録されそうになったらそれは一つだけ登録する。
	public void addPublications(Collection newPublications);

	// getNumberOfPublications
	// 文献エンティティの個数を返す.
	public int getNumberOfPublications();

	// getPublication
	// 0-origin インデックスの位置から Publications 要素を取り出す.
	public Publication getPublication(int index);

	// addPublication
	// Publications コレクションの最後に Publication エンティティを追加する.
	// すでに登録されているものは無視し、多重登録を許さない。
	// ただし登録時と別のインスタンスだが、内容が同じものだった場合でもそれはすでに登録されているとみなし無視する。
	// 無視した場合や登録できなかったことを示すために false を返す。
	public boolean addPublication(Publication newPublication);

	// addPublication(int, ...)
	// Publications コレクションの 0-origin インデックスの位置に Publication エンティティを追加する.
	// 上記の addPublication と同様の仕様とする。
	public boolean addPublication(int index, Publication newPublication);

	// removePublication
	// Publications コレクションから Publication エンティティを除去する.
	// コレクション中になければ不変で、結果は false を返す。
	public boolean removePublication(Publication publication);

	// removePublication(int)
	// 0-origin インデックスの位置で指定された Publication エンティティを除去する.
	public void removePublication(int index);

	// removePublications
	// 指定された Collection に含まれる Publication エンティティを除去する.
	public void removePublications(Collection removedPublications);

	// removeAllPublications
	// Publications コレクションに含まれる Publication エンティティを全て除去する.
	public void removeAllPublications();

	// hasPublication
	// Publications コレクションに指定の Publication エンティティが含まれるかどうかを返す.
	public boolean hasPublication(Publication publication);

	// dumpPublications
	// Publications コレクションの中身をダンプする.
	public void dumpPublications(DebugPrint printer);

}
