/*
 * Builds a Swing form that collects a source folder and five spreadsheet file names, then passes
 * them to Main.ProcessDataModel to produce JSON output. All five picker buttons share one file
 * chooser and one path label. Each picker opens in the folder shown in that label and writes the
 * chosen folder back to it, so the last pick sets the folder used for every file. START runs the
 * conversion on the event thread and then tries to open the output folder. CLOSE and the window's
 * close box both end the JVM.
 */
package com.company;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.commons.io.FilenameUtils;

public class InputForm extends JFrame {

  public void start() {

    setTitle("DMD to JSON Tool Input Form");

    // The initial "." makes the first dialog open in the working directory, because new File(".")
    // is resolved relative to it.
    JLabel sourceFilePath = new JLabel(".");
    final JFileChooser jFileChooser = new JFileChooser();
    jFileChooser.setAcceptAllFileFilterUsed(false);
    jFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

    JButton baseDMDFileChooser = new JButton("Base Data Model File Name");
    final JLabel baseDMDText = new JLabel();
    baseDMDFileChooser.addActionListener(new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        // Starting from the label text means each dialog reopens in the folder of the previous
        // pick, whichever button made it.
        jFileChooser.setCurrentDirectory(new File(sourceFilePath.getText()));
        jFileChooser.setDialogTitle("Choose Base DMD File");
        if (jFileChooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          sourceFilePath.setText(jFileChooser.getCurrentDirectory().toString());
          // Only the base name plus ".xlsx" is stored, so any extension is replaced: picking
          // /data/base.xls shows "base.xlsx". The folder is kept only in sourceFilePath.
          baseDMDText.setText(FilenameUtils.getBaseName(jFileChooser.getSelectedFile().toString()) + ".xlsx");
        } else {
          // Cancelling the dialog leaves the path label and this file label unchanged.
          System.out.println("No Selection ");
        }
      }
    });

    JButton referenceDMDFileChooser = new JButton("Reference App Model File Name");
    final JLabel referenceDMDText = new JLabel();
    referenceDMDFileChooser.addActionListener(new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        jFileChooser.setCurrentDirectory(new File(sourceFilePath.getText()));
        jFileChooser.setDialogTitle("Choose Reference Model File");
        if (jFileChooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          sourceFilePath.setText(jFileChooser.getCurrentDirectory().toString());
          referenceDMDText.setText(FilenameUtils.getBaseName(jFileChooser.getSelectedFile().toString()) + ".xlsx");
        } else {
          System.out.println("No Selection ");
        }
      }
    });

    JButton taxonomyDMDFileChooser = new JButton("Taxonomy App Model File Name");
    final JLabel taxonomyDMDText = new JLabel();
    taxonomyDMDFileChooser.addActionListener(new AbstractAction() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        jFileChooser.setCurrentDirectory(new File(sourceFilePath.getText()));
        jFileChooser.setDialogTitle("Choose Taxonomy Model File");
        if (jFileChooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          sourceFilePath.setText(jFileChooser.getCurrentDirectory().toString());
          taxonomyDMDText.setText(FilenameUtils.getBaseName(jFileChooser.getSelectedFile().toString()) + ".xlsx");
        } else {
          System.out.println("No Selection ");
        }
      }
    });

    JButton damDMDFileChooser = new JButton("Digital Asset Management App Model File Name");
    final JLabel damDMDText = new JLabel();
    damDMDFileChooser.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        jFileChooser.setCurrentDirectory(new File(sourceFilePath.getText()));
        jFileChooser.setDialogTitle("Choose DAM Model File");
        if (jFileChooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          sourceFilePath.setText(jFileChooser.getCurrentDirectory().toString());
          damDMDText.setText(FilenameUtils.getBaseName(jFileChooser.getSelectedFile().toString()) + ".xlsx");
        } else {
          System.out.println("No Selection ");
        }
      }
    });

    JButton damCustDMDFileChooser = new JButton("Digital Asset Management App Customer Model File Name");
    final JLabel damCustDMDText = new JLabel();
    damCustDMDFileChooser.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        jFileChooser.setCurrentDirectory(new File(sourceFilePath.getText()));
        jFileChooser.setDialogTitle("Choose DAM Model Customer File");
        if (jFileChooser.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
          sourceFilePath.setText(jFileChooser.getCurrentDirectory().toString());
          damCustDMDText.setText(FilenameUtils.getBaseName(jFileChooser.getSelectedFile().toString()) + ".xlsx");
        } else {
          System.out.println("No Selection ");
        }
      }
    });

    JButton cancel = new JButton();
    cancel.setText("CLOSE");
    JButton process = new JButton();
    process.setText("START");

    Container container = getContentPane();

    // Seven rows by two columns fit the fourteen components added below. They fill left then
    // right, row by row, so each button sits beside its label.
    container.setLayout(new GridLayout(7, 2));

    container.add(new JLabel("Source Files Path: "));
    container.add(sourceFilePath);
    container.add(baseDMDFileChooser);
    container.add(baseDMDText);
    container.add(referenceDMDFileChooser);
    container.add(referenceDMDText);
    container.add(taxonomyDMDFileChooser);
    container.add(taxonomyDMDText);
    container.add(damDMDFileChooser);
    container.add(damDMDText);
    container.add(damCustDMDFileChooser);
    container.add(damCustDMDText);
    container.add(cancel);
    container.add(process);


    cancel.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // System.exit ends the whole JVM, not just this window.
        System.exit(0);
      }
    });

    process.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // The message dialog is modal, so the conversion starts only after the user dismisses it.
        JOptionPane.showMessageDialog(new JFrame("Processing started"), "Starting the json conversion process. " +
                        "The file location will be opened when the conversion is complete.",
                "Processing started", JOptionPane.INFORMATION_MESSAGE);

        // With a source folder of "/data", this gives "/data/jsonModel/", ending in a separator.
        // Any file that was never picked reaches the call below as an empty string taken from its
        // label.
        String jsonFilePath = sourceFilePath.getText() + File.separator + "jsonModel" + File.separator;
        // main processing of DMD to json
        Main.ProcessDataModel(sourceFilePath.getText() + File.separator,
                jsonFilePath,
                baseDMDText.getText(),
                referenceDMDText.getText(),
                taxonomyDMDText.getText(),
                damDMDText.getText(),
                damCustDMDText.getText()
        );

        // The lowercased name must equal "mac os x" exactly, while Windows is matched by the "win"
        // prefix. On any other system the output folder is not opened.
        String osName = System.getProperty("os.name").toLowerCase();
        try {
          if (osName.equals("mac os x")) {
            // Passing an argument array keeps a path with spaces as one argument. exec does not
            // wait for the launched process.
            Runtime.getRuntime().exec(new String[] {"open", sourceFilePath.getText() + File.separator + "jsonModel"});
          } else if (osName.startsWith("win")) {
            Runtime.getRuntime().exec(new String[] {"Explorer.exe", sourceFilePath.getText() + File.separator + "jsonModel"});
          }
        } catch (IOException ex) {
          // Only a failure to launch the folder viewer is reported here. The conversion result
          // itself is not checked.
          JOptionPane.showMessageDialog(new JFrame("Error"), "Error opening file location: " + ex.getMessage(),
                  "Error", JOptionPane.ERROR_MESSAGE);
        }
      }
    });

    setSize(800, 300);

    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Subtracting half the window size from half the screen size centres the form. On a 1920x1080
    // screen the 800x300 window lands at x = 960 - 400 = 560 and y = 540 - 150 = 390. This works
    // only because setSize runs first.
    setLocation(dim.width / 2 - getSize().width / 2, dim.height / 2 - getSize().height / 2);

    setVisible(true);

    // The listener is added after the window is shown, but it still receives every later close
    // request and exits the JVM.
    addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        System.exit(0);
      }
    });
  }

}
