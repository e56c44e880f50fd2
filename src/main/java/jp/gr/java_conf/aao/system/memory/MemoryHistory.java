package jp.gr.java_conf.aao.system.memory;

import jp.gr.java_conf.aao.util.RingBuffer;

/**
 * メモリの状態の履歴を保持します。
 */
public class MemoryHistory implements MemorySampler.Listener {
	
	/**
	 * メモリの状態を表すレコードクラスです。
	 */
	public class MemoryRecord {
		
		/** 総メモリです。 */
		public final long total;
		/** 使用メモリです。 */
		public final long used;

		/**
		 * MemoryRecordを生成します。
		 * @param total 総所持メモリ
		 * @param free 空きメモリ
		 */
		public MemoryRecord(long total, long free) {
			this.total = total;
			// For example, total 64 MB with free 16 MB gives used 48 MB.
			this.used = total - free;
		}
	};

	protected RingBuffer records = new RingBuffer(100);
	/**
	 * Only ever raised. It is kept even after the records that set it are gone.
	 */
	protected long maxTotal = 0;
	
	protected boolean updated = false;
	
	/**
	 * 現在のRecord保持レコード数を取得します。
	 * @return レコードバッファの容量
	 */
	public synchronized int getCapacity() {
		return records.getCapacity();		
	}

	/**
	 * Record保持のレコード数を設定します。
	 * @param capacity バッファの容量
	 */
	public synchronized void setCapacity(int capacity) {
		records.setCapacity(capacity);
	}

	/**
	 * メモリの状態を登録します。
	 * このメソッドは、自動的にMemorySamplerから呼び出されます。
	 */
	public synchronized void memorySampled(long total, long free) {
		updated = true;
		records.addElement(new MemoryRecord(total, free));
		if (total > maxTotal)
			maxTotal = total;
	}
	
	/**
	 * 履歴を配列にコピーします。
	 * @param records 結果が入る配列
	 * @return 配列に詰め込んだレコードの数
	 */
	public synchronized int getRecords(MemoryRecord[] records) {
		// Clearing the flag here means the canvas copies again only after a new sample.
		updated = false;
		int size = this.records.getSize();
		// The array must hold at least getSize() elements. The canvas sizes it to getCapacity().
		this.records.toArray(records);
		return size;
	}
	
	/**
	 * アップデートされていたらtrueを返します。
	 * @return アップデートされていたらtrue、されていなければfalse
	 */
	public boolean isUpdated() {
		// This is read without the lock. The canvas then locks the history before copying.
		return updated;
	}
	
	/**
	 * 最大合計メモリを返します。
	 * @return 最大合計メモリ
	 */
	public long getMaxTotal() {
		return maxTotal;
	}

}
