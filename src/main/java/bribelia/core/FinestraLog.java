package bribelia.core;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Window of the system log lines.
 */
public class FinestraLog extends javax.swing.JFrame {

    private final JTextArea jTextAreaLog = new JTextArea();

    public FinestraLog() {
        setTitle("Log BribeLia");
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        jTextAreaLog.setEditable(false);
        getContentPane().add(new JScrollPane(jTextAreaLog), BorderLayout.CENTER);
        setSize(600, 400);
    }
}
