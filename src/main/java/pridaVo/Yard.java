/*
 * A yard's full pile grid, built once in the constructor, plus the counters and truck lines that
 * State reads when it schedules the yard crane.
 */
package pridaVo;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.Stack;
import java.util.TreeMap;

/**
 * A yard block of bayAmount x stackAmount piles keyed (bay, stack). Bays 0 to doublePileBayAmount-1
 * hold double piles, the rest single piles.
 */
public class Yard implements Serializable {
	public int index;
	public String name;
	public int bayAmount;
	public int stackAmount;
	public int layerLimit;
	public int capacity;
	/**
	 * Rises as ships reserve load containers here: two load rows give 2, and two random ships of
	 * 200 containers each give 400.
	 */
	public int reservedAmount;
	public boolean isExport;
	public boolean ifSpecialYard;
	public TreeMap<TwoDPoint, Pile> block = new TreeMap<TwoDPoint, Pile>();
	/**
	 * Trucks waiting at the yard, in order; State reads their tasks in this order and counts them
	 * as the queue length.
	 */
	public LinkedList<Truck> queuingTrucks = new LinkedList<Truck>();
	public LinkedList<Truck> headingTrucks = new LinkedList<Truck>();
	/**
	 * Bay where the yard crane stands; a truck's crane move is the gap in bays, so with the crane
	 * at bay 10, trucks at bays 4 and 13 give 6 and 3.
	 */
	public int craneBayPosition;
	private static final long serialVersionUID = 1L;

	public Yard(int index, String name, int bayAmount, int stackAmount, int layerLimit, int capacity,
			boolean isExport, boolean ifSpecialYard, int doublePileBayAmount) {
		this.index = index;
		this.name = name;
		this.bayAmount = bayAmount;
		this.stackAmount = stackAmount;
		this.layerLimit = layerLimit;
		this.capacity = capacity;
		this.isExport = isExport;
		this.ifSpecialYard = ifSpecialYard;
		// Every (bay, stack) in range gets a pile here; a double pile's second stack, index 1, is
		// the side that pile0or1 names.
		for (int bay = 0; bay < bayAmount; bay++) {
			for (int stack = 0; stack < stackAmount; stack++) {
				Pile pile = new Pile(bay < doublePileBayAmount);
				pile.containerPiles.add(new Stack<Container>());
				if (pile.isDoublePile)
					pile.containerPiles.add(new Stack<Container>());
				block.put(new TwoDPoint(bay, stack), pile);
			}
		}
	}
}
