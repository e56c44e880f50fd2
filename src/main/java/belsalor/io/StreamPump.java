package belsalor.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ストリームコピーを行うクラスです。
 * run() で in の終わりまでを out へ書き出します。別スレッドで実行できます。
 */
public class StreamPump implements Runnable
{
	/** 入力ストリーム */
	protected InputStream in;

	/** 出力ストリーム */
	protected OutputStream out;

	/** コピー用バッファ */
	protected byte[] buffer;

	/** true ならコピー終了時に両ストリームを閉じます。false なら out を flush します。 */
	public boolean autoClose = true;

	/** 実行中に発生した例外。正常終了時は null です。 */
	public Throwable exception = null;

	/**
	 * コンストラクタです。バッファは 4096 バイトです。
	 */
	public StreamPump ( InputStream in, OutputStream out )
	{
		this( in, out, 4096 );
	}

	/**
	 * コンストラクタです。
	 */
	public StreamPump ( InputStream in, OutputStream out, int bufSize )
	{
		this.in = in;
		this.out = out;
		this.buffer = new byte[bufSize];
	}

	/**
	 * ストリームコピーを開始します。
	 * 例外は外へ投げず exception に保存します。
	 */
	public void run()
	{
		try {
			int length;
			while ( (length = in.read( buffer )) != -1 ) {
				out.write( buffer, 0, length );
			}
			if ( autoClose ) {
				in.close();
				out.close();
			} else {
				out.flush();
			}
		} catch ( Throwable ex ) {
			this.exception = ex;
			if ( autoClose ) {
				forceClose();
			}
		}
	}

	/**
	 * 両ストリームを閉じます。閉じるときの例外は無視します。
	 */
	public void forceClose()
	{
		try {
			in.close();
		} catch ( IOException ex ) {
		}
		try {
			out.close();
		} catch ( IOException ex ) {
		}
	}
}
