/*
 * Collects numeric state features for two decisions in the simulation: sending a truck to a quay
 * crane and ordering trucks queued at a yard. It keeps the truck list, the crane list and a
 * distance matrix whose rows and columns index quay cranes first and then yards. The update
 * methods overwrite the feature arrays from the current crane, truck and yard objects, and the
 * show methods print them, so each show call should follow its update.
 */
package pridaVo;

import com.anylogic.engine.markup.Network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;

public class State implements Serializable{
	public ArrayList<Truck> trucks;
	public ArrayList<QueyCrane> queyCranes;
	public int shipAmount;
	public int portNum;
	public int[][] matrix;
	public boolean isDone=false;
	public double[] truckToQCDistance;
	public int[] qcRemainTaskAmount;
	public int[] qcTruckQueueLength;
	public double[] qcUtilization;
	public int[] currentWorkingTruckAmount;
	public int[] headingToQCAmount;

	//qc part
	public ArrayList<Double> taskOperationTimes;
	public int[] qcTypes;

	//yard part
	int[] qcMoveDistance;
	int[] taskPriority;
	double[] truckToTargetQCDistance;
	int yardQueueLength;
	int headingToYardAmount;
	private static final long serialVersionUID = 1L;

	
	public State(ArrayList<Truck> trucks, ArrayList<QueyCrane> queyCranes,ArrayList<Double> taskOperationTimes,int[][] matrix,int shipAmount) {
		this.trucks = trucks;
		this.queyCranes = queyCranes;
		this.taskOperationTimes=taskOperationTimes;
		this.matrix=matrix;
		this.shipAmount=shipAmount;

		// qc state array initialization
		int queyCraneAmount=shipAmount*4;
		truckToQCDistance = new double[queyCraneAmount];
		qcRemainTaskAmount = new int[queyCraneAmount];
		qcTruckQueueLength = new int[queyCraneAmount];
		qcUtilization = new double[queyCraneAmount];
		currentWorkingTruckAmount = new int[queyCraneAmount];
		headingToQCAmount=new int[queyCraneAmount];
		qcTypes = new int[queyCraneAmount];

		for(int i=0;i<queyCraneAmount;i++) {
			QueyCrane qc=queyCranes.get(i);
			qcTypes[i] = qc.type;
		}
	}
	
	public int getTruckCurrentPositionIndex(Truck t) {
		int truckCurrentPositionIndex;
		if(t.currentLocation instanceof Berth) {
			Berth b=(Berth) t.currentLocation;
			// A truck at a berth is placed at the matrix index of that berth's first load crane.
			truckCurrentPositionIndex=b.loadCraneList.get(0).index;
		}
		else {
			Yard y=(Yard) t.currentLocation;
			// Yard positions follow the cranes in the matrix, e.g. with 8 cranes, yard index 2
			// maps to row 10.
			truckCurrentPositionIndex=y.index+queyCranes.size();
		}
		return truckCurrentPositionIndex;
	}
	
	///////////////// Dispatch part//////////////////////////
	public void updateTruckDispatchingState(Truck t, Network net) {
		int truckCurrentPositionIndex=getTruckCurrentPositionIndex(t);
		int queyCraneAmount=shipAmount*4;
		// Each entry i describes crane i as seen from the truck's current matrix row.
		for(int i=0;i<queyCraneAmount;i++) {
			QueyCrane qc=queyCranes.get(i);
			truckToQCDistance[i]=matrix[truckCurrentPositionIndex][qc.index];
			qcRemainTaskAmount[i]=qc.taskRemain;
			qcTruckQueueLength[i]=qc.queuingTrucks.size();

			if(qc.taskRemain==0)  // endUtilization works when operation ends
			{
				qcUtilization[i]=qc.endUtilization;
			}
			else {
				qcUtilization[i]=qc.crane.getUtilization();
			}

			currentWorkingTruckAmount[i]=qc.currentWorkingTruckAmount;
			headingToQCAmount[i]=qc.headingTruckAmount;
		}
	}

	


	//////////////////YC Part//////////////////////////
	public void updateYardCraneSchedulingState(Yard y) {
		LinkedList<Truck> queuingTrucks=y.queuingTrucks;
		int size = queuingTrucks.size();
		// Fresh arrays sized to the current queue replace the previous ones, so each entry lines
		// up with the truck at the same queue position.
		int[] qcMoveDistance = new int[size];
		int[] taskPriority = new int[size];
		double[] truckToTargetQCDistance = new double[size];
		for(int truck=0;truck<size;truck++) {
			Truck t = queuingTrucks.get(truck);
			// Travel in bays between the yard crane and the truck's container, e.g. crane at bay 3
			// and container at bay 7 give 4.
			qcMoveDistance[truck]=Math.abs(y.craneBayPosition-t.task.container.bay);
			QueyCrane targetQC = t.task.desCrane;
			// Priority is the task's position in the target quay crane's task list, with lower
			// values coming earlier; a task missing from that list stops the program.
			taskPriority[truck]=targetQC.currentTaskList.indexOf(t.task);
			if (taskPriority[truck]==-1){
				System.out.println("QC task list fail to contain task");
				System.exit(-1);
			}
			truckToTargetQCDistance[truck] = matrix[getTruckCurrentPositionIndex(t)][targetQC.index];
		}
		yardQueueLength = size; //整数
		headingToYardAmount = y.headingTrucks.size(); //整数

		// These package-private fields are written only here, so showCraneSchedulingState reads
		// null arrays until this has run at least once.
		this.qcMoveDistance=qcMoveDistance;
		this.taskPriority=taskPriority;
		this.truckToTargetQCDistance=truckToTargetQCDistance;
	}

	public void showCraneSchedulingState(Yard y) {
		System.out.println("--------------------------------------------------------");
		System.out.println(y.name);
		System.out.println("Queue Length: "+this.yardQueueLength);
		System.out.println("Heading Amount: "+this.headingToYardAmount);
		System.out.print("Distance to QC: ");
		for (double dis : this.truckToTargetQCDistance){
			System.out.print(dis+" ");
		}
		System.out.println();
		System.out.print("Task Priority: ");
		for (int tp : this.taskPriority){
			System.out.print(tp+" ");
		}
		System.out.println();
		System.out.print("Move Distance: ");
		for (int md : this.qcMoveDistance){
			System.out.print(md+" ");
		}
		System.out.println();
	}
	/**
	 * Prints the dispatching features, which hold the values from the most recent
	 * updateTruckDispatchingState call, not values recomputed for this truck; only its position
	 * index is recomputed.
	 */
	public void showInfo(Truck t){
		System.out.println("--------------------------------------------------------");
		System.out.println("Truck Current Position Index: ");	
		System.out.println(getTruckCurrentPositionIndex(t));
		System.out.println("Truck to QC Distance:");
		for(double num:truckToQCDistance) {
	    	System.out.print(num+" ");
		}
		System.out.println();
		System.out.println("QC Remain Task Amount:");
		for(int num:qcRemainTaskAmount) {
	    	System.out.print(num+" ");
		}
		System.out.println();
		System.out.println("QC Truck Queue Length:");
		for(int num:qcTruckQueueLength) {
	    	System.out.print(num+" ");
		}
		System.out.println();
		System.out.println("QC Utilization:");
		for(double num:qcUtilization) {
        	System.out.print(num+" ");
		}
		System.out.println();
		System.out.println("CurrentWorkingTruckAmount:");
		for(int num:currentWorkingTruckAmount) {
        	System.out.print(num+" ");
		}
		System.out.println();
	}
	
	@Override
	public String toString() {
		
		return super.toString();
	}
}
