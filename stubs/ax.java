// Stand-in for the UI toolkit the app was built with: the listener that receives every command of
// a screen.
public interface ax {

	void actionPerformed(ak e);
}
