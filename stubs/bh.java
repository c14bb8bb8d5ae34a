// Stand-in for the UI toolkit the app was built with: a transition between screens. lcdui draws
// none.
public class bh {

	public static bh a(int millis) {
		return new bh();
	}
}
