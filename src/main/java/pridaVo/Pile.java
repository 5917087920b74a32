package pridaVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Stack;

/**
 * The containers at one slot: one stack for a single pile, two side by side for a double pile.
 */
public class Pile implements Serializable {
	public boolean isDoublePile;
	public ArrayList<Stack<Container>> containerPiles = new ArrayList<Stack<Container>>();
	private static final long serialVersionUID = 1L;

	public Pile(boolean isDoublePile) {
		this.isDoublePile = isDoublePile;
	}
}
