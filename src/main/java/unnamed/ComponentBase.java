package unnamed;

/**
 * Size of a screen item; subclasses set width and height when they are laid out.
 */
public class ComponentBase {
	public int width;
	public int height;

	/**
	 * The height set at layout; 0 before that.
	 */
	public int getHeight() {
		return height;
	}
}
