/*
 * Drives the InputForm window through Swing as a user would and checks its buttons, labels, file
 * choosers and error dialog. find walks the component tree depth first, button picks a button by
 * its exact text, and dialog polls the open windows for a modal dialog by its title. The polling
 * is needed because buttons that open modal dialogs are clicked through
 * SwingUtilities.invokeLater, which doesn't block the test thread. Closing the form ends the JVM,
 * so that case runs in a child process started from main and is judged by its exit code.
 */
package com.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The input form as a user drives it (needs a display: the build runs under xvfb-run). */
public class InputFormTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private InputForm form;

    @After
    public void closeWindows() {
        // Disposes every window after each test, so a form or dialog left open can't be found by
        // find or dialog in the next test.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /**
     * Depth first, with each container added before its children, so list positions follow the
     * nesting of the layout; the tests index labels by this order.
     */
    private static <T extends Component> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    private static AbstractButton button(Container container, String text) {
        for (AbstractButton button : find(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                return button;
            }
        }
        // No button with exactly that text fails the test.
        throw new AssertionError("no button " + text);
    }

    /** Waits for the modal dialog with the given title that a button or call opened. */
    private static JDialog dialog(String title) throws InterruptedException {
        // 200 tries of 50 ms give the dialog about ten seconds to appear.
        for (int tries = 0; tries < 200; tries++) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + title);
    }


    @Test
    public void startShowsTheInputForm() throws Exception {
        form = new InputForm();
        form.start();

        assertTrue(form.isShowing());
        assertEquals("DMD to JSON Tool Input Form", form.getTitle());
        for (String text : new String[]{"Base Data Model File Name", "Reference App Model File Name", "Taxonomy App Model File Name",
                "Digital Asset Management App Model File Name", "Digital Asset Management App Customer Model File Name", "CLOSE", "START"}) {
            assertTrue(text, button(form.getContentPane(), text).isShowing());
        }
        assertEquals("Source Files Path: ", find(form.getContentPane(), JLabel.class).get(0).getText());
    }

    @Test
    public void chooserShowsTheChosenFileAndIgnoresCancel() throws Exception {
        File workbook = folder.newFile("model.xlsx");
        form = new InputForm();
        form.start();
        List<JLabel> labels = find(form.getContentPane(), JLabel.class);
        AbstractButton taxonomy = button(form.getContentPane(), "Taxonomy App Model File Name");

        // invokeLater, not invokeAndWait: the click opens a modal chooser, and invokeAndWait would
        // not return until that chooser closed.
        SwingUtilities.invokeLater(taxonomy::doClick);
        JFileChooser chooser = find(dialog("Choose Taxonomy Model File").getContentPane(), JFileChooser.class).get(0);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(workbook);
            chooser.approveSelection();
        });
        // An empty task on the event thread runs after the events queued by closing the chooser,
        // so the labels are updated before they are read.
        SwingUtilities.invokeAndWait(() -> { });
        // Choosing a file sets label 1 to its folder and label 4, the taxonomy slot, to its bare
        // name.
        assertEquals(folder.getRoot().getPath(), labels.get(1).getText());
        assertEquals("model.xlsx", labels.get(4).getText());

        SwingUtilities.invokeLater(button(form.getContentPane(), "Base Data Model File Name")::doClick);
        JFileChooser again = find(dialog("Choose Base DMD File").getContentPane(), JFileChooser.class).get(0);
        SwingUtilities.invokeAndWait(again::cancelSelection);
        SwingUtilities.invokeAndWait(() -> { });
        // Cancel leaves the folder from the earlier choice in place and the base file label still
        // empty.
        assertEquals(folder.getRoot().getPath(), labels.get(1).getText());
        assertEquals("", labels.get(2).getText());
    }

    @Test
    public void unreadableWorkbookShowsErrorAndReturns() throws Exception {
        // Runs on its own thread because the error dialog is modal and holds its caller until
        // closed; deleted.xlsx is never created.
        Thread start = new Thread(() -> Main.ProcessDataModel(folder.getRoot() + File.separator,
                folder.getRoot() + File.separator + "jsonModel" + File.separator, "deleted.xlsx", "", "", "", ""));
        start.start();

        JDialog error = dialog("Error");
        String message = (String) find(error.getContentPane(), JOptionPane.class).get(0).getMessage();
        assertTrue(message, message.startsWith("Error in processing data model: "));
        assertTrue(message, message.contains("deleted.xlsx"));
        SwingUtilities.invokeAndWait(error::dispose);
        // Once the dialog is disposed, the call must return within ten seconds rather than carry
        // on or hang.
        start.join(10000);
        assertTrue(!start.isAlive());
    }

    @Test
    public void closeButtonAndClosingTheWindowEndTheProgram() throws Exception {
        for (String how : new String[]{"button", "window"}) {
            // Starts main of this class in a new JVM with the same class path, passing how to
            // close; its output goes to this test's console.
            Process program = new ProcessBuilder(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath(),
                    "-cp", System.getProperty("java.class.path"), InputFormTest.class.getName(), how).inheritIO().start();
            boolean ended = program.waitFor(60, TimeUnit.SECONDS);
            // Kills the child if it outlived the wait, so no process is left behind.
            program.destroyForcibly();
            assertTrue(how, ended);
            // Exit code 0 shows that the form itself ended the program; main's own fallback exits
            // with 1.
            assertEquals(how, 0, program.exitValue());
        }
    }

    /** Opens the form in its own program and closes it with the CLOSE button or the window's close. */
    public static void main(String[] args) throws Exception {
        InputForm form = new InputForm();
        form.start();
        SwingUtilities.invokeAndWait(() -> {
            // Runs on the event thread; any argument other than button sends WINDOW_CLOSING, as
            // the window's close box would.
            if (args[0].equals("button")) {
                button(form.getContentPane(), "CLOSE").doClick();
            } else {
                form.dispatchEvent(new WindowEvent(form, WindowEvent.WINDOW_CLOSING));
            }
        });
        // If the close hasn't ended the JVM within 30 seconds, exits with 1 so the parent test
        // sees a nonzero code.
        Thread.sleep(30000);
        System.exit(1);
    }
}
