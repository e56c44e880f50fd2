/*
 * Shows the JVM heap's total, used and used-percentage figures in a window and plots the
 * percentage over time. Showing the frame starts a MemProbe whose observer, called on the probe's
 * thread, fills the text fields and the graph; hiding it stops and discards that probe. The
 * interval field, setInterval and the probe share the interval value, and close() hides the frame
 * and, in standalone mode, exits the VM.
 */
package cgc.cutenet.util.memory;

import cgc.cutenet.awt.TimeCourceGraphCanvas;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

/**
 * メモリ計測フレーム。
 * 定間隔ごとにヒープ全体容量とヒープ空き容量を計測し、もっとも単純な指標としての使用率を
 * テキストフィールドに表示する。
 * また、その時系列をグラフ化する。
 * また、GCを発生させるボタンが配置されている。
 */

public class MemMeterFrame extends Frame {

    /**
     * The shared instance uses the no-argument constructor, so closing it only hides the window
     * and never exits.
     */
    protected static MemMeterFrame singleton = new MemMeterFrame();
    public static MemMeterFrame getInstance(){ return singleton; }

    protected BorderLayout borderLayout1 = new BorderLayout();
    protected Button       buttonClose = new Button("close");
    protected Button       buttonGc = new Button("GC");
    protected Label        labelInterval = new Label("interval : ");
    protected TextField    textInterval = new TextField();
    protected Panel        panelSouth = new Panel();
    protected TimeCourceGraphCanvas graph = new TimeCourceGraphCanvas();
    protected Panel        panelNorth = new Panel();
    protected Label        labelTotal = new Label("total :");
    protected TextField    textTotal = new TextField();
    protected Label        labelUsed = new Label("used :");
    protected TextField    textUsed = new TextField();
    protected Label        labelRate = new Label("% :");
    protected TextField    textRate = new TextField();
    /**
     * DecimalFormat's % suffix multiplies by 100, so 0.4567 is shown as "45.7%" and 0.75 as "75%".
     */
    protected DecimalFormat format = new DecimalFormat( "###.#%" );

    protected MemProbe     probe = null;
    /**
     * Milliseconds between probes; kept here so it survives when the probe is discarded and
     * recreated.
     */
    protected int          interval = 1000;
    protected boolean      standalone = false;

    /**
     * コンストラクタ。
     * @param standalone クローズ後にシステムを終了するかどうか（フレームが単独動作用か機能用か）
     */
    protected MemMeterFrame( boolean standalone ){
        this();
        this.standalone = standalone;
    }

    /**
     * コンストラクタ。
     */
    protected MemMeterFrame() {
        try {
            jbInit();
        }
        catch(Exception e) {
            // A failure while building components is only printed, so the frame is still created.
            e.printStackTrace();
        }
    }
  
    /**
     * コンポーネントを初期化する。
     */
    protected void jbInit() throws Exception {

        this.setLayout(borderLayout1);
        this.setSize(new Dimension(400, 300));
        this.setTitle("Memory Meter");
        this.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    close();
                }
            }
        );

        textInterval.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    changeInterval();
                }
            }
        );
        buttonGc.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    System.gc();
                }
            }
        );
        buttonClose.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    close();
                }
            }
        );

        textTotal.setColumns( 10 );
        textUsed.setColumns( 10 );
        textRate.setColumns( 3 );
        textInterval.setColumns( 5 );

        // Disabled so the measured values cannot be edited by the user.
        textTotal.setEnabled( false );
        textUsed.setEnabled( false );
        textRate.setEnabled( false );

        panelNorth.setLayout(new FlowLayout());
        panelNorth.add(labelTotal, null);
        panelNorth.add(textTotal, null);
        panelNorth.add(labelUsed, null);
        panelNorth.add(textUsed, null);
        panelNorth.add(labelRate, null);
        panelNorth.add(textRate, null);
        panelSouth.setLayout(new FlowLayout());
        panelSouth.add(labelInterval, null);
        panelSouth.add(textInterval, null);
        panelSouth.add(buttonGc, null);
        panelSouth.add(buttonClose, null);

        this.add(panelNorth, BorderLayout.NORTH);
        this.add(graph, BorderLayout.CENTER);
        this.add(panelSouth, BorderLayout.SOUTH);
    }

    /**
     * 間隔値を変更する。
     */
    protected void changeInterval(){
        try{
            // Text that is not a non-negative integer beeps and selects the field for retyping,
            // leaving the old interval.
            int value = Integer.parseInt( textInterval.getText() );
            if( value < 0 ) throw new NumberFormatException();
            interval = value;
            // With no probe the value is only stored, and it reaches the next probe when
            // setVisible(true) creates one.
            if( probe != null ) probe.setInterval( interval );
        }
        catch( NumberFormatException e ){
            this.getToolkit().beep();
            textInterval.selectAll();
        }
    }

    /**
     * 間隔値を設定する。
     * @param interval 間隔値
     */
    public void setInterval( int interval ){
        // The value is taken as given and the text field is rewritten so both agree.
        this.interval = interval;
        textInterval.setText( Integer.toString( interval ) );
        if( probe != null ) probe.setInterval( interval );
    }

    /**
     * メータの表示状態を設定する。
     * @param vis 表示状態
     */
    public void setVisible( boolean vis ){
        super.setVisible( vis );
        if( vis ) {
            textInterval.setText( Integer.toString( interval ) );
            // A probe is made only when none exists, so showing an already visible frame just
            // refreshes the interval text.
            if( probe == null ) {
                probe = new MemProbe();
                probe.setInterval( interval );
                probe.start();
                probe.addObserver( new MemObserver(){
                        public void memoryProbed( long totalMemory, long freeMemory ){
                            textTotal.setText( Long.toString( totalMemory ) );
                            // For example total 200,000,000 and free 50,000,000 give used
                            // 150,000,000, a rate of 0.75 shown as "75%", and 75.0 added to the
                            // graph as a percentage.
                            long usedMemory = totalMemory - freeMemory;
                            textUsed.setText( Long.toString( usedMemory ) );
                            double usedRate = (double)usedMemory / totalMemory;
                            textRate.setText( format.format( usedRate ) );
                            graph.addPoint( usedRate * 100 );
                        }
                    }
                );
            }
        }
        else if( probe != null ) {
            // stop() only sets the probe's flag, so its thread ends after its current sleep;
            // dropping the reference makes the next show build a new probe.
            probe.stop();
            probe = null;
        }
    }

    /**
     * ウィンドウを閉じる。
     * まず自身を不可視にし、必要な場合システムを終了する。
     */
    protected void close(){
        // Hiding first stops the probe before any exit.
        setVisible( false );
        if( standalone ) System.exit( 0 );
    }
}
