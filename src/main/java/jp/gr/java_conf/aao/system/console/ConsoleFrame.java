/*
 * An AWT window that shows everything written to System.out and System.err in a read-only text
 * area. The constructor builds the widgets and then calls init(). init() saves the current
 * streams, wraps each in a CensoredOutputStream with its own Censor, and installs new PrintStreams
 * over them; after that both censors are switched on. While a censor is intercepting, each write
 * is turned into text and appended to the area, and its willDo answers false instead of true; with
 * popup set, the frame is shown first. The Save, Clear and Close buttons write the text to a
 * chosen file, empty the area, or hide the frame.
 */
package jp.gr.java_conf.aao.system.console;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;

import jp.gr.java_conf.aao.io.CensoredOutputStream;
import jp.gr.java_conf.aao.io.OutputStreamAction;
import jp.gr.java_conf.aao.io.OutputStreamBytesWriting;
import jp.gr.java_conf.aao.io.OutputStreamCensor;
import jp.gr.java_conf.aao.io.OutputStreamIntWriting;

/**
 * System.out と System.err (以下、標準入出力)の内容を表示するフレームです。
 * ConsoleFrameを生成すると、全ての標準入出力がconsoleFrameに
 * リダイレクトされます。<br>
 * ConsoleFrameは、ローカルテストで使用するとよいでしょう。
 *
 * @see jp.gr.java_conf.aao.io.CensoredOutputStream
 */
public class ConsoleFrame extends Frame {

	/**
	 * One Censor exists per stream, so stdout and stderr each keep their own popup and
	 * interception flags.
	 */
	class Censor implements OutputStreamCensor {

		boolean popup = false;
		boolean intersepting = false;

		public boolean willDo(OutputStreamAction action) {

			// When interception is off, or the action is neither kind of write, nothing is
			// appended and true is returned.
			if (intersepting) {
				if (popup && !isVisible())
					setVisible(true);

				if (action instanceof OutputStreamBytesWriting) {
					// フレームに追加
					OutputStreamBytesWriting write = (OutputStreamBytesWriting) action;
					byte[] buf = write.getData();
					int off = write.getOffset();
					int len = write.getLength();
					// Only the slice from off for len bytes is decoded, with the platform default
					// charset; for example, off 3 and len 5 turns bytes 3 to 7 into text.
					String str = new String(buf, off, len);
					textArea.append(str);
					return false;
				} else if (action instanceof OutputStreamIntWriting) {
					// フレームに追加
					OutputStreamIntWriting write = (OutputStreamIntWriting) action;
					int b = write.getData();
					// Only the low eight bits of the int are kept, as OutputStream.write(int)
					// defines; for example, 0x141 becomes the single byte 0x41.
					byte[] buf = { (byte) (b & 0x000000ff)};
					String str = new String(buf);
					textArea.append(str);
					return false;
				}
			}
			return true;
		}

		/**
		 * No work is done after an action has been carried out.
		 */
		public void haveDone(OutputStreamAction action) {}

		public void setIntersepting(boolean intersept) {
			intersepting = intersept;
		}

		public boolean isIntersepting() {
			return intersepting;
		}

		public void setPopup(boolean popup) {
			this.popup = popup;
		}

		public boolean isPopup() {
			return popup;
		}
	}

	Censor stdoutCensor;
	Censor stderrCensor;

	PrintStream orignalStdout;
	PrintStream orignalStderr;

	CensoredOutputStream censoredStdout;
	CensoredOutputStream censoredStderr;

	TextArea textArea = new TextArea();
	Panel panelSouth = new Panel();
	Button buttonClose = new Button();
	Button buttonClear = new Button();
	Button buttonSave = new Button();

	FileDialog fileDialog = null;

	/**
	 * ConsoleFrameを生成します。
	 */
	public ConsoleFrame() {
		// An exception from any step is only printed, and the steps after it, including turning
		// interception on, are skipped.
		try {
			initComponents();
			init();
			// These setters need the censors that init() creates, so they must run after it.
			setOutEnabled(true);
			setErrEnabled(true);
			pack();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	private void initComponents() throws Exception {
		this.setTitle("Console");
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing the window only hides it; the streams stay redirected and text keeps
				// collecting.
				ConsoleFrame.this.setVisible(false);
			}
		});
		buttonClose.setLabel("Close");
		buttonClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClose_actionPerformed(e);
			}
		});
		buttonClear.setLabel("Clear");
		buttonClear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonClear_actionPerformed(e);
			}
		});
		textArea.setEditable(false);
		buttonSave.setLabel("Save");
		buttonSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonSave_actionPerformed(e);
			}
		});
		this.add(textArea, BorderLayout.CENTER);
		this.add(panelSouth, BorderLayout.SOUTH);
		panelSouth.add(buttonSave, null);
		panelSouth.add(buttonClear, null);
		panelSouth.add(buttonClose, null);
	}

	void init() {

		// 元の標準出力を保存し、検閲付きのストリームにリダイレクトする
		orignalStdout = System.out;
		orignalStderr = System.err;

		stdoutCensor = new Censor();
		// This wraps whatever System.out is at construction time, so a second ConsoleFrame would
		// wrap the first frame's redirected stream.
		censoredStdout = new CensoredOutputStream(System.out);
		censoredStdout.addCensor(stdoutCensor);

		stderrCensor = new Censor();
		censoredStderr = new CensoredOutputStream(System.err);
		censoredStderr.addCensor(stderrCensor);

		// From here on, writes to System.out and System.err pass through the censors.
		System.setOut(new PrintStream(censoredStdout));
		System.setErr(new PrintStream(censoredStderr));
	}

	void buttonSave_actionPerformed(ActionEvent e) {
		// The dialog is created on the first save and reused afterwards.
		if (fileDialog == null)
			fileDialog = new FileDialog(this, "Save", FileDialog.SAVE);
		// The dialog is modal, so show() returns only after the user closes it; getFile() is null
		// when the user cancels.
		fileDialog.show();
		if (fileDialog.getFile() != null) {
			File file = null;
			try {
				file =
					new File(fileDialog.getDirectory(), fileDialog.getFile());
				PrintWriter pw =
					new PrintWriter(new FileOutputStream(file));
				// The whole text plus a trailing line separator is written, replacing any existing
				// content of the file.
				pw.println(textArea.getText());
				pw.close();
			} catch (IOException ex) {
				// This message goes through the redirected System.err, so it lands in this frame
				// when stderr interception is on.
				System.err.println("Error : couldn't write file '" + file + "'.");
			}
		}
	}

	void buttonClear_actionPerformed(ActionEvent e) {
		textArea.setText("");
	}

	void buttonClose_actionPerformed(ActionEvent e) {
		ConsoleFrame.this.setVisible(false);
	}

	/**
	 * System.outに出力されたらConsoleFrameを前面にポップアップします。
	 * @param pop ポップアップする場合true、しない場合false
	 */
	public void setOutPopup(boolean pop) {
		stdoutCensor.setPopup(pop);
	}

	/**
	 * System.errに出力されたらConsoleFrameを前面にポップアップします。
	 * @param pop ポップアップする場合true、しない場合false
	 */
	public void setErrPopup(boolean pop) {
		stderrCensor.setPopup(pop);
	}

	/**
	 * System.outにインターセプタを登録するかしないかを指定します。
	 * @param enabled インターセプタを有効にする場合true、しない場合false
	 */
	public void setOutEnabled(boolean enabled) {
		stdoutCensor.setIntersepting(enabled);
	}

	/**
	 * System.errにインターセプタを登録するかしないかを指定します。
	 * @param enabled インターセプタを有効にする場合true、しない場合false
	 */
	public void setErrEnabled(boolean enabled) {
		stderrCensor.setIntersepting(enabled);
	}

	/**
	 * 記録をファイルに保存するボタンの有効無効を設定します。
	 * @param　enabled ボタンを有効にするならtrue、無効にするならfalse
	 */
	public void setSaveEnabled(boolean enabled) {
		buttonSave.setEnabled(enabled);
	}

	/**
	 * 記録してあるメッセージを消します。
	 */
	public void clear() {
		textArea.setText("");
	}

	/**
	 * 記録してあるメッセージを取得します。
	 * @return フレームに記録してある全てのメッセージ
	 */
	public String getMessage() {
		return textArea.getText();
	}
}
