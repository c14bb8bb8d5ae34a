// Stand-in for the UI toolkit the app was built with: a screen, an lcdui Form that hands every
// command of its own and of its buttons to one ax.
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

public class bm extends Form implements CommandListener, ItemCommandListener {

	private bo layout;
	private ax listener;

	public bm(String title) {
		super(title);
	}

	/**
	 * lcdui draws no transitions.
	 */
	public void a(bh transition) {
	}

	public void a(bo layout) {
		this.layout = layout;
	}

	public void a(Object constraint, aj item) {
		layout.put(constraint, item);
	}

	public void f(at command) {
		addCommand(command);
	}

	public void a(ax listener) {
		this.listener = listener;
		setCommandListener(this);
	}

	/**
	 * Shows the screen. A button's command stands among the screen's commands too, since the phone
	 * may not let an item be focused.
	 */
	public void y() {
		layout.appendTo(this);
		for (int i = 0; i < size(); i++) {
			if (get(i) instanceof h) {
				addCommand(((h) get(i)).command);
				get(i).setItemCommandListener(this);
			}
		}
		ab.display.setCurrent(this);
	}

	public void commandAction(Command c, Displayable d) {
		listener.actionPerformed(new ak((at) c));
	}

	public void commandAction(Command c, Item item) {
		commandAction(c, this);
	}
}
