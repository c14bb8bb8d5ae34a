// Stand-in for the UI toolkit the app was built with: a button made from a command, an lcdui
// ImageItem in button look that sends its command to the screen's listener when pressed.
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;

public class h extends ImageItem implements aj {

	at command;

	public h(at command) {
		super(command.getLabel(), null, Item.LAYOUT_DEFAULT, null, Item.BUTTON);
		this.command = command;
		setDefaultCommand(command);
	}

	/**
	 * Aligns the button; 4 centres it.
	 */
	public void d(int align) {
		setLayout(align == 4 ? Item.LAYOUT_CENTER : Item.LAYOUT_DEFAULT);
	}

	public void a(br icon) {
		setImage(icon.image);
	}

	public void a_13(String text) {
		setLabel(text);
	}
}
