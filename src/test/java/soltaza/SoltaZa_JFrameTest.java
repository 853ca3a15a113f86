/*
 * Runs the Swing window end to end against a local HTTP server that serves list files from a
 * temporary folder, whose address is put in the soltaza.listServer system property before any
 * window exists. Each test opens a fresh visible window, reaches its private buttons and text
 * fields by reflection, clicks sources and options, presses Run and compares the text area with
 * the expected access-list text. Every Swing call goes through onEdt, which blocks until the event
 * thread finishes it and hands back its result or exception.
 */
package soltaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.InputEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import javax.swing.AbstractButton;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import listserver.ListServer;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Drives the real window, with the lists served by the stand-in list server of stubs/. */
public class SoltaZa_JFrameTest {

    private static HttpServer server;
    private static String listServer;
    private SoltaZa_JFrame frame;

    @BeforeClass
    public static void startListServer() throws Exception {
        // One folder holds every list for the whole class; the server answers requests with files
        // from it and returns 404 for names it lacks.
        File lists = Files.createTempDirectory("lists").toFile();
        write(lists, "emerging-Block-IPs.txt", "# Spamhaus DROP", "", "192.0.2.0/24", "203.0.113.9");
        write(lists, "block.txt", "# DShield", "Start\tEnd\tNetblock\tAttacks",
                "198.51.100.0\t198.51.100.127\t25\t10", "203.0.113.0\t203.0.113.255\t24\t7");
        write(lists, "api.cfc", "10.1.0.0/16", "192.0.2.77");
        write(lists, "usrcshglbiilevmyfhse", "A:192.0.2.0-192.0.2.255", "B:10.8.0.0-10.11.255.255",
                "C:198.51.100.7-198.51.100.7", "D:172.16.4.0-172.16.4.63", "E:198.51.100.5-198.51.100.10");
        write(lists, "llvtlsjyoyiczbkjsxpf", "S:203.0.113.64-203.0.113.191");
        // Port 0 lets the system pick a free port, which is read back from the bound address, so
        // parallel runs don't collide.
        server = ListServer.start(lists, 0);
        listServer = "http://localhost:" + server.getAddress().getPort();
        // Set before the first window is built, so the frame fetches lists from this server.
        System.setProperty("soltaza.listServer", listServer);
    }

    private static void write(File folder, String name, String... lines) throws Exception {
        Files.write(new File(folder, name).toPath(), Arrays.asList(lines));
    }

    @AfterClass
    public static void stopListServer() {
        server.stop(0);
    }

    @Before
    public void openWindow() throws Exception {
        // A new window per test means checkbox state and the text area never carry over from an
        // earlier test.
        frame = onEdt(() -> {
            SoltaZa_JFrame window = new SoltaZa_JFrame();
            window.setVisible(true);
            return window;
        });
    }

    @After
    public void closeWindow() throws Exception {
        onEdt(() -> {
            frame.dispose();
            return null;
        });
    }

    @Test
    public void emergingThreatsBecomeAclLines() throws Exception {
        setText("aclNameTextbox", "EDGE-IN");
        assertEquals("access-list EDGE-IN deny ip 192.0.2.0 255.255.255.0 any\r\n"
                + "access-list EDGE-IN deny ip 203.0.113.9 255.255.255.255 any\r\n", run("emergingCheckbox"));
    }

    @Test
    public void dshieldRangesBecomeNetworksWithTheirMasks() throws Exception {
        assertEquals("access-list MyACL deny ip 198.51.100.0 255.255.255.128 any\r\n"
                + "access-list MyACL deny ip 203.0.113.0 255.255.255.0 any\r\n", run("dshieldCheckbox"));
    }

    @Test
    public void sigmaListIsReadThroughGzip() throws Exception {
        assertEquals("access-list MyACL deny ip 10.1.0.0 255.255.0.0 any\r\n"
                + "access-list MyACL deny ip 192.0.2.77 255.255.255.255 any\r\n", run("sigmaCheckbox"));
    }

    @Test
    public void iblocklistRangesBecomeExactCidrBlocksAndASingleAddressAHost() throws Exception {
        assertEquals("access-list MyACL deny ip 192.0.2.0 255.255.255.0 any\r\n"
                + "access-list MyACL deny ip 10.8.0.0 255.252.0.0 any\r\n"
                + "access-list MyACL deny ip 198.51.100.7 255.255.255.255 any\r\n"
                + "access-list MyACL deny ip 172.16.4.0 255.255.255.192 any\r\n"
                + "access-list MyACL deny ip 198.51.100.5 255.255.255.255 any\r\n"
                + "access-list MyACL deny ip 198.51.100.6 255.255.255.254 any\r\n"
                + "access-list MyACL deny ip 198.51.100.8 255.255.255.254 any\r\n"
                + "access-list MyACL deny ip 198.51.100.10 255.255.255.255 any\r\n", run("iblocklistHiJackedCheckbox"));
    }

    @Test
    public void objectGroupsForTwoSources() throws Exception {
        setText("objgrpNameTextbox", "BAD-HOSTS");
        // The spyware range .64 to .191 is 128 addresses but starts off a /25 boundary, so it
        // yields two /26 objects; the text ends with one access-list line and no trailing line
        // break.
        click("objgrpRadioButton");
        assertEquals("object-group network BAD-HOSTS\r\n"
                + " network-object 192.0.2.0 255.255.255.0\r\n"
                + " network-object 203.0.113.9 255.255.255.255\r\n!\r\n"
                + "object-group network BAD-HOSTS\r\n"
                + " network-object 203.0.113.64 255.255.255.192\r\n"
                + " network-object 203.0.113.128 255.255.255.192\r\n!\r\n"
                + "!\r\naccess-list MyACL extended deny ip object-group BAD-HOSTS any",
                run("emergingCheckbox", "iblocklistSpywareCheckbox"));
    }

    @Test
    public void wildcardNotationAndLogSuffix() throws Exception {
        assertEquals("access-list MyACL deny ip 192.0.2.0 0.0.0.255 any log\r\n"
                + "access-list MyACL deny ip 203.0.113.9 0.0.0.0 any log\r\n",
                run("wildcardNotationCheckbox", "logSuffixCheckbox", "emergingCheckbox"));
    }

    @Test
    public void clearButtonAndMenuResetTheForm() throws Exception {
        // Both reset paths are tried in turn; doClick toggles, so the second pass only selects the
        // boxes again if the first reset cleared them.
        for (String clear : new String[] {"clearButton", "clearMenuItem"}) {
            setText("aclNameTextbox", "EDGE-IN");
            run("emergingCheckbox", "wildcardNotationCheckbox", "logSuffixCheckbox");
            click(clear);
            assertEquals("The access-list will appear here.", this.<JTextArea>field("aclTextarea").getText());
            assertEquals("MyACL", this.<JTextField>field("aclNameTextbox").getText());
            for (String box : new String[] {"emergingCheckbox", "wildcardNotationCheckbox", "logSuffixCheckbox"}) {
                assertFalse(box, this.<AbstractButton>field(box).isSelected());
            }
        }
    }

    @Test
    public void rightClickMenuSelectsCopiesAndCuts() throws Exception {
        JTextArea text = field("aclTextarea");
        setText("aclTextarea", "deny one\ndeny two");
        // Robot sends real mouse events, so this test needs a display and the window on screen.
        Robot robot = new Robot();
        robot.waitForIdle();
        Point at = onEdt(() -> text.getLocationOnScreen());
        robot.mouseMove(at.x + 20, at.y + 10);
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        robot.waitForIdle();
        // Checked between press and release, so the menu must open on the press rather than on
        // release.
        assertTrue("menu opens on the press", this.<JPopupMenu>field("rightclickContextMenu").isVisible());
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);

        click("selectallMenuItem");
        assertEquals("deny one\ndeny two", text.getSelectedText());
        click("copyMenuItem");
        assertEquals("deny one\ndeny two", clipboard());

        onEdt(() -> {
            // In "deny one\ndeny two" the newline sits at index 8, so 9 to 13 selects the second
            // "deny", and cutting it leaves " two".
            text.select(9, 13);
            return null;
        });
        click("cutMenuItem");
        assertEquals("deny", clipboard());
        assertEquals("deny one\n two", text.getText());
    }

    @Test
    public void missingListOrSilentServerIsReportedAndTheOthersStay() throws Exception {
        // The Ads list is expected to fail and be reported as a comment line at the top while the
        // spyware blocks still follow it.
        String output = run("iblocklistAdsCheckbox1", "iblocklistSpywareCheckbox");
        assertTrue(output, output.startsWith("! iBlocklist Ads list left out, it could not be read: "));
        assertTrue(output, output.endsWith("\r\naccess-list MyACL deny ip 203.0.113.64 255.255.255.192 any\r\n"
                + "access-list MyACL deny ip 203.0.113.128 255.255.255.192 any\r\n"));
        int closedPort;
        // Binding port 0 and closing the socket yields a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Swapped after the window exists, so this relies on the frame reading the property each
        // time Run is pressed.
        System.setProperty("soltaza.listServer", "http://localhost:" + closedPort);
        try {
            assertTrue(run("emergingCheckbox").startsWith("! Emerging Threats list left out, it could not be read: "));
        } finally {
            // Restored in finally so a failed assertion doesn't leave later tests pointing at the
            // dead port.
            System.setProperty("soltaza.listServer", listServer);
        }
    }

    /**
     * Each name is clicked once, toggling it, so callers pass only boxes that start unselected.
     */
    private String run(String... checkboxes) throws Exception {
        for (String checkbox : checkboxes) {
            click(checkbox);
        }
        click("runButton");
        return this.<JTextArea>field("aclTextarea").getText();
    }

    private void click(String button) throws Exception {
        AbstractButton target = field(button);
        onEdt(() -> {
            target.doClick();
            return null;
        });
    }

    private void setText(String name, String value) throws Exception {
        JTextComponent target = field(name);
        onEdt(() -> {
            target.setText(value);
            return null;
        });
    }

    private static String clipboard() throws Exception {
        return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(String name) throws Exception {
        Field field = SoltaZa_JFrame.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(frame);
    }

    /**
     * invokeAndWait blocks until the task has run on the event thread, and task.get then returns
     * its value or rethrows its exception wrapped in ExecutionException.
     */
    private static <T> T onEdt(Callable<T> job) throws Exception {
        FutureTask<T> task = new FutureTask<>(job);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }
}
