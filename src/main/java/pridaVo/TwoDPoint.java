package pridaVo;

import java.io.Serializable;

/**
 * A (bay, stack) slot of a block; ordered by the first coordinate, then the second.
 */
public class TwoDPoint implements Comparable<TwoDPoint>, Serializable {
	public int x;
	public int y;
	private static final long serialVersionUID = 1L;

	public TwoDPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public int compareTo(TwoDPoint o) {
		return x != o.x ? Integer.compare(x, o.x) : Integer.compare(y, o.y);
	}
}
