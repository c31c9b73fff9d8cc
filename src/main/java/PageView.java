import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Shows one page of a chapter's text; its commands reach the midlet's commandAction.
 */
public class PageView extends Form {
    private StringItem content;

    public PageView(DMidlet midlet) {
        super("Shalat Sunat");
        content = new StringItem(null, "");
        append(content);
        setCommandListener(midlet);
    }

    public void setContentPage(String text) {
        content.setText(text);
    }
}
