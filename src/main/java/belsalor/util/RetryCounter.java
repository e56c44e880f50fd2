package belsalor.util;

/**
 * A counter that limits the number of retries and sleeps between them.
 *
 * Defaults are to retry 10 times on 6 second intervals.
 */
public class RetryCounter { 

	private int count = 0;
	private int limit = 10;
	private int interval = 6;

	public synchronized boolean retry() throws InterruptedException {

		// A negative limit retries without end. Each granted retry sleeps interval seconds first.
		// With the defaults, that is 10 retries totalling 60 seconds.
		if( limit >= 0 && count >= limit ){
			return false;
		} else {
			count++;
			Thread.sleep(interval*1000);
			return true;
		}
	}
	public void setCount(int newCount){
		this.count = newCount;
	}
	public void setLimit(int newLimit){
		this.limit = newLimit;
	}
	public void setInterval(int newInterval){
		this.interval = newInterval;
	}
	public int getCount(){
		return this.count;
	}
}
