// Stand-in for the UI toolkit the app was built with: an image.
import javax.microedition.lcdui.Image;

public class br {

	Image image;

	public static br b(Image image) {
		br icon = new br();
		icon.image = image;
		return icon;
	}
}
