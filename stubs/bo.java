// Stand-in for the UI toolkit the app was built with: a border layout. What stands "North",
// "Center" and "South" is shown top to bottom in that order.
import java.util.Hashtable;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;

public class bo extends Hashtable {

	void appendTo(Form form) {
		String[] order = { "North", "Center", "South" };
		for (int i = 0; i < order.length; i++) {
			if (get(order[i]) != null) {
				form.append((Item) get(order[i]));
			}
		}
	}
}
