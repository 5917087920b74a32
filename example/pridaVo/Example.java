// Does the AnyLogic model's part, which is absent here: it builds the berths, quay cranes, yards and
// trucks, creates Init and State, and calls them as the model does when trucks reach decisions.
package pridaVo;

import com.anylogic.engine.markup.Network;
import com.anylogic.engine.markup.OverheadCrane;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

/**
 * Arguments: the task file, then optionally a number N of random ships, then optionally a seed.
 */
public class Example {
	public static void main(String[] args) {
		boolean fixRandom = args.length > 2;
		Random R = fixRandom ? new Random(Long.parseLong(args[2])) : new Random();

		// Yards 0 and 1 export, 2 import, 3 special. The first two bays hold double piles; the
		// capacity counts the single piles only, so a forty-foot container always finds a slot.
		ArrayList<Yard> yards = new ArrayList<Yard>();
		String[] names = { "E0", "E1", "I0", "S0" };
		for (int i = 0; i < names.length; i++) {
			Yard y = new Yard(i, names[i], 20, 8, 5, 18 * 8 * 5, i != 2, i == 3, 2);
			y.craneBayPosition = y.bayAmount / 2;
			yards.add(y);
		}

		// The berths follow the ships, so they are added once Init has built them.
		ArrayList<Berth> berthes = new ArrayList<Berth>();
		Init init = new Init(berthes, yards, args[0], fixRandom, R);
		for (Ship s : init.ships) {
			System.out.println("Ship " + s.index + " " + s.name);
			for (Pile p : s.unloadBlock.values())
				for (Container c : p.containerPiles.get(0))
					System.out.println("  unload bay " + c.bay + " stack " + c.stack + " layer " + c.layer
							+ " to yard " + c.desYardInTaskFile);
			for (Container c : s.toBeLoadedContainers)
				System.out.println("  load from " + c.source.name + " bay " + c.bay + " stack " + c.stack
						+ " layer " + c.layer);
		}
		if (args.length > 1) {
			init.ships = init.createShipsRandomly(Integer.parseInt(args[1]));
			for (Ship s : init.ships) {
				int unload = 0;
				for (Pile p : s.unloadBlock.values())
					unload += p.containerPiles.get(0).size();
				TreeMap<String, Integer> from = new TreeMap<String, Integer>();
				for (Container c : s.toBeLoadedContainers)
					from.merge(c.source.name, 1, Integer::sum);
				System.out.println("Random ship " + s.index + ": " + unload + " unload, "
						+ s.toBeLoadedContainers.size() + " load from " + from);
			}
		}

		// One berth of four quay cranes a ship: two unload (type 0), then two load (type 1).
		ArrayList<QueyCrane> queyCranes = new ArrayList<QueyCrane>();
		for (int b = 0; b < init.ships.size(); b++) {
			Berth berth = new Berth();
			for (int k = 0; k < 4; k++) {
				OverheadCrane oc = new OverheadCrane();
				oc.elapsedTime = 3600;
				oc.busyTime = 400 * (k + 1);
				QueyCrane qc = new QueyCrane(queyCranes.size(), k < 2 ? 0 : 1, oc);
				queyCranes.add(qc);
				if (qc.type == 1)
					berth.loadCraneList.add(qc);
			}
			berthes.add(berth);
		}
		// Cranes stand along the quay, yards behind it; rows and columns are cranes, then yards.
		int n = queyCranes.size() + yards.size();
		int[][] matrix = new int[n][n];
		for (int i = 0; i < n; i++)
			for (int j = 0; j < n; j++)
				matrix[i][j] = Math.abs(x(i, queyCranes.size()) - x(j, queyCranes.size()))
						+ (i < queyCranes.size() == j < queyCranes.size() ? 0 : 100);

		// Trucks for ship 0's first load containers: two queue at their yard, one drives from the
		// berth to its yard, one has its container and heads for its crane.
		Berth berth = berthes.get(0);
		ArrayList<Truck> trucks = new ArrayList<Truck>();
		for (int i = 0; i < 4; i++) {
			Container c = init.ships.get(0).toBeLoadedContainers.get(i);
			QueyCrane qc = berth.loadCraneList.get(i % 2);
			Task task = new Task(c, qc);
			qc.currentTaskList.add(task);
			qc.taskRemain++;
			qc.currentWorkingTruckAmount++;
			Truck t = new Truck(i == 2 ? berth : c.source, task);
			if (i < 2)
				c.source.queuingTrucks.add(t);
			else if (i == 2)
				c.source.headingTrucks.add(t);
			else
				qc.headingTruckAmount++;
			trucks.add(t);
		}

		State state = new State(trucks, queyCranes, new ArrayList<Double>(), matrix, init.ships.size());
		state.updateTruckDispatchingState(trucks.get(2), new Network());
		state.showInfo(trucks.get(2));
		Yard y = trucks.get(0).task.container.source;
		state.updateYardCraneSchedulingState(y);
		state.showCraneSchedulingState(y);
	}

	// position along the quay of matrix row i: a crane every 20, a yard every 40
	static int x(int i, int craneAmount) {
		return i < craneAmount ? 20 * i : 40 * (i - craneAmount);
	}
}
