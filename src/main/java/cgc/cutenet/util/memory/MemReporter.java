/*
 * Prints each MemProbe measurement to standard output as used/total with the used share, so used
 * 150 of total 200 prints "150/200 (75% used)".
 */
package cgc.cutenet.util.memory;

import java.text.DecimalFormat;

/**
 * メモリレポータ機。
 * MemProbeによるプロービングを標準出力（画面）へログする。
 */
public class MemReporter implements MemObserver{
    final DecimalFormat format = new DecimalFormat( "###.#%" );
    final MemProbe probe;

    public MemReporter( MemProbe probe ){
        this.probe = probe;
        // Registers itself at construction, so creating a reporter is enough to receive reports
        // once the probe runs.
        probe.addObserver( this );
    }

    public void memoryProbed( long totalMemory, long freeMemory ){
        long usedMemory = totalMemory - freeMemory;
        System.out.println( "" + usedMemory + "/" + totalMemory
                            + " (" + format.format( (double)usedMemory / totalMemory ) + " used)" );
    }
}
