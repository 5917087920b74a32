/*
 * One container: its size, import, export and special flags, its (bay, stack, layer) slot in
 * block, the yard it leaves from and the yard number the task file gives it.
 */
package pridaVo;

import java.io.Serializable;
import java.util.TreeMap;

public class Container implements Serializable {
	public int size;
	public boolean isImport;
	public boolean isExport;
	public boolean ifSpecial;
	public int bay;
	public int stack;
	public int layer;
	// which side of a double pile holds it
	public int pile0or1;
	/**
	 * The block that holds its pile, so the pile is block.get(new TwoDPoint(bay, stack)).
	 */
	public TreeMap<TwoDPoint, Pile> block;
	public Yard source;
	public int desYardInTaskFile;
	private static final long serialVersionUID = 1L;

	public Container(int size, boolean isImport, boolean isExport, boolean ifSpecial) {
		this.size = size;
		this.isImport = isImport;
		this.isExport = isExport;
		this.ifSpecial = ifSpecial;
	}
}
