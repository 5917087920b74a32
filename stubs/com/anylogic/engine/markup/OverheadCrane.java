// Stand-in for the AnyLogic engine: a crane whose busy time and elapsed model time are given by the model part.
package com.anylogic.engine.markup;

public class OverheadCrane {
	public double busyTime;
	public double elapsedTime;

	public double getUtilization() {
		return elapsedTime > 0 ? busyTime / elapsedTime : 0;
	}
}
