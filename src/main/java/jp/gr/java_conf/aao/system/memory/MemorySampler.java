package jp.gr.java_conf.aao.system.memory;

/**
 * <p>Heap memory usage status sampler</p>
 */
public class MemorySampler {
	/**
	 * Samples once, then sleeps for the interval, until stopRequested is set. A stop therefore
	 * takes effect only after the current sleep.
	 */
	static class SamplingThread extends Thread {
		volatile boolean stopRequested;
		private final MemorySampler sampler;

		SamplingThread(MemorySampler sampler) {
			this.sampler = sampler;
			stopRequested = false;
		}

		public void run() {
			while(stopRequested == false){
				sampler.pickSample();
				try {
					// The interval is read on every pass, so a new interval applies from the next
					// sleep. An interrupt is only logged, and the loop continues.
					Thread.sleep(sampler.interval);
				}catch(InterruptedException ex){
					System.err.println("Thread#sleep() got interrupted.");
				}
			}
		}
	}

	interface Listener {
		void memorySampled(long total,long free);
	}

	int priority = 5;
	long interval = 3000;
	SamplingThread thread = null;
	Listener listener = null;

	public MemorySampler() {
	}

	/**Sets sampler interval*/
	public void setInterval(long interval){
		this.interval = interval;
	}

	/**Gets sampler interval*/
	public long getInterval(){
		return interval;
	}

	/**Sets thread priority*/
	public void setPriority(int priority){
		this.priority = priority;
		// The new priority is applied to a running thread immediately and kept for threads started
		// later.
		SamplingThread t = thread;
		if(t != null)t.setPriority(priority);
	}

	/**Gets thread priority*/
	public int getPriority(){
		// While running, this reports the live thread's priority rather than the stored value.
		SamplingThread t = thread;
		if(t != null)return t.getPriority();
		return priority;
	}

	/**Sets listener object to handle sampling events*/
	public void setListener(Listener listener){
		this.listener = listener;
	}

	/**
	 * Starts sampler.
	 * @throws IllegalStateException if the sampler is already started.
	 */
	public synchronized void start() throws IllegalStateException {
		// stop() clears thread, so a start after a stop always creates a new thread. The old
		// thread may still be sleeping out its last interval.
		if(thread != null && (thread.stopRequested==false)){
			throw new IllegalStateException("MemorySampler is already running.");
		}
		thread = new SamplingThread(this);
		thread.setPriority(priority);
		thread.start();
	}

	/**Stops sampler.
	 * @throws IllegalStateException if the sampler is not running.
	 */
	public synchronized void stop() throws IllegalStateException {
		if(thread == null){
			throw new IllegalStateException("MemorySampler is not running.");
		}
		thread.stopRequested = true;
		// The thread is dropped at once. It finishes its current sleep and then exits.
		thread = null;
	}

	/** Picks up current heap memory status */
	public void pickSample(){
		long total = Runtime.getRuntime().totalMemory();
		long free = Runtime.getRuntime().freeMemory();
		// The listener is called on the sampling thread; with no listener set, the sample is
		// discarded.
		Listener l = listener;
		if(l != null)l.memorySampled(total,free);
	}

} // end of MemorySampler class.
