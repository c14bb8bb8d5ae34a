// Stand-in for the UI toolkit the app was built with: binds the toolkit to the MIDlet's lcdui Display.
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ab {

	static Display display;

	public static void a(MIDlet midlet) {
		display = Display.getDisplay(midlet);
	}
}
