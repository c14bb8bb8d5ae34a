// Stand-in for the UI toolkit the app was built with: the one UI manager, holding the installed
// theme's properties. lcdui draws every screen in the phone's own look.
import java.util.Hashtable;

public class ag {

	private static ag manager = new ag();
	Hashtable theme;

	public static ag a() {
		return manager;
	}

	public void a(Hashtable theme) {
		this.theme = theme;
	}
}
