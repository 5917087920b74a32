/*
 * A quay crane's state that State reads when dispatching trucks: its type, its tasks and their
 * count, the trucks queuing at it and heading to it, and its utilization.
 */
package pridaVo;

import com.anylogic.engine.markup.OverheadCrane;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * A quay crane; index is its row and column in State.matrix.
 */
public class QueyCrane implements Serializable {
	public int index;
	public int type;
	public OverheadCrane crane;
	/**
	 * Callers keep this in step with currentTaskList, adding a task and incrementing it together.
	 */
	public int taskRemain;
	public double endUtilization;
	public int currentWorkingTruckAmount;
	public int headingTruckAmount;
	public LinkedList<Truck> queuingTrucks = new LinkedList<Truck>();
	public ArrayList<Task> currentTaskList = new ArrayList<Task>();
	private static final long serialVersionUID = 1L;

	public QueyCrane(int index, int type, OverheadCrane crane) {
		this.index = index;
		this.type = type;
		this.crane = crane;
	}
}
