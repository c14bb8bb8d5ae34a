// Stand-in for the UI toolkit the app was built with: a command with a label, handed on as the
// lcdui Command that it is.
import javax.microedition.lcdui.Command;

public class at extends Command {

	public at(String label) {
		super(label, Command.SCREEN, 1);
	}
}
