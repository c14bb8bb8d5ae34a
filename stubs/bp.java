// Stand-in for the UI toolkit the app was built with: a dialog, an lcdui Alert with the text of its
// "Center" item, shown for its timeout.
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

public class bp extends Alert {

	private bo layout;

	public bp(String title) {
		super(title);
	}

	public void a(bo layout) {
		this.layout = layout;
	}

	public void a(Object constraint, aj item) {
		layout.put(constraint, item);
	}

	/**
	 * The app sets it to 0 and says no more of it; an Alert has nothing that it sets.
	 */
	public void m(int value) {
	}

	public void a(long millis) {
		setTimeout((int) millis);
	}

	/**
	 * Shows the dialog and returns once its timeout has passed.
	 */
	public void y() {
		setString(((StringItem) layout.get("Center")).getText());
		ab.display.setCurrent(this);
		try {
			Thread.sleep(getTimeout());
		} catch (InterruptedException e) {
			// the dialog ends early
		}
	}
}
