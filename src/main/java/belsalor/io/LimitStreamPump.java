/*
 * Copies an input stream to an output stream like its StreamPump parent, but counts the bytes read
 * and acts once the running total passes a limit. The constructors fix the limit and an optional
 * Listener. run reads into the inherited buffer, writes each chunk and then checks the total. With
 * no listener the run fails with an IOException, while a listener decides for itself, normally by
 * throwing. Any Throwable is stored in the inherited exception field instead of propagating.
 */
package belsalor.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * ストリームコピーを行うクラスです。データ量を制限する機能を持ちます。
 * 制限を越えるとリスナが呼ばれます。リスナは通常例外を発行してこのストリームの実行を
 * 中止させるものを実装します。
 */
public class LimitStreamPump extends StreamPump
{
	//--------------------------------------------------------------- public interface types

	/** リミット到達通知リスナ */
	public static interface Listener
	{
		/**
		 * データ量が制限値を超えたときに呼ばれます。
		 * このLimitStreamPumpは現在実行中です。
		 * 通常このメソッドは例外を発生させ、このLimitStreamPumpの実行を中止させる実装を行います。
		 *
		 * @param pump このStreamPump
		 * @param readTotal これまで読み込んだバイト数の総計
		 */
		public abstract void limitExceeded( LimitStreamPump pump, long readTotal );
	}

	//---------------------------------------------------------------------- protected fields

	/** 制限値(バイト数) */
	long limit;
	
	/** リスナ */
	Listener listener = null;


	//------------------------------------------------------------------------------ methods

	/**
	 * コンストラクタです。
	 */
	public LimitStreamPump ( InputStream in, OutputStream out, long limit )
	{
		super( in, out );
		this.limit = limit;
	}
	
	/**
	 * コンストラクタです。
	 */
	public LimitStreamPump ( InputStream in, OutputStream out, int bufSize, long limit )
	{
		super( in, out, bufSize );
		this.limit = limit;
	}

	/**
	 * コンストラクタです。
	 */
	public LimitStreamPump ( InputStream in, OutputStream out, long limit, Listener listener )
	{
		super( in, out );
		this.limit = limit;
		this.listener = listener;
	}
	
	/**
	 * コンストラクタです。
	 */
	public LimitStreamPump ( InputStream in, OutputStream out, int bufSize, long limit, Listener listener )
	{
		super( in, out, bufSize );
		this.limit = limit;
		this.listener = listener;
	}

	/**
	 * ストリームコピーを開始します。
	 */
	public void run()
	{
		try {
			long total = 0;
			int length;
			// The check runs after the write, so up to one buffer beyond the limit still reaches
			// out; e.g. with limit 100 and a 64-byte buffer the totals are 64 and 128, and the
			// second chunk is written before the check fires.
			while ( (length = in.read( buffer )) != -1 ) {
				out.write( buffer, 0, length );
				total += length;
				if ( total > limit ) {
					if ( listener != null ) {
						// If the listener returns without throwing, copying goes on and the
						// listener is called again for each later chunk.
						listener.limitExceeded( this, total );
					} else {
						throw new IOException( "Data stream too large." );
					}
				}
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
}
