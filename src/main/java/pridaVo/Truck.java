/*
 * Pairs a truck's position with its task; State maps the position to a row of its distance matrix.
 */
package pridaVo;

import java.io.Serializable;

public class Truck implements Serializable {
	// a Berth or a Yard
	public Object currentLocation;
	public Task task;
	private static final long serialVersionUID = 1L;

	public Truck(Object currentLocation, Task task) {
		this.currentLocation = currentLocation;
		this.task = task;
	}
}
