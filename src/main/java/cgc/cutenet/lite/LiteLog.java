/*
 * Shared logger that puts the time elapsed since the instance was created in front of each
 * message. It writes through a DebugPrint that setDebugOut can redirect to another PrintWriter.
 */
package cgc.cutenet.lite;

import cgc.cutenet.util.debug.DebugPrint;

import java.io.PrintWriter;
import java.util.Date;

public class LiteLog
{
	public static final LiteLog INSTANCE = new LiteLog();
	private DebugPrint debugOut = new DebugPrint(System.out);
	private long startTime;

	private LiteLog()
	{
		startTime = (new Date()).getTime();
	}

	public void setDebugOut(PrintWriter pw)
	{
		debugOut = new DebugPrint(pw);
	}

	public DebugPrint getDebugOut()
	{
		return debugOut;
	}

	public void log(String mes)
	{
		int sec = (int) ( ((new Date()).getTime() - startTime)/1000 );
		String time = formatTime( (new Date()).getTime() - startTime );
		debugOut.setIndent(0);
		debugOut.println(time + " : " + mes);
	}

	private String formatTime(long milisec)
	{
		// For 125042 ms: sec is 125, min is 2, and the remainders are 42 ms and 5 s, giving
		// "02:05:042"; minutes are not wrapped and can exceed two digits.
		long sec = milisec/1000;
		long min = sec/60;
		milisec = milisec%1000;
		sec = sec%60;
		StringBuffer b = new StringBuffer(9);
		fillDigits(b,min,2);
		b.append(":");
		fillDigits(b,sec,2);
		b.append(":");
		fillDigits(b,milisec,3);
		return b.toString();
	}

	/**
	 * Pads with leading zeros up to d digits; a longer number is appended whole.
	 */
	private void fillDigits(StringBuffer b, long n, int d)
	{
		String s = Long.toString(n);
		for (int i = d-s.length() ; i > 0 ; i--)
			b.append('0');
		b.append(s);
	}
}
