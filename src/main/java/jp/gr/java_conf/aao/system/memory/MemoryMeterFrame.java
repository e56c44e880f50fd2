/*
 * Shows a live heap monitor in an AWT window, built on a MemorySampler whose thread reports total
 * and free heap at a set interval. Each sample goes through the listener installed in setup(): it
 * is stored in a MemoryHistory shared with the chart canvas, and, while the frame is visible, it
 * also refreshes the two text fields and repaints the chart. The constructor must run jbInit()
 * before setup(), because setup() overwrites the placeholder texts and hides the advanced panel.
 * Sampling does not run until the Start button or setSamplingEnabled(true) starts it.
 */
package jp.gr.java_conf.aao.system.memory;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

/**
 * <p>Dynamic heap memory status monitor.</p>
 */
public class MemoryMeterFrame extends Frame {
	protected MemorySampler sampler = new MemorySampler();
	protected MemoryHistory history = new MemoryHistory();
	protected Panel panelButtons = new Panel();
	protected Button buttonClose = new Button();
	protected Button buttonGC = new Button();
	protected Button buttonAdvanced = new Button();
	protected MemoryChartCanvas canvas = new MemoryChartCanvas();
	protected Panel panelSouth = new Panel();
	protected GridLayout gridLayout1 = new GridLayout();
	protected Panel panelDisplay = new Panel();
	protected Label labelTotal = new Label();
	protected TextField textTotal = new TextField();
	protected Label labelUsed = new Label();
	protected TextField textUsed = new TextField();
	protected Panel panelTexts = new Panel();
	protected Panel panelLabels = new Panel();
	protected BorderLayout borderLayout1 = new BorderLayout();
	protected GridLayout gridLayout2 = new GridLayout();
	protected GridLayout gridLayout3 = new GridLayout();
	protected GridLayout gridLayout4 = new GridLayout();
	/**
	 * Both formats use the default locale, so grouping separators and the percent style follow it.
	 */
	protected NumberFormat byteFormat = NumberFormat.getNumberInstance();
	protected NumberFormat percentFormat = NumberFormat.getPercentInstance();
	protected Panel panel1 = new Panel();
	protected GridLayout gridLayout5 = new GridLayout();
	protected Panel panelAdvanced = new Panel();
	protected BorderLayout borderLayout2 = new BorderLayout();
	protected Panel panel2 = new Panel();
	protected Panel panel3 = new Panel();
	protected Panel panel4 = new Panel();
	protected Label label3 = new Label();
	protected GridLayout gridLayout6 = new GridLayout();
	protected Label label4 = new Label();
	protected GridLayout gridLayout7 = new GridLayout();
	protected TextField textPriority = new TextField();
	protected TextField textInterval = new TextField();
	protected GridLayout gridLayout8 = new GridLayout();
	protected Button buttonPriority = new Button();
	protected Button buttonInterval = new Button();
	protected Label label1 = new Label();
	protected TextField textRecords = new TextField();
	protected Button buttonRecords = new Button();

	/** Creates a new instance of this class. */
	public MemoryMeterFrame() {
		// An exception from either step is only printed, so the frame can come back partly built
		// rather than failing to construct.
		try {
			jbInit();
			setup();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setTitle("Memory Meter");
		buttonClose.setLabel("Close");
		buttonClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClose_actionPerformed(e);
			}
		});
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
		});
		buttonGC.setLabel("GC");
		buttonGC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonGC_actionPerformed(e);
			}
		});
		buttonAdvanced.setLabel("Advanced >>");
		buttonAdvanced.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonAdvanced_actionPerformed(e);
			}
		});
		panelSouth.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		// Zero rows with one column lets the grid grow to as many rows as there are children.
		gridLayout1.setRows(0);
		labelTotal.setText("Heap size :");
		textTotal.setEditable(false);
		// The wide sample value stays on screen until the first sample arrives while the frame is
		// visible.
		textTotal.setText("10,000,000,000");
		labelUsed.setText("Used :");
		textUsed.setEditable(false);
		textUsed.setText("10,000,000,000 (99%)");
		panelDisplay.setLayout(borderLayout1);
		panelLabels.setLayout(gridLayout2);
		gridLayout2.setColumns(1);
		gridLayout2.setRows(2);
		panelTexts.setLayout(gridLayout3);
		gridLayout3.setColumns(1);
		gridLayout3.setRows(2);
		panelButtons.setLayout(gridLayout4);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		panel1.setLayout(gridLayout5);
		borderLayout1.setHgap(10);
		panelAdvanced.setLayout(borderLayout2);
		label3.setName("Priotity :");
		label3.setText("Priority :");
		panel2.setLayout(gridLayout6);
		gridLayout6.setColumns(1);
		gridLayout6.setRows(0);
		label4.setText("Interval :");
		panel3.setLayout(gridLayout7);
		gridLayout7.setColumns(1);
		gridLayout7.setRows(0);
		textPriority.setText("10");
		textPriority.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textPriority_actionPerformed(e);
			}
		});
		textInterval.setText("3000");
		textInterval.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textInterval_actionPerformed(e);
			}
		});
		panel4.setLayout(gridLayout8);
		gridLayout8.setColumns(1);
		gridLayout8.setRows(0);
		buttonPriority.setLabel("Set");
		buttonPriority.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonPriority_actionPerformed(e);
			}
		});
		buttonInterval.setLabel("Set");
		buttonInterval.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonInterval_actionPerformed(e);
			}
		});
		label1.setName("Records :");
		label1.setText("Records :");
		textRecords.setText("100");
		textRecords.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				textRecords_actionPerformed(e);
			}
		});
		buttonRecords.setLabel("Set");
		buttonRecords.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonRecords_actionPerformed(e);
			}
		});
		// buttonStop is declared near the end of the class, but every field initializer runs
		// before the constructor body, so it already exists here.
		buttonStop.setLabel("Start");
		buttonStop.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonStop_actionPerformed(e);
			}
		});
		// The frame's default BorderLayout lets the chart take all space left over by the south
		// panel.
		this.add(canvas, BorderLayout.CENTER);
		this.add(panelSouth,  BorderLayout.SOUTH);
		panelSouth.add(panelDisplay, null);
		panelDisplay.add(panelLabels,  BorderLayout.WEST);
		panelLabels.add(labelTotal, null);
		panelLabels.add(labelUsed, null);
		panelDisplay.add(panelTexts,  BorderLayout.CENTER);
		panelTexts.add(textTotal, null);
		panelTexts.add(textUsed, null);
		panelDisplay.add(panelButtons,  BorderLayout.EAST);
		panelButtons.add(buttonAdvanced, null);
		panelButtons.add(panel1, null);
		panel1.add(buttonStop, null);
		panel1.add(buttonGC, null);
		panel1.add(buttonClose, null);
		panelDisplay.add(panelAdvanced,  BorderLayout.SOUTH);
		panelAdvanced.add(panel2,  BorderLayout.WEST);
		panel2.add(label3, null);
		panel2.add(label4, null);
		panel2.add(label1, null);
		panelAdvanced.add(panel3,  BorderLayout.CENTER);
		panel3.add(textPriority, null);
		panel3.add(textInterval, null);
		panel3.add(textRecords, null);
		panelAdvanced.add(panel4,  BorderLayout.EAST);
		panel4.add(buttonPriority, null);
		panel4.add(buttonInterval, null);
		panel4.add(buttonRecords, null);
	}


	//===== Setup
	protected void setup(){

		// Memory sampler and memory chart
		sampler.setListener(new MemorySampler.Listener(){
			@Override
			public void memorySampled(long total, long free) {
				// The sample is stored before the visibility check, so the history keeps filling
				// while the window is hidden and the chart is current when it is shown again.
				history.memorySampled(total,free);

				// for reducing code execution time
				if(isVisible() == false)return;

				// This listener runs on the sampler's own thread, not the AWT event thread.
				// Example: total 100,000,000 and free 25,000,000 give used 75,000,000 and rate
				// 0.75, shown as "75,000,000 (75%)".
				textTotal.setText(byteFormat.format(total));
				long used = total - free;
				double rate = (double) used / (double)total;
				textUsed.setText(
					byteFormat.format(used)
					+ " (" + percentFormat.format(rate) + ")"
				);
				canvas.repaint();
			}
		});
		// The canvas reads the same history object that the listener fills.
		canvas.setMemoryHistory(history);

		// GUI
		labelTotal.setForeground(canvas.getTotalColor());
		labelUsed.setForeground(canvas.getUsedColor());
		// No sampling thread exists yet, so getPriority() returns the sampler's stored value,
		// which replaces the "10" set in jbInit().
		textPriority.setText(Integer.toString(sampler.getPriority()));
		textInterval.setText(Long.toString(sampler.getInterval()));
		textRecords.setText(Integer.toString(history.getCapacity()));
		// The panel starts hidden, which matches the initial "Advanced >>" label that the toggle
		// handler checks.
		panelAdvanced.setVisible(false);
	}


	//===== Callbacks

	protected void buttonAdvanced_actionPerformed(ActionEvent e) {
		// A Button's action command defaults to its label, so the label itself records whether the
		// panel is open. A label containing ">>" means the panel is closed and should now be
		// opened.
		if(e.getActionCommand().indexOf(">>")>=0){
			buttonAdvanced.setLabel("<< Advanced");
			panelAdvanced.setVisible(true);
			// Showing or hiding a child changes the layout, so the frame is laid out again.
			validate();
		}else{
			buttonAdvanced.setLabel("Advanced >>");
			panelAdvanced.setVisible(false);
			validate();
		}
	}

	protected void buttonGC_actionPerformed(ActionEvent e) {
		// This only requests a collection; its effect shows up in the next sample the sampler
		// takes.
		System.gc();
	}

	protected void buttonClose_actionPerformed(ActionEvent e) {
		// Closing only hides the frame; the sampler keeps running and the history keeps growing
		// until sampling is stopped.
		setVisible(false);
	}

	protected void this_windowClosing(WindowEvent e) {
		// The close handler ignores its event, so null is passed.
		buttonClose_actionPerformed(null);
	}

	protected void setPriority(){
		try {
			// Only non-integer text reaches the beep path; the number itself is not range-checked
			// here. With no running thread, the value is only stored and applied at the next
			// start.
			int priority = Integer.parseInt(textPriority.getText());
			sampler.setPriority(priority);
		}
		catch (NumberFormatException ex) {
			getToolkit().beep();
			textPriority.requestFocus();
			textPriority.selectAll();
		}
	}

	protected void setInterval(){
		try {
			// Parsed as an int and widened to the sampler's long interval; a negative one beeps.
			int interval = Integer.parseInt(textInterval.getText());
			// Throwing here sends a negative value such as "-5" down the same beep, focus and
			// select path as unparsable text.
			if (interval < 0) throw new NumberFormatException();
			// The running thread reads the interval afresh on each loop, so the new value takes
			// effect after the sleep already in progress.
			sampler.setInterval(interval);
		}
		catch (NumberFormatException ex) {
			getToolkit().beep();
			textInterval.requestFocus();
			textInterval.selectAll();
		}
	}

	protected void setRecords(){
		try {
			int records = Integer.parseInt(textRecords.getText());
			history.setCapacity(records);
		}
		catch (NumberFormatException ex) {
			getToolkit().beep();
			textRecords.requestFocus();
			textRecords.selectAll();
		}
	}


	/**
	 * Pressing Enter in a field and clicking its Set button call the same parse-and-apply method.
	 */
	protected void textPriority_actionPerformed(ActionEvent e) {
		setPriority();
	}

	protected void textInterval_actionPerformed(ActionEvent e) {
		setInterval();
	}

	protected void textRecords_actionPerformed(ActionEvent e) {
		setRecords();
	}

	protected void buttonPriority_actionPerformed(ActionEvent e) {
		setPriority();
	}

	protected void buttonInterval_actionPerformed(ActionEvent e) {
		setInterval();
	}

	protected void buttonRecords_actionPerformed(ActionEvent e) {
		setRecords();
	}

	// for initialization from program

	/**
	 * Sets chart's grid color.
	 * @param color grid line color.
	 */
	public void setGridColor(Color color){
		canvas.setGridColor(color);
	}

	/**
	 * Sets total memory size plot color.
	 * @param color line color.
	 */
	public void setTotalColor(Color color){
		// Keeping the label's text color equal to the plot color lets the label act as the chart
		// legend, as setup() also arranges.
		canvas.setTotalColor(color);
		labelTotal.setForeground(color);
	}

	/**
	 * Sets used memory size plot color.
	 * @param color line color.
	 */
	public void setUsedColor(Color color){
		canvas.setUsedColor(color);
		labelUsed.setForeground(color);
	}

	/**
	 * Sets chart's background color.
	 * @param color background color.
	 */
	public void setChartBackground(Color color){
		canvas.setBackground(color);
	}

	/**
	 * Sets heap memory sampling interval.
	 * @param interval interval in milliseconds.
	 */
	public void setInterval(long interval){
		// Unlike the text-field path, this does no negative check; it also writes the value back
		// so the field shows the interval in effect.
		sampler.setInterval(interval);
		textInterval.setText(Long.toString(interval));
	}

	/**
	 * Sets sampling thread priority.
	 * @param priority thread priority.
	 */
	public void setPriority(int priority){
		sampler.setPriority(priority);
		textPriority.setText(Integer.toString(priority));
	}

	/**
	 * Sets buffer size.
	 * @param records counts to store.
	 */
	public void setRecords(int records){
		// The field is updated so the Advanced panel reflects what was set from code.
		history.setCapacity(records);
		textRecords.setText(Integer.toString(records));
	}

	/**
	 * Starts or stops heap sampling.
	 * @param enabled <code>true</code> to start, <code>false</code> to stop sampler.
	 */
	public synchronized void setSamplingEnabled(boolean enabled){
		// The sampler throws IllegalStateException on start while already running or on stop while
		// not running, so the button label must stay in step with its state. stop() clears the
		// thread reference at once, so a quick restart starts a new thread while the old one
		// leaves after its current sleep.
		if(enabled){
			buttonStop.setLabel("Stop");
			sampler.start();
		}else{
			buttonStop.setLabel("Start");
			sampler.stop();
		}
	}

	/**
	 * This program's stub.
	 * @param args nothing.
	 */
	public static void main(String[] args){
		// The frame opens with sampling stopped; the user must press Start.
		MemoryMeterFrame f = new MemoryMeterFrame();
		f.addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent e) {
				// This extra listener ends the process, while the frame's own closing handler only
				// hides it; both run on a window close.
				System.exit(0);
			}
		});
		f.setSize(300,250);
		f.show();
	}
	Button buttonStop = new Button();

	synchronized void buttonStop_actionPerformed(ActionEvent e) {
		// The command is the current label, "Start" or "Stop", as set by setSamplingEnabled().
		if(e.getActionCommand().equals("Start")){
			setSamplingEnabled(true);
		}else{
			setSamplingEnabled(false);
		}
	}
} // end of MemoryMeterFrame class.
