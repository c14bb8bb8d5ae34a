// Stand-in for the UI toolkit the app was built with: the one UI manager, which installs a theme.
// lcdui draws every screen in the phone's own look, so the theme's properties go unused.
import java.util.Hashtable;

public class ag {

	private static ag manager = new ag();

	public static ag a() {
		return manager;
	}

	public void a(Hashtable theme) {
	}
}
