/*
 * A Swing window that downloads IP blocklists from several public sources and turns their entries
 * into Cisco configuration text. The output is either one access-list deny line per network, or
 * network-object lines inside an object-group that a single access-list line closes. The Run
 * Script handler fetches each ticked source, in a fixed order, through one of three HTTP readers.
 * It filters the lines, passes ranges through RANGE2CIDR and single networks through CIDR2ACL or
 * CIDR2OBJGRP, and appends each source's finished text to the shared output area. The converters
 * read the wildcard and log checkboxes themselves, so their output depends on the frame's current
 * state, not only on their arguments. The other handlers style link labels on hover, open pages in
 * the browser, run a right-click menu for the output area and reset the form.
 */
package soltaza;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Holds every widget as a field. initComponents must run before anything else (the constructor
 * does this), because each handler and converter reads those fields directly rather than receiving
 * values as arguments.
 */
public class SoltaZa_JFrame extends JFrame {
    
    /**
     * Fetched as plain text by doHttpUrlConnectionAction. Its lines that start with a digit go to
     * the converters unchanged, so each is handled as either a single address or an address/prefix
     * pair.
     */
    public static final String emergingURL = "http://rules.emergingthreats.net/fwrules/emerging-Block-IPs.txt";
    public static final String iblocklistLevel1URL = "http://list.iblocklist.com/?list=bt_level1&fileformat=p2p&archiveformat=gz";
    /**
     * The four iBlocklist URLs ask for gzip archives, which matches doHttpUrlConnectionActionGZIP
     * wrapping every response in a GZIPInputStream. Their lines are kept by IPinStringBoolean and
     * converted through RANGE2CIDR.
     */
    public static final String iblocklistHighjack = "http://list.iblocklist.com/?list=usrcshglbiilevmyfhse&fileformat=p2p&archiveformat=gz";
    public static final String iblocklistSpyware = "http://list.iblocklist.com/?list=llvtlsjyoyiczbkjsxpf&fileformat=p2p&archiveformat=gz";
    public static final String iblocklistAds = "http://list.iblocklist.com/?list=dgxtneitpuvgqqcpfulq&fileformat=p2p&archiveformat=gz";
    public static final String iblocklistWebExploits = "http://list.iblocklist.com/?list=ghlzqtqxnzctvvajwwag&fileformat=p2p&archiveformat=gz";
    /**
     * Read by doHTTPUrlConnectionGZIPDisposition, which also gunzips the body. Its digit-leading
     * lines go straight to the converters, as with the Emerging Threats list.
     */
    public static final String sigmaprojectsURL = "https://blocklist.sigmaprojects.org/api.cfc?method=getlist&lists=webexploit,spyware,anti-infringement,spammers";
    /**
     * Plain-text source read by doHttpUrlConnectionAction. RANGE2CIDR reduces each digit-leading
     * line to its first two dotted addresses, so a line must carry the range start and end before
     * any other address.
     */
    public static final String dshieldURL = "http://www.dshield.org/block.txt";
    /**
     * Only builds and wires the widgets. main makes the frame visible on the event thread.
     */
    public SoltaZa_JFrame() {
        initComponents();
    }

    /**
     * Creates and wires all widgets. Each listener forwards to a private handler further down, and
     * the GroupLayout fixes every position. A new control needs a listener here and must be added
     * to both the horizontal and the vertical group, or GroupLayout cannot lay it out.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        outputButtonGroup = new ButtonGroup();
        jTextField1 = new JTextField();
        jPanel1 = new JPanel();
        jPanel2 = new JPanel();
        rightclickContextMenu = new JPopupMenu();
        selectallMenuItem = new JMenuItem();
        cutMenuItem = new JMenuItem();
        copyMenuItem = new JMenuItem();
        clearMenuItem = new JMenuItem();
        titleLabel = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jScrollPane2 = new JScrollPane();
        aclTextarea = new JTextArea();
        jSeparator1 = new JSeparator();
        aclNameTextbox = new JTextField();
        emergingThreatsLabel = new JLabel();
        sigmaprojectLabel = new JLabel();
        dshieldLabel = new JLabel();
        iblocklistHijackedLabel = new JLabel();
        emergingCheckbox = new JCheckBox();
        dshieldCheckbox = new JCheckBox();
        sigmaCheckbox = new JCheckBox();
        iblocklistHiJackedCheckbox = new JCheckBox();
        aclRadioButton = new JRadioButton();
        objgrpRadioButton = new JRadioButton();
        clearButton = new JButton();
        runButton = new JButton();
        exitButton = new JButton();
        wildcardNotationLabel = new JLabel();
        wildcardNotationCheckbox = new JCheckBox();
        logsufficLabel = new JLabel();
        logSuffixCheckbox = new JCheckBox();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        jLabel13 = new JLabel();
        objgrpNameTextbox = new JTextField();
        thejimmahknowsLabel = new JLabel();
        iblocklistWebexploitLabel = new JLabel();
        iblocklistWebExploitsCheckbox1 = new JCheckBox();
        iblocklistAdsLabel = new JLabel();
        iblocklistAdsCheckbox1 = new JCheckBox();
        iblocklistSpywareCheckbox = new JCheckBox();
        iblocklistSpywareLabel = new JLabel();

        jTextField1.setText("jTextField1");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // The four context-menu items act only on aclTextarea. The menu itself is shown by
        // aclTextareaMouseReleased when the platform reports a popup trigger.
        selectallMenuItem.setText("Select All");
        selectallMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectallMenuItemActionPerformed(evt);
            }
        });
        rightclickContextMenu.add(selectallMenuItem);

        cutMenuItem.setText("Cut");
        cutMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cutMenuItemActionPerformed(evt);
            }
        });
        rightclickContextMenu.add(cutMenuItem);

        copyMenuItem.setText("Copy");
        copyMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyMenuItemActionPerformed(evt);
            }
        });
        rightclickContextMenu.add(copyMenuItem);

        clearMenuItem.setText("Clear");
        clearMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearMenuItemActionPerformed(evt);
            }
        });
        rightclickContextMenu.add(clearMenuItem);

        // Closing the window ends the JVM, the same outcome as the EXIT button.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                formMouseReleased(evt);
            }
        });

        titleLabel.setFont(new Font("Tahoma", 1, 24));
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setText("Blocklist to Cisco ACL Converter");
        titleLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                titleLabelMouseClicked(evt);
            }
        });

        jLabel2.setFont(new Font("Tahoma", 1, 14));
        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setText("Select Blocklist Sources to Convert");

        jLabel3.setFont(new Font("Tahoma", 1, 18));
        jLabel3.setText("ACL Name: ");

        jScrollPane2.setAutoscrolls(true);

        aclTextarea.setColumns(20);
        aclTextarea.setFont(new Font("Monospaced", 0, 18));
        aclTextarea.setRows(5);
        // This placeholder is also what the clear button and the clear menu item restore. Every
        // run starts by wiping it, so it never ends up in the output.
        aclTextarea.setText("The access-list will appear here.");
        // Press and release both go to the same handler because some platforms report the popup
        // trigger on press and others on release. isPopupTrigger inside the handler lets only the
        // right one open the menu.
        aclTextarea.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                aclTextareaMouseReleased(evt);
            }
            public void mouseReleased(MouseEvent evt) {
                aclTextareaMouseReleased(evt);
            }
        });
        jScrollPane2.setViewportView(aclTextarea);

        aclNameTextbox.setFont(new Font("Tahoma", 0, 18));
        // Default ACL name. It appears in every access-list line in ACL mode and in the single
        // closing line in object-group mode.
        aclNameTextbox.setText("MyACL");

        // Each link label below gets three handlers. A click opens a page, entering underlines the
        // text and shows a hand cursor, and exiting restores the literal text and the default
        // cursor.
        emergingThreatsLabel.setFont(new Font("Tahoma", 0, 14));
        emergingThreatsLabel.setForeground(new Color(51, 51, 255));
        emergingThreatsLabel.setText("Emerging Threats");
        emergingThreatsLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                EmergingThreatsLabelClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                emergingThreatsLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                emergingThreatsLabelMouseExited(evt);
            }
        });

        sigmaprojectLabel.setFont(new Font("Tahoma", 0, 14));
        sigmaprojectLabel.setForeground(new Color(51, 51, 255));
        sigmaprojectLabel.setText("Sigma Project List (~30-45 Seconds)");
        sigmaprojectLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                sigmaprojectLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                sigmaprojectLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                sigmaprojectLabelMouseExited(evt);
            }
        });

        dshieldLabel.setFont(new Font("Tahoma", 0, 14));
        dshieldLabel.setForeground(new Color(51, 51, 255));
        dshieldLabel.setText("DShield List");
        dshieldLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                dshieldLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                dshieldLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                dshieldLabelMouseExited(evt);
            }
        });

        iblocklistHijackedLabel.setFont(new Font("Tahoma", 0, 14));
        iblocklistHijackedLabel.setForeground(new Color(51, 51, 255));
        iblocklistHijackedLabel.setText("iBlocklist Hijacked List");
        iblocklistHijackedLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iblocklistHijackedLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                iblocklistHijackedLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                iblocklistHijackedLabelMouseExited(evt);
            }
        });

        // Both radio buttons share outputButtonGroup and aclRadioButton starts selected, so
        // exactly one output mode is selected whenever Run Script reads them.
        outputButtonGroup.add(aclRadioButton);
        aclRadioButton.setSelected(true);
        aclRadioButton.setText("ACL (Cisco Routers/Switches)");

        outputButtonGroup.add(objgrpRadioButton);
        objgrpRadioButton.setText("Object Groups (Cisco ASA)");

        clearButton.setText("Clear");
        clearButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        runButton.setText("Run Script");
        runButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                runButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new Font("Tahoma", 0, 14));
        exitButton.setText("EXIT");
        exitButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        wildcardNotationLabel.setFont(new Font("Tahoma", 0, 14));
        wildcardNotationLabel.setForeground(new Color(51, 51, 255));
        wildcardNotationLabel.setText("Wildcard Notation");
        wildcardNotationLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                wildcardNotationLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                wildcardNotationLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                wildcardNotationLabelMouseExited(evt);
            }
        });

        logsufficLabel.setFont(new Font("Tahoma", 0, 14));
        logsufficLabel.setForeground(new Color(51, 51, 255));
        logsufficLabel.setText("Log Suffix");
        logsufficLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                logsufficLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                logsufficLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                logsufficLabelMouseExited(evt);
            }
        });

        jLabel10.setFont(new Font("Tahoma", 1, 18));
        jLabel10.setText("Blocklist Sources:");

        jLabel11.setFont(new Font("Tahoma", 1, 18));
        jLabel11.setText("Other Options:");

        jLabel13.setFont(new Font("Tahoma", 0, 14));
        jLabel13.setText("Object-Group Name:");

        // Default object-group name. It goes into each source's object-group header and into the
        // closing access-list line.
        objgrpNameTextbox.setText("MyObjGrp");

        thejimmahknowsLabel.setFont(new Font("Comic Sans MS", 1, 14));
        thejimmahknowsLabel.setForeground(new Color(51, 51, 255));
        thejimmahknowsLabel.setText("--Created by blocklist-author.example");
        thejimmahknowsLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                thejimmahknowsLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                thejimmahknowsLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                thejimmahknowsLabelMouseExited(evt);
            }
        });

        iblocklistWebexploitLabel.setFont(new Font("Tahoma", 0, 14));
        iblocklistWebexploitLabel.setForeground(new Color(51, 51, 255));
        iblocklistWebexploitLabel.setText("iBlocklist Web Exploits List");
        iblocklistWebexploitLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iblocklistWebexploitLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                iblocklistWebexploitLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                iblocklistWebexploitLabelMouseExited(evt);
            }
        });

        iblocklistAdsLabel.setFont(new Font("Tahoma", 0, 14));
        iblocklistAdsLabel.setForeground(new Color(51, 51, 255));
        iblocklistAdsLabel.setText("iBlocklist Ads List");
        iblocklistAdsLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iblocklistAdsLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                iblocklistAdsLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                iblocklistAdsLabelMouseExited(evt);
            }
        });

        iblocklistSpywareLabel.setFont(new Font("Tahoma", 0, 14));
        iblocklistSpywareLabel.setForeground(new Color(51, 51, 255));
        iblocklistSpywareLabel.setText("iBlocklist Spyware List");
        iblocklistSpywareLabel.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                iblocklistSpywareLabelMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                iblocklistSpywareLabelMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                iblocklistSpywareLabelMouseExited(evt);
            }
        });

        // Only components named in these groups are placed in the window. Widths and gaps are
        // fixed pixel values, and the leading container gap absorbs extra width.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(48, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 779, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 779, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jLabel10)
                                .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(sigmaCheckbox)
                                        .addComponent(dshieldCheckbox, GroupLayout.Alignment.TRAILING))
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(dshieldLabel, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(sigmaprojectLabel, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(emergingCheckbox)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(emergingThreatsLabel, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(iblocklistHiJackedCheckbox)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(iblocklistHijackedLabel, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                                            .addGap(21, 21, 21))
                                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                            .addComponent(iblocklistAdsCheckbox1)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(iblocklistAdsLabel, GroupLayout.PREFERRED_SIZE, 197, GroupLayout.PREFERRED_SIZE)
                                            .addGap(172, 172, 172)))
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(iblocklistWebExploitsCheckbox1)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(iblocklistWebexploitLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(layout.createSequentialGroup()
                                            .addComponent(iblocklistSpywareCheckbox)
                                            .addPreferredGap(ComponentPlacement.RELATED)
                                            .addComponent(iblocklistSpywareLabel, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE))))
                                .addComponent(jLabel11)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(logSuffixCheckbox)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(logsufficLabel, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(runButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.UNRELATED)
                                        .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(wildcardNotationCheckbox)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(wildcardNotationLabel, GroupLayout.PREFERRED_SIZE, 117, GroupLayout.PREFERRED_SIZE)
                                    .addGap(77, 77, 77)
                                    .addComponent(jLabel13, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(objgrpNameTextbox, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE))
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(jLabel3)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(aclNameTextbox, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                                    .addGap(18, 18, 18)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(aclRadioButton)
                                        .addComponent(objgrpRadioButton)))
                                .addGroup(layout.createSequentialGroup()
                                    .addGap(207, 207, 207)
                                    .addComponent(jLabel2))
                                .addGroup(layout.createSequentialGroup()
                                    .addGap(97, 97, 97)
                                    .addComponent(titleLabel, GroupLayout.PREFERRED_SIZE, 513, GroupLayout.PREFERRED_SIZE)))
                            .addGap(156, 156, 156)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 779, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(thejimmahknowsLabel)
                                    .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(exitButton))
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 776, GroupLayout.PREFERRED_SIZE)))
                        .addGap(37, 37, 37))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(titleLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel2)
                .addGap(13, 13, 13)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .addComponent(aclNameTextbox))
                            .addGap(9, 9, 9))
                        .addGroup(layout.createSequentialGroup()
                                .addComponent(aclRadioButton)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(objgrpRadioButton)))
                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel10, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(emergingThreatsLabel)
                    .addComponent(emergingCheckbox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(dshieldCheckbox)
                    .addComponent(dshieldLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(sigmaprojectLabel)
                    .addComponent(sigmaCheckbox))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iblocklistHijackedLabel)
                    .addComponent(iblocklistWebexploitLabel)
                    .addComponent(iblocklistWebExploitsCheckbox1)
                    .addComponent(iblocklistHiJackedCheckbox))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(iblocklistAdsLabel)
                    .addComponent(iblocklistAdsCheckbox1)
                    .addComponent(iblocklistSpywareLabel)
                    .addComponent(iblocklistSpywareCheckbox))
                .addGap(18, 18, 18)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 4, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(wildcardNotationLabel)
                    .addComponent(wildcardNotationCheckbox)
                    .addComponent(jLabel13)
                    .addComponent(objgrpNameTextbox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(logsufficLabel)
                    .addComponent(logSuffixCheckbox))
                .addGap(17, 17, 17)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(clearButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .addComponent(runButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                )
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 5, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(exitButton)
                    .addComponent(thejimmahknowsLabel))
                .addContainerGap())
        );

        // Sizes the frame to the preferred sizes the layout above produces.
        pack();
    }// </editor-fold>                        

    /**
     * Resets the output text, both names, every source checkbox and both option checkboxes to
     * fixed texts and unticked states. The output-mode radio buttons keep their current choice.
     * clearMenuItemActionPerformed repeats these steps, so any change here belongs there too.
     */
    private void clearButtonActionPerformed(ActionEvent evt) {                                            
        aclTextarea.setText("The access-list will appear here.");
        aclNameTextbox.setText("MyACL");
        objgrpNameTextbox.setText("MyGrpObj");
        emergingCheckbox.setSelected(false);
        dshieldCheckbox.setSelected(false);
        sigmaCheckbox.setSelected(false);
        iblocklistHiJackedCheckbox.setSelected(false);
        iblocklistAdsCheckbox1.setSelected(false);
        iblocklistSpywareCheckbox.setSelected(false);
        iblocklistWebExploitsCheckbox1.setSelected(false);
        wildcardNotationCheckbox.setSelected(false);
        logSuffixCheckbox.setSelected(false);
    }                                           

    /**
     * Ends the JVM with status 0 without asking for confirmation.
     */
    private void exitButtonActionPerformed(ActionEvent evt) {                                           
        System.exit(0);
    }                                          

    /**
     * Builds the whole output in one pass. The text area is emptied, then each ticked source is
     * downloaded and converted in the order of the blocks below, and its text is appended. Each
     * source has its own try block, so a failed download or an unparsable line drops only that
     * source, leaving a '!' note in the output, while later sources still run. All downloads
     * happen inside this handler, one after another.
     */
    private void runButtonActionPerformed(ActionEvent evt) {                                          
        //clear out everything from the previous runs
        aclTextarea.setText("");
        // Holds the text-area contents read just before each source appends its block.
        String currTextArea = "";
        
        //closing access-list line for the object-group output.
        String endAclStr = "access-list " + aclNameTextbox.getText() + " " +
                "extended deny ip object-group" + " " + objgrpNameTextbox.getText() + " " + "any";
        
        // Emerging Threats block. Lines are handed over unchanged, each read as an address or
        // address/prefix. In object-group mode the block opens with the group header and closes
        // with '!'.
        if (emergingCheckbox.isSelected()){
            // outputStr collects this source's text and reaches the text area only after the whole
            // list has been read, so a failure midway adds none of its lines.
            String outputStr = "";
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            String tmpStr = "";
            String item = null;
            try {
                
                // The body comes back with each line ending in a bare newline. The StringReader
                // and BufferedReader pair splits it into lines again.
                String results = doHttpUrlConnectionAction(emergingURL);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ 
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        // readLine has already removed the line terminator, so this test is what
                        // skips empty lines. It also keeps substring(0, 1) below from throwing on
                        // an empty string.
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){
                                tmpStr = CIDR2ACL(item,aclNameTextbox.getText());
                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    // The group header is written once at the start of this source's block. Every
                    // selected source opens its own block with the same group name.
                    outputStr = beginObjGrpStr;
                    
                    while((item = reader.readLine()) != null){ 
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){
                                tmpStr = CIDR2OBJGRP(item,aclNameTextbox.getText());
                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                    // '!' ends this source's object-group block before the next source's text.
                    outputStr = outputStr + "!" + "\r\n";
                    
                }
                // Appending to the current text keeps the output of the sources processed earlier
                // in this run.
                currTextArea = aclTextarea.getText();
                aclTextarea.setText(currTextArea + outputStr);
            } catch (Exception e){
                // Any exception from the network or from a converter lands here. The trace goes to
                // stderr and a '!' line naming the list is appended, then the next source is
                // tried.
                e.printStackTrace();
                aclTextarea.append("! Emerging Threats list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // DShield block. Each digit-leading line first becomes CIDR text through RANGE2CIDR, which
        // may return several newline-separated blocks, and the converter then writes one line per
        // block.
        if (dshieldCheckbox.isSelected()){
            String outputStr = "";
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            String tmpStr = "";
            String tmpCIDR = "";
            String item = null;
            try {
                
                String results = doHttpUrlConnectionAction(dshieldURL);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){ //only lines starting with a digit
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStr = CIDR2ACL(tmpCIDR,aclNameTextbox.getText());
                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    // Header first, then one network-object line per block, then '!', the same
                    // block shape as the other sources.
                    outputStr = beginObjGrpStr;
                    
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){ //only lines starting with a digit
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStr = CIDR2OBJGRP(tmpCIDR,aclNameTextbox.getText());

                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                    outputStr = outputStr + "!" + "\r\n";
                }
                currTextArea = aclTextarea.getText();
                // Written only after every line of the list has converted without an exception.
                aclTextarea.setText(currTextArea + outputStr);
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! DShield list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // Sigma Project block. It uses the gzip reader that checks for HTTP 200 first, and lines
        // are treated as in the Emerging Threats block.
        if (sigmaCheckbox.isSelected()){
            String outputStr = "";
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            String tmpStr = "";
            String item = null;
            try {
                
                // A non-200 response returns null, and building the StringReader from null throws,
                // so the list is reported as left out by the catch below.
                String results = doHTTPUrlConnectionGZIPDisposition(sigmaprojectsURL);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){
                                tmpStr = CIDR2ACL(item,aclNameTextbox.getText());
                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    outputStr = beginObjGrpStr;
                    
                    while((item = reader.readLine()) != null){
                        String newLine = item.replaceAll("(?m)^[ \t]*\r?\n", ""); //trims the empty lines...
                        if (!newLine.equals("")){
                            if (newLine.substring(0, 1).matches("\\d.*")){
                                tmpStr = CIDR2OBJGRP(item,aclNameTextbox.getText());
                                outputStr = outputStr + tmpStr;
                            }
                        }
                    }
                    outputStr = outputStr + "!" + "\r\n";
                    
                }
                currTextArea = aclTextarea.getText();
                aclTextarea.setText(currTextArea + outputStr);
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! Sigma Project list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // iBlocklist Hijacked block. A StringBuilder collects the text. A line is kept when it
        // contains a dotted address anywhere, since its entries need not start with a digit.
        // RANGE2CIDR then takes the line's first two addresses as the range.
        if (iblocklistHiJackedCheckbox.isSelected()){
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            StringBuilder tmpStrBuilder = new StringBuilder();
            String tmpCIDR = "";
            String item = null;
            try {
                
                 // The response must be gzip data, because the reader always decompresses.
                 String results = doHttpUrlConnectionActionGZIP(iblocklistHighjack);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        // readLine strips terminators, so only truly empty lines are skipped here.
                        // Other lines without an address are dropped by IPinStringBoolean.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2ACL(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    // In object-group mode the header starts the builder, so the block has the
                    // same shape as the string-based blocks above.
                    tmpStrBuilder.append(beginObjGrpStr);
                    
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2OBJGRP(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                    tmpStrBuilder.append("!" + "\r\n");
                    
                }
                
                currTextArea = aclTextarea.getText();
                // The builder's text is appended only after the list was fully read, so a failing
                // line leaves nothing from this list.
                aclTextarea.setText(currTextArea + tmpStrBuilder.toString());
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! iBlocklist Hijacked list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // iBlocklist Ads block. Same download, filter and conversion as the Hijacked block, with
        // its own '!' note on failure.
        if (iblocklistAdsCheckbox1.isSelected()){
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            StringBuilder tmpStrBuilder = new StringBuilder();
            String tmpCIDR = "";
            String item = null;
            try {
                
                 String results = doHttpUrlConnectionActionGZIP(iblocklistAds);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2ACL(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    tmpStrBuilder.append(beginObjGrpStr);
                    
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2OBJGRP(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                    tmpStrBuilder.append("!" + "\r\n");
                    
                }
                
                currTextArea = aclTextarea.getText();
                aclTextarea.setText(currTextArea + tmpStrBuilder.toString());
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! iBlocklist Ads list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // iBlocklist Spyware block. Same processing as the Hijacked block.
        if (iblocklistSpywareCheckbox.isSelected()){
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            StringBuilder tmpStrBuilder = new StringBuilder();
            String tmpCIDR = "";
            String item = null;
            try {
                
                 String results = doHttpUrlConnectionActionGZIP(iblocklistSpyware);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2ACL(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    tmpStrBuilder.append(beginObjGrpStr);
                    
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2OBJGRP(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                    tmpStrBuilder.append("!" + "\r\n");
                    
                }
                
                currTextArea = aclTextarea.getText();
                aclTextarea.setText(currTextArea + tmpStrBuilder.toString());
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! iBlocklist Spyware list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // iBlocklist Web Exploits block, the last source processed. Same processing as the
        // Hijacked block.
        if (iblocklistWebExploitsCheckbox1.isSelected()){
            String objGrpNameStr = objgrpNameTextbox.getText();
            String beginObjGrpStr = "object-group network " + objGrpNameStr + "\r\n";
            StringBuilder tmpStrBuilder = new StringBuilder();
            String tmpCIDR = "";
            String item = null;
            try {
                
                 String results = doHttpUrlConnectionActionGZIP(iblocklistWebExploits);
                BufferedReader reader = new BufferedReader(new StringReader( results ));
                //this needs a loop to go through the reader in order to process everything properly...
                if(aclRadioButton.isSelected()){
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2ACL(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                } else if (objgrpRadioButton.isSelected()){
                    tmpStrBuilder.append(beginObjGrpStr);
                    
                    while((item = reader.readLine()) != null){ //the while loop goes through the stream RESULTS completely.
                        if (!item.equals("")){
                            if (IPinStringBoolean(item)){ //only lines containing an IP address
                                tmpCIDR = RANGE2CIDR(item);
                                tmpStrBuilder.append(CIDR2OBJGRP(tmpCIDR,aclNameTextbox.getText()));
                            }
                        }
                    }
                    tmpStrBuilder.append("!" + "\r\n");
                    
                }
                
                currTextArea = aclTextarea.getText();
                aclTextarea.setText(currTextArea + tmpStrBuilder.toString());
            } catch (Exception e){
                e.printStackTrace();
                aclTextarea.append("! iBlocklist Web Exploits list left out, it could not be read: " + e + "\r\n");
            }
        }
        
        // In object-group mode the output ends with a final '!' and one access-list line that
        // denies traffic from the group to any destination, using the names read when the run
        // began. Example with default names: 'access-list MyACL extended deny ip object-group
        // MyObjGrp any'.
        if (objgrpRadioButton.isSelected()){
            String finalTextarea = aclTextarea.getText();
            aclTextarea.setText(finalTextarea + "!" + "\r\n" + endAclStr);
        }
        
        
    }                                         

    /**
     * Each label click opens a fixed page in the system browser through openHyperlinkLabel. These
     * pages are kept separately from the fetch URLs at the top of the class, so changing one does
     * not change the other.
     */
    private void EmergingThreatsLabelClicked(MouseEvent evt) {
        openHyperlinkLabel("https://rules.emergingthreats.net/fwrules/emerging-Block-IPs.txt");
    }

    private void dshieldLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.dshield.org/block.txt");
    }

    private void sigmaprojectLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://blocklist.sigmaprojects.org/");
    }

    private void thejimmahknowsLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("http://blocklist-author.example");
    }

    private void iblocklistHijackedLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.iblocklist.com/list?list=usrcshglbiilevmyfhse");
    }

    private void iblocklistAdsLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.iblocklist.com/list?list=dgxtneitpuvgqqcpfulq");
    }

    private void iblocklistWebexploitLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.iblocklist.com/list?list=ghlzqtqxnzctvvajwwag");
    }

    private void iblocklistSpywareLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.iblocklist.com/list?list=llvtlsjyoyiczbkjsxpf");
    }

    private void wildcardNotationLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("https://www.youtube.com/watch?v=WiPvodwy-I0");
    }

    private void logsufficLabelMouseClicked(MouseEvent evt) {
        openHyperlinkLabel("http://packetlife.net/blog/2009/jan/8/verbose-acl-logging/");
    }

    /**
     * Wraps the current text in HTML underline tags. The hand cursor is set on the whole frame,
     * not on the label, so the exit handler must reset it or it stays for the whole window.
     */
    private void emergingThreatsLabelMouseEntered(MouseEvent evt) {
        //need to change the mouse when entering the hyperlink
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Because the current text is wrapped, a second enter without an exit in between would
        // nest the tags. The exit handler's fixed text undoes this.
        emergingThreatsLabel.setText("<html><u>" + emergingThreatsLabel.getText() + "</u></html>");
    }

    /**
     * Restores a literal instead of stripping the tags, so this text must match the one set in
     * initComponents, or the label changes after its first hover.
     */
    private void emergingThreatsLabelMouseExited(MouseEvent evt) {
        //need to change the mouse when exiting the hyperlink
        emergingThreatsLabel.setText("Emerging Threats");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Same hover pattern as the Emerging Threats label.
     */
    private void dshieldLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        dshieldLabel.setText("<html><u>" + dshieldLabel.getText() + "</u></html>");
    }

    private void dshieldLabelMouseExited(MouseEvent evt) {
        // Must match the DShield label's initial text.
        dshieldLabel.setText("DShield List");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void sigmaprojectLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        sigmaprojectLabel.setText("<html><u>" + sigmaprojectLabel.getText() + "</u></html>");
    }

    private void sigmaprojectLabelMouseExited(MouseEvent evt) {
        // Must match the Sigma label's initial text, including the timing note.
        sigmaprojectLabel.setText("Sigma Project List (~30-45 Seconds)");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void iblocklistHijackedLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        iblocklistHijackedLabel.setText("<html><u>" + iblocklistHijackedLabel.getText() + "</u></html>");
    }

    private void iblocklistHijackedLabelMouseExited(MouseEvent evt) {
        // Must match the Hijacked label's initial text.
        iblocklistHijackedLabel.setText("iBlocklist Hijacked List");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void iblocklistAdsLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        iblocklistAdsLabel.setText("<html><u>" + iblocklistAdsLabel.getText() + "</u></html>");
    }

    private void iblocklistAdsLabelMouseExited(MouseEvent evt) {
        // Must match the Ads label's initial text.
        iblocklistAdsLabel.setText("iBlocklist Ads List");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void iblocklistWebexploitLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        iblocklistWebexploitLabel.setText("<html><u>" + iblocklistWebexploitLabel.getText() + "</u></html>");
    }

    private void iblocklistWebexploitLabelMouseExited(MouseEvent evt) {
        // Must match the Web Exploits label's initial text.
        iblocklistWebexploitLabel.setText("iBlocklist Web Exploits List");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void iblocklistSpywareLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        iblocklistSpywareLabel.setText("<html><u>" + iblocklistSpywareLabel.getText() + "</u></html>");
    }

    private void wildcardNotationLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        wildcardNotationLabel.setText("<html><u>" + wildcardNotationLabel.getText() + "</u></html>");
    }

    private void wildcardNotationLabelMouseExited(MouseEvent evt) {
        // Must match the wildcard label's initial text.
        wildcardNotationLabel.setText("Wildcard Notation");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void logsufficLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        logsufficLabel.setText("<html><u>" + logsufficLabel.getText() + "</u></html>");
    }

    private void logsufficLabelMouseExited(MouseEvent evt) {
        // Must match the log label's initial text.
        logsufficLabel.setText("Log Suffix");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void thejimmahknowsLabelMouseEntered(MouseEvent evt) {
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        
        // Same underline wrapping as the other link labels.
        thejimmahknowsLabel.setText("<html><u>" + thejimmahknowsLabel.getText() + "</u></html>");
    }

    private void thejimmahknowsLabelMouseExited(MouseEvent evt) {
        // Must match this label's initial text in initComponents.
        thejimmahknowsLabel.setText("--Created by blocklist-author.example");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void iblocklistSpywareLabelMouseExited(MouseEvent evt) {
        // Must match the Spyware label's initial text. Its enter handler is further up with the
        // other enter handlers.
        iblocklistSpywareLabel.setText("iBlocklist Spyware List");
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void formMouseReleased(MouseEvent evt) {
        
    }

    /**
     * Shows the right-click menu at the pointer, with coordinates relative to the text area, only
     * for the platform's popup trigger. The text area forwards both press and release here.
     */
    private void aclTextareaMouseReleased(MouseEvent evt) {
        if(evt.isPopupTrigger()){
            rightclickContextMenu.show(aclTextarea, evt.getX(), evt.getY());
        }
    }

    /**
     * Copies the selection to the system clipboard, then rebuilds the text without the characters
     * between selection start and end. Example: 'abcdef' with 'cd' selected (start 2, end 4)
     * becomes 'ab' + 'ef' = 'abef'. getSelectedText returns null when nothing is selected, so
     * nothing happens then.
     */
    private void cutMenuItemActionPerformed(ActionEvent evt) {
        
        if (aclTextarea.getSelectedText() != null){
            String untouchedString = aclTextarea.getText();
            String highlightedString = aclTextarea.getSelectedText();

            Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection stringSelection = new StringSelection (highlightedString);
            // A null owner means no callback arrives when another program takes over the
            // clipboard.
            clpbrd.setContents (stringSelection, null);

            String finalCut = untouchedString.substring(0, aclTextarea.getSelectionStart()) + untouchedString.substring(aclTextarea.getSelectionEnd());
            aclTextarea.setText(finalCut);
        }

    }

    /**
     * Performs the same resets as clearButtonActionPerformed, kept as a separate copy.
     */
    private void clearMenuItemActionPerformed(ActionEvent evt) {
        aclTextarea.setText("The access-list will appear here.");
        aclNameTextbox.setText("MyACL");
        objgrpNameTextbox.setText("MyGrpObj");
        emergingCheckbox.setSelected(false);
        dshieldCheckbox.setSelected(false);
        sigmaCheckbox.setSelected(false);
        iblocklistHiJackedCheckbox.setSelected(false);
        iblocklistAdsCheckbox1.setSelected(false);
        iblocklistSpywareCheckbox.setSelected(false);
        iblocklistWebExploitsCheckbox1.setSelected(false);
        wildcardNotationCheckbox.setSelected(false);
        logSuffixCheckbox.setSelected(false);
    }

    /**
     * Puts the selected text on the system clipboard and leaves the area unchanged. With no
     * selection it does nothing.
     */
    private void copyMenuItemActionPerformed(ActionEvent evt) {
        if (aclTextarea.getSelectedText() != null){
            String highlightedString = aclTextarea.getSelectedText();

            Clipboard clpbrd = Toolkit.getDefaultToolkit().getSystemClipboard();
            StringSelection stringSelection = new StringSelection (highlightedString);
            clpbrd.setContents (stringSelection, null);
        }
    }

    private void selectallMenuItemActionPerformed(ActionEvent evt) {
        // Focus is requested first so the text area shows the selection highlight that selectAll
        // creates.
        aclTextarea.requestFocus();
        aclTextarea.selectAll();
    }

    private void titleLabelMouseClicked(MouseEvent evt) {
        // Clicking the title shows a plain information dialog over the frame.
        JOptionPane.showMessageDialog(rootPane, "SoltaZa v 2.0rc1\r\n--Created by blocklist-author.example");
    }
     /**
      * Opens a URL in the default browser when the platform supports Desktop browsing, and
      * otherwise does nothing. A malformed URI or a launch failure is only printed to stderr, so
      * callers get no signal either way.
      */
     private static void openHyperlinkLabel(String inputUrlStr){
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop yourDesktop = Desktop.getDesktop();
                if (yourDesktop.isSupported(Desktop.Action.BROWSE)) {
                    yourDesktop.browse(new URI(inputUrlStr));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean IPinStringBoolean(String inputStr){
        // Each octet alternative matches 250 to 255, 200 to 249, or one to three digits up to 199.
        // The last form allows leading zeros, such as 007.
        String IPADDRESS_PATTERN = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}" +
		"(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
        try{
          if (inputStr == null || inputStr.isEmpty()){
            return false; //no string. get out
          }
          Pattern ipPattern = Pattern.compile(IPADDRESS_PATTERN);
          Matcher checkMatcher = ipPattern.matcher(inputStr);
          // Stops at the first match, so only the presence of an address matters, not how many
          // there are.
          return checkMatcher.find();
        } catch (NumberFormatException nfe){
          return false; //if it put the string into a number and got an error. it sure isn't an IP address
        }
    }
    /**
     * Returns the URL unchanged unless the soltaza.listServer system property is set. When it is
     * set, the result is the property value followed by the path and query of the list URL.
     * Example: for dshieldURL the appended part is '/block.txt', and for an iBlocklist URL it is
     * '/' plus its '?list=' query, so the query parameters survive. A malformed URL throws, and
     * callers let that through.
     */
    private static String listServerURL(String desiredUrl) throws Exception{
        //the soltaza.listServer setting (scheme and host) stands in for the list's own server
        String listServer = System.getProperty("soltaza.listServer");
        return listServer == null ? desiredUrl : listServer + new URL(desiredUrl).getFile();
    }
    /**
     * Plain GET that reads the whole body as text in the platform default charset and rejoins the
     * lines with '\n', so CRLF and LF input both come out as LF. Exceptions are printed and
     * rethrown, so the run handler's catch decides what the user sees. The reader is closed in
     * finally whether or not reading succeeded.
     */
    private String doHttpUrlConnectionAction(String desiredUrl) throws Exception
    {
        URL url = null;  
        BufferedReader reader = null;
        StringBuilder stringBuilder;
  
        try
        {
          url = new URL(listServerURL(desiredUrl));
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();
          
          conn.setRequestMethod("GET");
          // Only a read timeout is set. A read that waits 15 seconds for data fails with a timeout
          // exception.
          conn.setReadTimeout(15000);
          conn.connect();
          
          // For an HTTP error status getInputStream throws, so error pages never reach the
          // converters.
          reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
  
          // Read Server Response
          stringBuilder = new StringBuilder();
          String line = null;
          while((line = reader.readLine()) != null)
          {
                  // Append server response in string
                  stringBuilder.append(line + "\n");
          }
          // The finally block still closes the reader after this return.
          return stringBuilder.toString();                      
        }
        catch(Exception e)
        {
          e.printStackTrace();
          // Rethrows the same exception after printing it, so the caller's catch also sees the
          // original type and message.
          throw e;
        }
        finally
        {
          if (reader != null)
          {
            // Closing the BufferedReader also closes the streams it wraps. A close failure is only
            // printed, so it cannot replace the method's own result or exception.
            try {reader.close();} catch (IOException ioe){ioe.printStackTrace();}
          }
        }              
    }
    /**
     * GET whose response is always read through GZIPInputStream, so the body must be gzip data,
     * and anything else fails with an exception when the stream is opened. Lines are rejoined with
     * '\n' as in doHttpUrlConnectionAction, and exceptions are printed and rethrown.
     */
    private String doHttpUrlConnectionActionGZIP(String desiredUrl) throws Exception
    {
        URL url = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder;

        try
        {
          url = new URL(listServerURL(desiredUrl));
          HttpURLConnection conn = (HttpURLConnection) url.openConnection();          
          conn.setRequestMethod("GET");
          conn.setReadTimeout(15000);

          //request gzip encoded content
          conn.setDoInput(true);
          conn.setDoOutput(true);
          // These headers must be added before getInputStream sends the request, because request
          // properties cannot change once the connection is open.
          conn.addRequestProperty("Accept-Encoding", "gzip");
          conn.addRequestProperty("User-Agent", "gzip");
          // The GZIPInputStream constructor reads the gzip header at once, so a non-gzip body
          // fails here, before any line is read.
          GZIPInputStream  gzis = new GZIPInputStream (conn.getInputStream());
          InputStreamReader incomingStream = new InputStreamReader(gzis);
          reader = new BufferedReader(incomingStream);

          // Read Server Response
          stringBuilder = new StringBuilder();
          String line = null;
          while((line = reader.readLine()) != null)
          {
                  // Append server response in string
                  stringBuilder.append(line + "\n");
          }
          return stringBuilder.toString();
        }
        catch(Exception e)
        {
          e.printStackTrace();
          throw e;
        }
        finally
        {
          if (reader != null)
          {
            try {reader.close();} catch (IOException ioe){ioe.printStackTrace();}
          }
        }
    }
    /**
     * GET that first reads the response code and returns null for anything other than 200.
     * Otherwise the body is read through GZIPInputStream and returned with '\n' line ends.
     * Exceptions are printed and rethrown.
     */
    private String doHTTPUrlConnectionGZIPDisposition(String desiredUrl) throws Exception{
        String filename = "";
        String contentDisposition;
        int filenameIndex;
        BufferedReader reader = null;
        StringBuilder stringBuilder;
        
        try{
            URL url = new URL(listServerURL(desiredUrl));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // getResponseCode connects and sends the request, so the status is known before any
            // body is read.
            int responseCode = conn.getResponseCode();
            conn.setInstanceFollowRedirects(true);
            if(responseCode == HttpURLConnection.HTTP_OK){
                contentDisposition = conn.getHeaderField("Content-Disposition");
                if (contentDisposition != null ){ //there is a filename in here...
                    filenameIndex = contentDisposition.indexOf("filename=");
                    if (filenameIndex > 0){ //filename was in here.
                        filename = contentDisposition.substring(filenameIndex + 9, contentDisposition.length());
                    }
                } else{
                    filename = desiredUrl.substring(desiredUrl.lastIndexOf("/")+1, desiredUrl.length());
                }
            } else{
                //no HTTP 200, nothing to read.
                return null;
            }
            
            // The body is gunzipped regardless of the response headers, so a 200 response that is
            // not gzip data throws here.
            GZIPInputStream gzis = new GZIPInputStream(conn.getInputStream());
            InputStreamReader incomingStream = new InputStreamReader(gzis);
            reader = new BufferedReader(incomingStream);
            
            stringBuilder = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null){
                stringBuilder.append(line + "\n");
            }
            return stringBuilder.toString();
        } catch ( Exception e){
            e.printStackTrace();
            throw e;
        } finally {
            if (reader != null){
            try {reader.close();} catch (IOException ioe){ioe.printStackTrace();}
          }
        }
        
            
        
    }
    private String SlashNotation2Netmask(String inputPrefixStr){
        int prefix = Integer.parseInt(inputPrefixStr);
        int mask = 0xffffffff << (32 - prefix);
        // mask >>> 24 keeps only the top octet. The lower octets use >> followed by & 0xff to drop
        // sign-extended bits before the cast.
        byte[] bytes = new byte[]{
            (byte)(mask >>> 24), (byte)(mask >> 16 & 0xff), (byte)(mask >> 8 & 0xff), (byte)(mask & 0xff)};
        
        String outputStr;
        try{
            // getByAddress with four bytes gives an IPv4 address, and getHostAddress prints it in
            // dotted form without any name lookup.
            InetAddress netAddr = InetAddress.getByAddress(bytes);
            outputStr = netAddr.getHostAddress();
        } catch (Exception e){
            outputStr = "error";
        }
        
        return outputStr;
    }
    private String Netmask2Wildcard(String inputNetmask){        
        //get octets
            //Go through octet math conversions here
        String tempStr = inputNetmask.trim();
        String[] parts = tempStr.split("\\.");
        
        String octet1 = parts[0];
        String octet2 = parts[1];
        String octet3 = parts[2];
        String octet4 = parts[3];
        
        String newOctet1;
        String newOctet2;
        String newOctet3;
        String newOctet4;
        
        int tempInt;
        
        //obtain octet1
        if (octet1 == "255"){
            newOctet1 = "0";
        } else if (octet1 == "0"){
            newOctet1 = "255";
        } else {
            // Example for this branch: 240 becomes 255 - 240 = 15. The other three octets follow
            // the same arithmetic.
            tempInt = Integer.parseInt(octet1);
            tempInt = 255 - tempInt;
            newOctet1 = Integer.toString(tempInt).trim();
        }
        
        if (octet2 == "255"){
            newOctet2 = "0";
        } else if (octet2 == "0"){
            newOctet2 = "255";
        } else {
            tempInt = Integer.parseInt(octet2);
            tempInt = 255 - tempInt;
            newOctet2 = Integer.toString(tempInt).trim();
        }
        
        if (octet3 == "255"){
            newOctet3 = "0";
        } else if (octet3 == "0"){
            newOctet3 = "255";
        } else {
            tempInt = Integer.parseInt(octet3);
            tempInt = 255 - tempInt;
            newOctet3 = Integer.toString(tempInt).trim();
        }
        
        if (octet4 == "255"){
            newOctet4 = "0";
        } else if (octet4 == "0"){
            newOctet4 = "255";
        } else {
            tempInt = Integer.parseInt(octet4);
            tempInt = 255 - tempInt;
            newOctet4 = Integer.toString(tempInt).trim();
        }
        
        // Rejoins the four results in the same order, so the wildcard lines up octet by octet with
        // the netmask.
        String returnStr = newOctet1 + "." + newOctet2 + "." + newOctet3 + "." + newOctet4;
        
        return returnStr;
    }
    /**
     * Builds one 'access-list NAME deny ip ADDRESS MASK any' line ending in CRLF for each block,
     * adding ' log' when the log checkbox is ticked. Input containing newlines, as RANGE2CIDR
     * returns for ranges that span several blocks, is split at its first newline and both parts
     * are converted recursively. Empty input returns an empty string.
     */
    private String CIDR2ACL(String inputStr, String aclNameStr){
        if (inputStr.indexOf("\n") > 0){ //several blocks from one range, see RANGE2CIDR
            return CIDR2ACL(inputStr.substring(0, inputStr.indexOf("\n")), aclNameStr) + CIDR2ACL(inputStr.substring(inputStr.indexOf("\n") + 1), aclNameStr);
        }
        String returnStr = "";
        String logSuffix = "";
        
        if (logSuffixCheckbox.isSelected()){
            logSuffix = " log";
        }
        
        if (!inputStr.equals("")){
            if (inputStr.indexOf("/") > 0){
                int posStart = inputStr.indexOf("/"); //gets the position of the /
                int strLength = inputStr.length(); //gets the length of the entire string INCL the slash
                String tmpIP = inputStr.substring(0, posStart);
                String tmpSlashNotation = inputStr.substring(posStart + 1, strLength); //returns the substring starting AFTER the slash.
                String tmpNetmaskStr;
                if (wildcardNotationCheckbox.isSelected()){
                    tmpNetmaskStr = Netmask2Wildcard(SlashNotation2Netmask(tmpSlashNotation));  //function returns the correct wildcard based on the prefix.
                } else{
                    tmpNetmaskStr = SlashNotation2Netmask(tmpSlashNotation);
                }                    
                returnStr = "access-list " + aclNameStr + " " + "deny ip" + " " + tmpIP + " " + tmpNetmaskStr + " " + "any" + logSuffix + "\r\n";
            } else {

                String tmpNetmaskStr;

                if (wildcardNotationCheckbox.isSelected()){
                    tmpNetmaskStr = "0.0.0.0"; //single host, every bit must match.
                } else{
                    // Netmask form of a single host: all 32 bits set, the same value
                    // SlashNotation2Netmask gives for /32.
                    tmpNetmaskStr = "255.255.255.255";
                }
                String tmpIP = inputStr;
                returnStr = "access-list " + aclNameStr + " " + "deny ip" + " " + tmpIP + " " + tmpNetmaskStr + " " + "any" + logSuffix + "\r\n";

            }
        }
        return returnStr;
        
    }
    private String CIDR2OBJGRP(String inputStr, String aclNameStr){
        if (inputStr.indexOf("\n") > 0){ //several blocks from one range, see RANGE2CIDR
            return CIDR2OBJGRP(inputStr.substring(0, inputStr.indexOf("\n")), aclNameStr) + CIDR2OBJGRP(inputStr.substring(inputStr.indexOf("\n") + 1), aclNameStr);
        }
        String returnStr = "";
        String logSuffix = "";
        
        if (logSuffixCheckbox.isSelected()){
            logSuffix = " log";
        }
        
        if (inputStr.trim() != ""){
            if (inputStr.indexOf("/") > 0){
                int posStart = inputStr.indexOf("/"); //gets the position of the /
                int strLength = inputStr.length(); //gets the length of the entire string INCL the slash
                String tmpIP = inputStr.substring(0, posStart);
                String tmpSlashNotation = inputStr.substring(posStart + 1, strLength); //returns the substring starting AFTER the slash.
                String tmpNetmaskStr;
                if (wildcardNotationCheckbox.isSelected()){
                    tmpNetmaskStr = Netmask2Wildcard(SlashNotation2Netmask(tmpSlashNotation));  //function returns the correct wildcard based on the prefix.
                } else{
                    tmpNetmaskStr = SlashNotation2Netmask(tmpSlashNotation);
                }                    
                // The leading space indents the entry under its object-group header.
                returnStr = " " + "network-object" + " " + tmpIP + " " + tmpNetmaskStr + "\r\n";
            } else {
                
                String tmpNetmaskStr;

                if (wildcardNotationCheckbox.isSelected()){
                    tmpNetmaskStr = "0.0.0.0"; //single host, every bit must match.
                } else{
                    tmpNetmaskStr = "255.255.255.255";
                }
                String tmpIP = inputStr;
                returnStr = " " + "network-object" + " " + tmpIP + " " + tmpNetmaskStr + "\r\n";
            }
        }
        return returnStr;
    }
    /**
     * Turns an address range into CIDR text, taking the first two dotted addresses found in the
     * input as the range's first and last address. A range that is not one aligned block yields
     * the largest aligned block starting at the first address, and the rest of the range is
     * handled recursively, with the pieces joined by '\n'. An exact block comes back as
     * address/prefix, and a single address comes back bare.
     */
    private String RANGE2CIDR(String inputStr){
        String IPADDRESS_PATTERN = "(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}" +
		"(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)";
        String IP1 = "";
        String IP2 = "";
        String theBits = "";
        String toDecimal;
        String outCIDR;
        int slashNotationBits;
        int addBits;
        
        // Collects every address the pattern finds, but only the first two are used. With fewer
        // than two, the get call or the parsing below throws.
        ArrayList matchesList = new ArrayList<String>();
        Pattern pattern = Pattern.compile(IPADDRESS_PATTERN);
        
        Matcher match = pattern.matcher(inputStr);      
        while(match.find()) {
            matchesList.add(match.group());
        }
        
        if (!matchesList.isEmpty()){
            IP1 = matchesList.get(0).toString();
            IP2 = matchesList.get(1).toString();
        }
        
        String[] IP1Array = IP1.split("\\.");
        String[] IP2Array = IP2.split("\\.");
        
        //a range that is not one whole block: the largest block that starts at the first address, then the rest of the range
        long firstAddr = 0, lastAddr = 0;
        for (int i = 0; i < 4; i++){
            firstAddr = firstAddr * 256 + Integer.parseInt(IP1Array[i]);
            lastAddr = lastAddr * 256 + Integer.parseInt(IP2Array[i]);
        }
        long blockSize = 1;
        while (firstAddr % (blockSize * 2) == 0 && firstAddr + blockSize * 2 - 1 <= lastAddr){
            blockSize = blockSize * 2;
        }
        if (firstAddr + blockSize - 1 < lastAddr){
            long next = firstAddr + blockSize;
            // Rebuilds the next start address in dotted form from the long, taking 8 bits per
            // octet.
            String nextIP = (next >> 24) + "." + (next >> 16 & 255) + "." + (next >> 8 & 255) + "." + (next & 255);
            return IP1 + "/" + (32 - Long.numberOfTrailingZeros(blockSize)) + "\n" + RANGE2CIDR(nextIP + "-" + IP2);
        }
        
        //bit flipping in this statement:
        if (IP1Array[0] != IP2Array[0]){
            // At this point the range is one aligned block. Each octet is written as eight binary
            // digits. The first bit where start and end differ marks where the host part begins:
            // the start's bits before it are kept, the rest are zeroed, and the prefix is that
            // bit's position across the whole address. An octet equal on both ends has no
            // differing bit, so its loop ends without returning and the next octet is examined.
            String IP1OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP1Array[0]))).replace(' ', '0'); //pad the binary string with 0s
            String IP2OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP2Array[0]))).replace(' ', '0');
            for (int i = 0; i < IP1OctetBinary.length(); i++){
                if(IP1OctetBinary.charAt(i) != IP2OctetBinary.charAt(i)){
                    addBits = 8 - i;
                    theBits = IP1OctetBinary.substring(0, i);
                    for (int x = 0; x < addBits; x++){ //this part fills out the other bits and adds zeroes
                        theBits = theBits + "0";
                    }
                    slashNotationBits = 8 - addBits;
                    toDecimal = Integer.toString(Integer.parseInt(theBits, 2));
                    outCIDR = toDecimal + ".0.0.0/" + slashNotationBits;
                    return outCIDR;
                }
            }
        }
        if (IP1Array[1] != IP2Array[1]){
            String IP1OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP1Array[1]))).replace(' ', '0'); //pad the binary string with 0s
            String IP2OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP2Array[1]))).replace(' ', '0');
            for (int i = 0; i < IP1OctetBinary.length(); i++){
                if(IP1OctetBinary.charAt(i) != IP2OctetBinary.charAt(i)){
                    addBits = 8 - i;
                    theBits = IP1OctetBinary.substring(0, i);
                    for (int x = 0; x < addBits; x++){ //this part fills out the other bits and adds zeroes
                        theBits = theBits + "0";
                    }
                    slashNotationBits = 16 - addBits;
                    toDecimal = Integer.toString(Integer.parseInt(theBits, 2));
                    outCIDR = IP1Array[0] + "." + toDecimal + ".0.0/" + slashNotationBits;
                    return outCIDR;
                }
            }
        }
        if (IP1Array[2] != IP2Array[2]){
            String IP1OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP1Array[2]))).replace(' ', '0'); //pad the binary string with 0s
            String IP2OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP2Array[2]))).replace(' ', '0');
            for (int i = 0; i < IP1OctetBinary.length(); i++){
                if(IP1OctetBinary.charAt(i) != IP2OctetBinary.charAt(i)){
                    addBits = 8 - i;
                    theBits = IP1OctetBinary.substring(0, i);
                    for (int x = 0; x < addBits; x++){ //this part fills out the other bits and adds zeroes
                        theBits = theBits + "0";
                    }
                    slashNotationBits = 24 - addBits;
                    toDecimal = Integer.toString(Integer.parseInt(theBits, 2));
                    outCIDR = IP1Array[0] + "." + IP1Array[1] + "." + toDecimal + ".0/" + slashNotationBits;
                    return outCIDR;
                }
            }
        }
        if (IP1Array[3] != IP2Array[3]){
            String IP1OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP1Array[3]))).replace(' ', '0'); //pad the binary string with 0s
            String IP2OctetBinary = String.format("%8s", Integer.toBinaryString(Integer.parseInt(IP2Array[3]))).replace(' ', '0');
            for (int i = 0; i < IP1OctetBinary.length(); i++){
                if(IP1OctetBinary.charAt(i) != IP2OctetBinary.charAt(i)){
                    addBits = 8 - i;
                    theBits = IP1OctetBinary.substring(0, i);
                    for (int x = 0; x < addBits; x++){ //this part fills out the other bits and adds zeroes
                        theBits = theBits + "0";
                    }
                    slashNotationBits = 32 - addBits;
                    toDecimal = Integer.toString(Integer.parseInt(theBits, 2));
                    outCIDR = IP1Array[0] + "." + IP1Array[1] + "." + IP1Array[2] + "." + toDecimal + "/" + slashNotationBits;
                    return outCIDR;
                }
            }
        }
        return IP1; //first and last address are the same: a single host
        
        
    }


     /**
      * Applies the Nimbus look and feel when it is installed and keeps the default otherwise. A
      * failure to set it is logged and startup continues. The frame is then created and shown on
      * the event dispatch thread, where Swing components are meant to be built.
      */
     public static void main(String args[]) {
        
        try {
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(SoltaZa_JFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SoltaZa_JFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SoltaZa_JFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SoltaZa_JFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new SoltaZa_JFrame().setVisible(true);
            }
        });
    }
    

    /**
     * Read by the run handler when each source block starts and for the closing object-group line,
     * so edits made before clicking Run Script take effect for the whole run.
     */
    private JTextField aclNameTextbox;
    private JRadioButton aclRadioButton;
    /**
     * Output area. The run handler appends to it source by source, and the cut, copy and
     * select-all menu items work on it.
     */
    private JTextArea aclTextarea;
    private JButton clearButton;
    private JMenuItem clearMenuItem;
    private JMenuItem copyMenuItem;
    private JMenuItem cutMenuItem;
    private JCheckBox dshieldCheckbox;
    private JLabel dshieldLabel;
    private JCheckBox emergingCheckbox;
    private JLabel emergingThreatsLabel;
    private JButton exitButton;
    private JCheckBox iblocklistAdsCheckbox1;
    private JLabel iblocklistAdsLabel;
    private JCheckBox iblocklistHiJackedCheckbox;
    private JLabel iblocklistHijackedLabel;
    private JCheckBox iblocklistSpywareCheckbox;
    private JLabel iblocklistSpywareLabel;
    private JCheckBox iblocklistWebExploitsCheckbox1;
    private JLabel iblocklistWebexploitLabel;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTextField jTextField1;
    /**
     * Read by CIDR2ACL for every line it builds instead of being passed in as an argument.
     */
    private JCheckBox logSuffixCheckbox;
    private JLabel logsufficLabel;
    private JTextField objgrpNameTextbox;
    /**
     * Checked by the run handler to choose between plain access-list lines and object-group output
     * with its closing line.
     */
    private JRadioButton objgrpRadioButton;
    private ButtonGroup outputButtonGroup;
    private JPopupMenu rightclickContextMenu;
    private JButton runButton;
    private JMenuItem selectallMenuItem;
    private JCheckBox sigmaCheckbox;
    private JLabel sigmaprojectLabel;
    private JLabel thejimmahknowsLabel;
    private JLabel titleLabel;
    /**
     * Read by CIDR2ACL and CIDR2OBJGRP to choose between netmask and wildcard masks for both
     * prefixed and single-host entries.
     */
    private JCheckBox wildcardNotationCheckbox;
    private JLabel wildcardNotationLabel;
    // End of variables declaration                   
}
