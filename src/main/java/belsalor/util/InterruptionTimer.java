package belsalor.util;

/**
 * A timer class that can be used to interrupt a thread
 * after a certain timeout.
 */
public class InterruptionTimer extends Thread { 

    Thread target;
    long timeout;

/**
 * Create a interruption timer.
 * This function will create an InterruptionTimer object that will try to interrupt
 * the specified thread after the specified timeout period.
 *
 * @param target the thread to be interrupted.
 * @param timeout the number of miliseconds to wait before attempting to interrupt the thread.
 */
    public InterruptionTimer(Thread target, long timeout) {
	this.target = target;
	this.timeout = timeout;
    }

    /**
     * Wait for the timeout, then interrupt the target if it is still alive.
     */
    public void run() {
	try {
	    // Interrupting the timer during the sleep ends run without touching the target; cancel
	    // relies on this.
	    sleep(timeout);
	    if (target.isAlive())
	    	target.interrupt();
	}
	catch (InterruptedException e) {
	}
    }
    /**
     * Stop and cancel any scheduled interruption of the target.
     * A call to this will cause the InterruptionTimer to abort any scheduled
     * or pending attempt to interrupt the target thread given to it when
     * the timer was created.
     */
    public void cancel() {
    	// A timer that is not started, or has already finished, is not alive, so this has no
    	// effect.
    	if (isAlive())
    		interrupt();
    }

}
