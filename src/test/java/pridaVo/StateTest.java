/*
 * Checks the arrays State fills for a truck-dispatch decision and for a yard-crane decision, using
 * eight quay cranes in two berths, three yards and a matrix whose entries show their own row and
 * column.
 */
package pridaVo;

import static org.junit.Assert.*;

import com.anylogic.engine.markup.Network;
import com.anylogic.engine.markup.OverheadCrane;

import java.util.ArrayList;

import org.junit.Test;

public class StateTest {
	// two ships: cranes 0..7, berth b loads with cranes 4b+2 and 4b+3, yards in rows 8 to 10
	ArrayList<QueyCrane> cranes = new ArrayList<QueyCrane>();
	ArrayList<Berth> berthes = new ArrayList<Berth>();
	ArrayList<Yard> yards = InitTest.yards();
	int[][] matrix = new int[11][11];

	public StateTest() {
		for (int i = 0; i < 8; i++) {
			cranes.add(new QueyCrane(i, i % 4 < 2 ? 0 : 1, new OverheadCrane()));
			if (i % 4 == 0)
				berthes.add(new Berth());
			if (i % 4 >= 2)
				berthes.get(i / 4).loadCraneList.add(cranes.get(i));
		}
		// Each entry is 100*i + j, so 602 reads as row 6, column 2; rows 0 to 7 are cranes, rows 8
		// to 10 are yards.
		for (int i = 0; i < 11; i++)
			for (int j = 0; j < 11; j++)
				matrix[i][j] = 100 * i + j;
	}

	/**
	 * Builds a 40-foot export container at the given bay and adds its task to the crane's list and
	 * taskRemain, without queuing the truck anywhere.
	 */
	Truck truck(Object at, QueyCrane to, int bay) {
		Container c = new Container(40, false, true, false);
		c.bay = bay;
		Task task = new Task(c, to);
		to.currentTaskList.add(task);
		to.taskRemain++;
		return new Truck(at, task);
	}

	@Test
	public void dispatchingStateReadsTheTrucksRowAndTheCranes() {
		Truck atBerth = truck(berthes.get(1), cranes.get(2), 0);
		Truck atYard = truck(yards.get(1), cranes.get(2), 0);
		cranes.get(2).queuingTrucks.add(atYard);
		cranes.get(2).crane.busyTime = 30;
		cranes.get(2).crane.elapsedTime = 120;
		cranes.get(2).headingTruckAmount = 1;
		cranes.get(5).endUtilization = 0.75;
		cranes.get(5).crane.busyTime = 1;
		State s = new State(new ArrayList<Truck>(), cranes, new ArrayList<Double>(), matrix, 2);

		s.updateTruckDispatchingState(atBerth, new Network());
		// A truck at berth 1 takes the row of that berth's first load crane, 4*1+2 = 6, so its
		// distances are row 6 across the eight cranes.
		assertEquals(6, s.getTruckCurrentPositionIndex(atBerth));
		assertArrayEquals(new double[] { 600, 601, 602, 603, 604, 605, 606, 607 }, s.truckToQCDistance, 0);
		// Crane 2 holds both trucks' tasks and has one truck queuing and one heading.
		assertArrayEquals(new int[] { 0, 0, 2, 0, 0, 0, 0, 0 }, s.qcRemainTaskAmount);
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0, 0, 0, 0 }, s.qcTruckQueueLength);
		assertArrayEquals(new int[] { 0, 0, 1, 0, 0, 0, 0, 0 }, s.headingToQCAmount);
		// Crane 2's live figure is 30/120 = 0.25; crane 5 reports its endUtilization of 0.75 even
		// though its crane has busy time; crane 0 has no elapsed time and reads 0.
		assertEquals(0.25, s.qcUtilization[2], 0);
		assertEquals(0.75, s.qcUtilization[5], 0);
		assertEquals(0, s.qcUtilization[0], 0);

		s.updateTruckDispatchingState(atYard, new Network());
		// A truck at yard 1 takes row 8+1 = 9, so its distance to crane 0 is 900.
		assertEquals(900, s.truckToQCDistance[0], 0);
	}

	@Test
	public void yardCraneStateFollowsTheQueueOrder() {
		Yard y = yards.get(0);
		y.craneBayPosition = 10;
		// This unqueued truck's task goes first on crane 3's list, which puts first's task second
		// there.
		truck(y, cranes.get(3), 0);
		Truck first = truck(y, cranes.get(3), 4);
		Truck second = truck(y, cranes.get(6), 13);
		y.queuingTrucks.add(first);
		y.queuingTrucks.add(second);
		y.headingTrucks.add(truck(berthes.get(0), cranes.get(6), 0));
		State s = new State(new ArrayList<Truck>(), cranes, new ArrayList<Double>(), matrix, 2);

		s.updateYardCraneSchedulingState(y);
		// With the yard crane at bay 10, trucks at bays 4 and 13 give moves of 6 and 3.
		assertArrayEquals(new int[] { 6, 3 }, s.qcMoveDistance);
		// These match each queued truck's place in its crane's task list: first's task is at index
		// 1 on crane 3, second's at index 0 on crane 6.
		assertArrayEquals(new int[] { 1, 0 }, s.taskPriority);
		// Yard 0 is row 8, so the entries are row 8 at the crane columns 3 and 6.
		assertArrayEquals(new double[] { 803, 806 }, s.truckToTargetQCDistance, 0);
		assertEquals(2, s.yardQueueLength);
		assertEquals(1, s.headingToYardAmount);
	}
}
