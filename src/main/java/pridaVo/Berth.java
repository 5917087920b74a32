/*
 * Groups one berth's loading quay cranes; State uses the first for trucks standing at this berth.
 */
package pridaVo;

import java.io.Serializable;
import java.util.ArrayList;

public class Berth implements Serializable {
	public ArrayList<QueyCrane> loadCraneList = new ArrayList<QueyCrane>();
	private static final long serialVersionUID = 1L;
}
