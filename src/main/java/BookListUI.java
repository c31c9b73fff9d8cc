/*
 * Builds the main menu: an implicit list of sixteen prayer titles, each drawn with one icon loaded
 * once from the resource root. Commands from the list go to the midlet passed in, which turns the
 * selected position into a chapter file to open.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class BookListUI extends List {
    private DMidlet mdakwah;
    private Command exitCommand;
    private Command cmBack;
    private Command cmHelp;
    private Display display;
    private Alert response;
    private Alert help;
    private Image im;
        
    public BookListUI(DMidlet midlet) {
        super("Shalat Sunat", List.IMPLICIT);

        try {
           im = Image.createImage("/new.png");
         } catch (Exception e){
           // A missing or unreadable icon leaves im null, so the entries are appended as text
           // only.
           im = null;
           System.out.println(e);
         }
        
        // Append order fixes each entry's index, and the midlet opens file number index plus one,
        // so reordering here changes which text each title opens.
        append("Shalat Sunat",  im);
        append("Shalat Rawatib",  im);
        append("Shalat Tahyt.Wudlu",  im);
        append("Shalat Istikharah",  im);
        append("Shalat Mutlaq",  im);
        append("Shalat Dhuha",  im);
        append("Shalat Tahyt.Masjid",  im);
        append("Shalat Tahajud",  im);
        append("Shalat Hajat",  im);
        append("Shalat Awwabin",  im);
        append("Shalat Tasbih",  im);
        append("Shalat Taubat",  im);
        append("Shalat Tarawih",  im);
        append("Shalat Ied",  im);
        append("Shalat Gerhana",  im);
        append("Shalat Istisqa",  im);
            
        // Set up this UI to listen to command events
        setCommandListener(midlet);        
    }       
}
