// Stand-in for the UI toolkit the app was built with: the event that hands a chosen command to an ax.
public class ak {

	private at command;

	ak(at command) {
		this.command = command;
	}

	public at a_2() {
		return command;
	}
}
