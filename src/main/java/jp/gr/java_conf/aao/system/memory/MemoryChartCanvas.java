/*
 * Draws a chart of sampled total and used memory from a MemoryHistory, as two coloured polylines
 * over a grid. On each paint, if the history reports an update, its records are copied into a
 * reusable array under the history's lock, and the vertical ceiling is raised when the largest
 * total exceeds it. Record i is drawn at x = i times width/recordCount, and byte counts are scaled
 * into the height between the two margins. Horizontal grid lines are labelled in KB, MB or GB.
 */
package jp.gr.java_conf.aao.system.memory;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.text.NumberFormat;

/**
 * MemoryHistoryの記録情報をチャート化して表示します。
 */
public class MemoryChartCanvas extends Canvas {
	
	final static long K = 1024;
	final static long M = K * K;
	final static long G = M * K;
	
	MemoryHistory history = null;
	
	MemoryHistory.MemoryRecord[] records = null;
	int recordCount = 0;
	
	long maxTotal = 0;
	
	/**
	 * The vertical range starts at 1 MB with a line every 256 KB, which gives four intervals,
	 * until updateCeiling replaces both values.
	 */
	long ceiling = M;
	long bytePerGridY = 256 * K;
	
	NumberFormat labelFormat = NumberFormat.getNumberInstance();
	
	int upMergin = 10;
	int lowMergin = 10;
	
	Color gridColor = Color.lightGray;
	Color totalColor = Color.red;
	Color usedColor = Color.blue;

	/**
	 * 現在のメモリの状態をチャート化するMemoryChartCanvasを生成します。
	 */
	public MemoryChartCanvas() {
		setBackground(Color.white);
		labelFormat.setMaximumFractionDigits(1);
		labelFormat.setGroupingUsed(false);
	}

	/**
	 * グリッドの色を設定します。
	 * @param c グリッドの色
	 */
	public void setGridColor(Color c) {
		gridColor = c;
	}
	
	/**
	 * グリッドの色を取得します。
	 * @return グリッドの色
	 */
	public Color getGridColor() {
		return gridColor;
	}
	
	/**
	 * エレメントの色を設定します。
	 * @param c TotalMemoryを表すエレメントの色
	 */
	public void setTotalColor(Color c) {
		totalColor = c;
	}
	
	/**
	 * エレメントの色を取得します。
	 * @return エレメントの色
	 */
	public Color getTotalColor() {
		return totalColor;
	}

	/**
	 * エレメントの色を設定します。
	 * @param c 使用メモリを表すエレメントの色
	 */
	public void setUsedColor(Color c) {
		usedColor = c;
	}
	
	/**
	 * エレメントの色を取得します。
	 * @return エレメントの色
	 */
	public Color getUsedColor() {
		return usedColor;
	}

	/**
	 * 表示に使用するMemoryHistoryを設定します。
	 * @param history メモリの状態の履歴
	 */
	public void setMemoryHistory(MemoryHistory history) {
		this.history = history;
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		
		if (history == null)
			return;
		
		//記録を取得
		if (history.isUpdated()) {
			// Holding the history's monitor keeps capacity, records and maxTotal consistent with
			// concurrent memorySampled calls.
			synchronized (history) {
				// The array is replaced only when it is missing or too small, so lowering the
				// capacity keeps the larger array.
				if (records == null || records.length <  history.getCapacity())
					records = new MemoryHistory.MemoryRecord[history.getCapacity()];
				recordCount = history.getRecords(records);
				maxTotal = history.getMaxTotal();
				if (ceiling < maxTotal)
					updateCeiling();
			}
		}
				
		if (records == null || recordCount == 0)
			return;

		Dimension size = getSize();
				
		// グラフサイズを計算
		int dx = size.width / recordCount;
		double pixelPerByte = (double) (size.height - upMergin - lowMergin) / ceiling;

		// グリッド
		g.setColor(gridColor);
		if (dx > 0)
			for (int gridX = 0; gridX < size.width; gridX += dx)
				g.drawLine(gridX, 0, gridX, size.height - lowMergin);
		for (long gridY = 0; gridY <= ceiling; gridY += bytePerGridY) {
			// Screen y grows downward, so bytes are measured up from the lower margin; for
			// example, height 320, ceiling 1 MB and gridY 512 KB give 320 - 150 - 10 = 160.
			int pixelGridY = size.height - (int) (gridY * pixelPerByte) - lowMergin;
			g.drawLine(0, pixelGridY, size.width, pixelGridY);
			String str = gridLabel(gridY);
			g.drawString(str, 5, pixelGridY);
		}
		
		int lastX = 0;
		int lastTotalY = 0;
		int lastUsedY = 0;
		int x = 0;
		int totalY = 0;
		int usedY = 0;
		for (int i = 0; i < recordCount; i++) {
			MemoryHistory.MemoryRecord record = records[i];

			// totalをプロット＆ライン
			totalY = size.height - (int) (record.total * pixelPerByte) - lowMergin; 
			g.setColor(totalColor);
			g.fillOval(x - 2, totalY - 2, 4, 4);
			// The first point has no predecessor, so connecting lines start at the second record.
			if (i != 0)
				g.drawLine(lastX, lastTotalY, x, totalY);
			
			// usedをプロット＆ライン
			usedY = size.height - (int) (record.used * pixelPerByte) - lowMergin; 
			g.setColor(usedColor);
			g.fillOval(x - 2, usedY - 2, 4, 4);
			if (i != 0)
				g.drawLine(lastX, lastUsedY, x, usedY);
			
			lastX = x;
			lastTotalY = totalY;
			lastUsedY = usedY;
			x += dx;
		}
	}
	
	void updateCeiling() {
		// Rounds up to the next power of two in megabytes: maxTotal 5.5 MB gives mb 6, i climbs 1,
		// 2, 4, 8, so the ceiling is 8 MB and the grid step is 1 MB, eight intervals.
		long mb = maxTotal / M + 1;
		long i = 1;
		for (; i < mb; i <<= 1);
		ceiling = i * M;
		bytePerGridY = ceiling / 2 / 2 / 2;
	}
	
	String gridLabel(long bytes) {
		// Values from 1 MB up show at most one decimal, such as 1.5MB; smaller values show whole
		// kilobytes, such as 256KB.
		if (bytes >= G)
			return labelFormat.format((double) bytes / G) + "GB";
		else if (bytes >= M)
			return labelFormat.format((double) bytes / M) + "MB";
		else
			return Long.toString(bytes / K) + "KB";
	}
	
	public Dimension getPreferredSize() {
		return new Dimension(350, 320);
	}
}
