/*
 * Runs the prayer guide. On first start it creates the splash object with the display and the book
 * list. Selecting a list entry opens page 1 of the resource "snt<chapter>.txt" in the page view.
 * Next and previous step a shared page counter and fetch that part through ContentFetcher, undoing
 * the step when the fetch returns empty.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class DMidlet
    extends MIDlet
    implements CommandListener {

  private Display display;

  private Command exitCommand;
  private Command playCommand;
  private Command closeCommand;
  private Command replayCommand;
  private Command backCommand;
  private Command prevCommand;
  private Command nextCommand;
 
  private BookListUI bookListUI;
  private PageView pageView;
  private ContentFetcher fetcher;
  /**
   * Both counters are 1-based: chapter is the list index plus one, and page matches parseToken's
   * numbering.
   */
  private int chapter = 1;
  private int page = 1;
  // prefix for files
  private String filePrefix = "snt";

  /**
   * Constructor creates GUI components and event listeners.
   */
  public DMidlet() {
    exitCommand = new Command("Keluar", Command.EXIT, 2);
    playCommand = new Command("Buka", Command.SCREEN, 1);
    backCommand = new Command("Kembali", Command.SCREEN, 1);
    nextCommand = new Command("Setelah", Command.SCREEN, 1);
    prevCommand = new Command("Sebelum", Command.SCREEN, 1);


    bookListUI = new BookListUI(this);
    bookListUI.addCommand(exitCommand);
    bookListUI.addCommand(playCommand);
     
    
    pageView = new PageView(this);
    pageView.addCommand(nextCommand);
    pageView.addCommand(prevCommand);
    pageView.addCommand(backCommand);
    
    fetcher = new ContentFetcher();
  }

  protected void startApp() throws MIDletStateChangeException {
    // startApp runs again after a pause, so the null check keeps the splash from being created
    // more than once.
    if(display == null){
        initMIDlet();
    }
  }

  private void initMIDlet() {
    display = Display.getDisplay(this);
    new SplashScreen( display, bookListUI);
    
  }
  private void setChapter(int chapter){
    this.chapter = chapter;
  }
  private void setPage(int page){
    this.page = page;
  }

  public void pauseApp() {
  }

  public void destroyApp(boolean unconditional) {
  }

  public void commandAction(Command c, Displayable s) {
    if (c == exitCommand) {
      // notifyDestroyed does not call destroyApp itself, hence the explicit call before it.
      destroyApp(false);
      notifyDestroyed();
    } else if (c == playCommand) {
      // show the first page of the selected chapter
      setChapter(bookListUI.getSelectedIndex() + 1);
      setPage(1);
      pageView.setContentPage(fetcher.fetchFilePart(filePrefix + chapter + ".txt"
        , page));
      display.setCurrent(pageView);
    } else if (c == backCommand) {
        display.setCurrent(bookListUI);
    } else if (c == closeCommand) {
      display.setCurrent(bookListUI);
    } else if (c == nextCommand) {
      setPage(page+1);
      String oEntry = fetcher.fetchFilePart(filePrefix + chapter + ".txt"
        , page);
      // != compares references; it matches because parseToken returns the "" literal for a missing
      // part, and equal literals are one object. On page 3 of a three-part file, Setelah sets page
      // 4, gets "", and page drops back to 3 with the view unchanged.
      if (oEntry != "") 
        pageView.setContentPage(oEntry);
      else page--;
      display.setCurrent(pageView);
    } else if (c == prevCommand) {
      // Sebelum on page 1 asks for part 0, which parseToken answers with "", so page returns to 1.
      setPage(page-1);
      String oEntry = fetcher.fetchFilePart(filePrefix + chapter + ".txt"
        , page);
      if (oEntry != "") 
        pageView.setContentPage(oEntry);
      else page++;
      display.setCurrent(pageView);
    } else {
      // Reached by the list's own select action, since an implicit list delivers
      // List.SELECT_COMMAND; it opens the chosen chapter just as Buka does.
      setChapter(bookListUI.getSelectedIndex() + 1);
      setPage(1);
      pageView.setContentPage(fetcher.fetchFilePart(filePrefix + chapter + ".txt"
        , page));
        display.setCurrent(pageView);
    }
  }

  public void showAlert(String title, String message) {
    Alert al = new Alert(title, message, null, AlertType.ERROR);

    // Showing an Alert this way returns to the previously current screen once the alert is
    // dismissed.
    display.setCurrent(al);
  }
}
