package unnamed;

/**
 * A cell of the map: column x, row y.
 */
public final class Target {
	public int x;
	public int y;

	/**
	 * Column comes first here, while map cells are indexed row first, as cells[y][x].
	 */
	public Target(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
