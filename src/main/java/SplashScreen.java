import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Shows the app's name at once and hands over to the next screen by itself after two seconds.
 */
public class SplashScreen extends Alert {
    public SplashScreen(Display display, Displayable next) {
        super("Shalat Sunat", "Shalat Sunat", null, null);
        setTimeout(2000);
        display.setCurrent(this, next);
    }
}
