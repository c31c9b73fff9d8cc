/*
 * Starts the real DMidlet headless before each test, keeps the first screen it showed, and waits
 * for the chapter list. Helpers read the current screen through DisplayAccess and fire commands
 * found by label on the current UI, as a soft key would. Screen changes can land later, so waitFor
 * polls. Tests cover the splash and list, exit, the error alert, opening a chapter by SELECT or
 * Buka, paging at both ends, and going back.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/** Starts the real DMidlet in MicroEmulator, headless, and drives it as the soft keys would. */
public class DMidletTest {
    private Displayable first;

    @Before
    public void start() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "DMidlet"});
        // This is read at once, before the splash's two-second timeout, so the splash test can
        // still see the SplashScreen here.
        first = display().getCurrent();
        waitFor(BookListUI.class);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /**
     * Polls up to 100 times at 50 ms, about five seconds. The closing assert turns a timeout into
     * a test failure instead of handing back the wrong screen.
     */
    private static Displayable waitFor(Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 100 && !screen.isInstance(display().getCurrent()); i++) {
            Thread.sleep(50);
        }
        assertTrue(screen.isInstance(display().getCurrent()));
        return display().getCurrent();
    }

    private static String labels() {
        StringBuilder labels = new StringBuilder();
        // getCommandsUI is walked as plain Objects, so each entry is cast to CommandUI to reach
        // its Command.
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            labels.append(((CommandUI) ui).getCommand().getLabel()).append(' ');
        }
        return labels.toString().trim();
    }

    /**
     * Fires the first command whose label matches exactly, through the same commandAction path a
     * key press takes. An unknown label fails and lists the labels present.
     */
    private static void press(String label) {
        Displayable screen = display().getCurrent();
        for (Object ui : display().getCurrentUI().getCommandsUI()) {
            Command command = ((CommandUI) ui).getCommand();
            if (command.getLabel().equals(label)) {
                display().commandAction(command, screen);
                return;
            }
        }
        fail(label + " not among " + labels());
    }

    private static String page() throws InterruptedException {
        // The PageView's only item, at index 0, is the StringItem that holds the page text.
        return ((StringItem) ((PageView) waitFor(PageView.class)).get(0)).getText();
    }

    /**
     * Expected text comes from ContentFetcher itself, so page checks compare against the same file
     * part the midlet shows: chapter n, page p is part p of sntn.txt.
     */
    private static String part(int chapter, int page) {
        return new ContentFetcher().fetchFilePart("snt" + chapter + ".txt", page);
    }

    private static BookListUI openChapter(int chapter) throws InterruptedException {
        BookListUI list = (BookListUI) display().getCurrent();
        // Chapters are 1-based and list indices 0-based, so chapter 16 selects index 15, "Shalat
        // Istisqa".
        list.setSelectedIndex(chapter - 1, true);
        display().commandAction(List.SELECT_COMMAND, list);
        assertEquals(part(chapter, 1), page());
        return list;
    }

    @Test
    public void startShowsSplashThenChapterList() {
        assertTrue(first instanceof SplashScreen);
        List list = (List) display().getCurrent();
        assertEquals(16, list.size());
        assertEquals("Shalat Sunat", list.getString(0));
        assertEquals("Shalat Istisqa", list.getString(15));
        assertTrue(labels().contains("Keluar"));
        assertTrue(labels().contains("Buka"));
    }

    @Test
    public void keluarEndsTheMidlet() throws Exception {
        press("Keluar");
        assertFalse(MIDletBridge.getCurrentMIDlet() instanceof DMidlet);
    }

    @Test
    public void showAlertShowsErrorAndReturns() throws Exception {
        Displayable before = display().getCurrent();
        ((DMidlet) MIDletBridge.getCurrentMIDlet()).showAlert("Galat", "Bab tidak ada");
        Alert alert = (Alert) waitFor(Alert.class);
        assertEquals("Galat", alert.getTitle());
        assertEquals("Bab tidak ada", alert.getString());
        assertEquals(AlertType.ERROR, alert.getType());
        display().commandAction(Alert.DISMISS_COMMAND, alert);
        // Dismissing must return to the very same list instance, not a new one.
        assertSame(before, waitFor(BookListUI.class));
    }

    @Test
    public void selectOpensPageOneOfThatChapter() throws Exception {
        openChapter(16);
        assertTrue(page().startsWith("Shalat Istisqa"));
    }

    @Test
    public void bukaOpensPageOneOfTheSelectedChapter() throws Exception {
        ((BookListUI) display().getCurrent()).setSelectedIndex(1, true);
        press("Buka");
        assertEquals(part(2, 1), page());
        assertTrue(page().startsWith("Shalat Rawatib"));
    }

    @Test
    public void setelahGoesForwardAndStaysOnLastPage() throws Exception {
        openChapter(6);
        // Chapter 6 has two pages, so a second Setelah leaves page 2 on screen.
        press("Setelah");
        assertEquals(part(6, 2), page());
        press("Setelah");
        assertEquals(part(6, 2), page());
        press("Sebelum");
        assertEquals(part(6, 1), page());
    }

    @Test
    public void sebelumGoesBackAndStaysOnPageOne() throws Exception {
        openChapter(6);
        press("Setelah");
        press("Sebelum");
        assertEquals(part(6, 1), page());
        // On page 1, Sebelum leaves the page unchanged.
        press("Sebelum");
        assertEquals(part(6, 1), page());
        press("Setelah");
        assertEquals(part(6, 2), page());
    }

    @Test
    public void kembaliReturnsToTheList() throws Exception {
        BookListUI list = openChapter(3);
        press("Kembali");
        assertSame(list, waitFor(BookListUI.class));
    }
}
