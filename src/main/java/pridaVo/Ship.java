/*
 * A ship's plan: unload and load blocks of piles keyed (bay, stack) with their sizes and layer
 * limit, the yard containers it will load, and colours for its 40-foot and 20-foot containers.
 */
package pridaVo;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.TreeMap;

public class Ship implements Serializable {
	public int index;
	public String name;
	public int loadBayAmount;
	public int loadStackAmount;
	public int unloadBayAmount;
	public int unloadStackAmount;
	public int layerLimit;
	public TreeMap<TwoDPoint, Pile> loadBlock;
	/**
	 * In the tests, unload containers sit at bays 11 to 21, and each pile's first stack lists them
	 * bottom up, starting at layer 0.
	 */
	public TreeMap<TwoDPoint, Pile> unloadBlock;
	/**
	 * Each entry also stays in its yard pile, reached through source and (bay, stack, layer), and
	 * is counted in that yard's reservedAmount.
	 */
	public ArrayList<Container> toBeLoadedContainers;
	/**
	 * Set by ship index: ship 0 gets red and dodger blue, ship 1 yellow and brown.
	 */
	public Color container40Color;
	public Color container20Color;
	private static final long serialVersionUID = 1L;

	public Ship(int index, String name, int loadBayAmount, int loadStackAmount, int unloadBayAmount,
			int unloadStackAmount, int layerLimit, TreeMap<TwoDPoint, Pile> loadBlock,
			TreeMap<TwoDPoint, Pile> unloadBlock, ArrayList<Container> toBeLoadedContainers) {
		this.index = index;
		this.name = name;
		this.loadBayAmount = loadBayAmount;
		this.loadStackAmount = loadStackAmount;
		this.unloadBayAmount = unloadBayAmount;
		this.unloadStackAmount = unloadStackAmount;
		this.layerLimit = layerLimit;
		this.loadBlock = loadBlock;
		this.unloadBlock = unloadBlock;
		this.toBeLoadedContainers = toBeLoadedContainers;
	}
}
