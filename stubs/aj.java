// Stand-in for the UI toolkit the app was built with: what can be placed on a screen. Each one is
// an lcdui Item.
public interface aj {
}
