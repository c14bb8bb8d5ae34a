// Stand-in for the UI toolkit the app was built with: read-only text, shown by an lcdui StringItem.
import javax.microedition.lcdui.StringItem;

public class ar extends StringItem implements aj {

	public ar(String text) {
		super(null, text);
	}

	/**
	 * A text area of rows, columns and constraints; a StringItem sizes itself to its text.
	 */
	public ar(int rows, int columns, int constraints) {
		super(null, null);
	}

	/**
	 * A StringItem is never editable.
	 */
	public void a(boolean editable) {
	}

	public void a_13(String text) {
		setText(text);
	}
}
