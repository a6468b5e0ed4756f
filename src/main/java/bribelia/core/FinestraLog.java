package bribelia.core;

import com.inceptium.util.INConsole;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Window of the system log lines: those the program prints through INConsole since it was made.
 */
public class FinestraLog extends javax.swing.JFrame {

    private final JTextArea jTextAreaLog = new JTextArea();

    public FinestraLog() {
        setTitle("Log BribeLia");
        // Closing only hides the window, so the listener keeps collecting lines for the next time
        // it is shown.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jTextAreaLog.setEditable(false);
        getContentPane().add(new JScrollPane(jTextAreaLog), BorderLayout.CENTER);
        setSize(600, 400);
        // Lines can arrive from any thread, so appending goes through the event thread.
        INConsole.addListener(riga -> SwingUtilities.invokeLater(() -> jTextAreaLog.append(riga + "\n")));
    }
}
