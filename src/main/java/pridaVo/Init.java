/*
 * Builds the starting scenario of the port simulation: it reads a task file, creates ships with a
 * load block and an unload block, places containers in ship unload blocks and yard blocks, and
 * gives each ship its container colours. Blocks are TreeMaps from a (bay, stack) TwoDPoint to a
 * Pile whose first Stack is the single pile. Placing a yard container pushes it onto that yard's
 * shared block and raises its reservedAmount, so later placements see the earlier ones. Each
 * random draw uses the shared R when fixRandom is set and a fresh Random otherwise.
 */
package pridaVo;

import com.anylogic.engine.presentation.UtilitiesColor;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Stack;
import java.util.TreeMap;

public class Init implements Serializable {
	public ArrayList<Ship> ships;
	public ArrayList<Berth> berthes;
	public ArrayList<Yard> yards;
	public boolean fixRandom;
	public Random R;

	public Init(ArrayList<Berth> berthes, ArrayList<Yard> yards, String taskFileName, boolean fixRandom, Random R) {
		this.berthes = berthes;
		this.yards = yards;
		this.R = R;
		// readFile appends to taskData, which the field initializer has already created before
		// this constructor body runs, so the list is non-null here.
		readFile(taskFileName);
		ships = createShipsByTaskList();
		// fixRandom is assigned after the ships are built, but the task-list build calls
		// generateShipCargo with zero 40ft containers and so draws no random numbers.
		this.fixRandom = fixRandom;
	}

	// -----------------------------Generate Ship Cargo-----------------------------
	public TreeMap<TwoDPoint, Pile> generateShipCargo(int bayAmount, int stackAmount, int layerLimit,
			int container40Amount, int container20Amount, boolean ifUnloadBlock, int loadBayAmount) {
		// Rejects counts above the number of slots, e.g. 11 bays × 20 stacks × 6 layers = 1320, so
		// the placement loop below always has a free slot to find.
		if (container40Amount > bayAmount * stackAmount * layerLimit) {
			System.out.println("Out of Maximum Container Amount");
			System.exit(-1);
		}
		TreeMap<TwoDPoint, Pile> block = new TreeMap<TwoDPoint, Pile>();
		for (int i = 0; i < bayAmount; i++) {
			for (int j = 0; j < stackAmount; j++) {
				Stack<Container> s = new Stack<Container>();
				Pile pile = new Pile(false);
				pile.containerPiles.add(s);
				if (ifUnloadBlock) {
					// Unload-block bays are shifted by loadBayAmount, so with 11 load bays the
					// unload keys run from bay 11 to 21, and callers must use those shifted bay
					// numbers.
					block.put(new TwoDPoint(i + loadBayAmount, j), pile);
				} else {
					block.put(new TwoDPoint(i, j), pile);
				}
			}
		}

		for (int i = 0; i < container40Amount; i++) {
			// Retries random (bay, stack) picks until one has room under layerLimit and is not a
			// double pile; each container lands on top, so its layer is the pile's size before the
			// push.
			while (true) {
				int bay;
				int stack;
				int layer;
				if (ifUnloadBlock) {
					// The offset is added after drawing, so the drawn bay matches the shifted keys
					// created above.
					bay = fixRandom ? R.nextInt(bayAmount) + loadBayAmount
							: new Random().nextInt(bayAmount) + loadBayAmount;
				} else {
					bay = fixRandom ? R.nextInt(bayAmount)
							: new Random().nextInt(bayAmount);
				}
				stack = fixRandom ? R.nextInt(stackAmount)
						: new Random().nextInt(stackAmount);
				layer = block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).size();
				if (layer >= layerLimit || block.get(new TwoDPoint(bay, stack)).isDoublePile)
					continue;
				Container c = new Container(40, true, false, false);
				c.bay = bay;
				c.stack = stack;
				c.layer = layer;
				c.block = block;
				block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).push(c);
				break;
			}
		}

		return block;
	}

	// --------------------------------Create Vehicle Origin and Destination--------------------------------
	public Yard chooseRandomExportYard() {
		// Draws yards until one is an export yard, is not special and has reservedAmount below
		// capacity; if no yard qualifies, this never returns.
		while (true) {
			int index = fixRandom ? R.nextInt(yards.size()) : new Random().nextInt(yards.size());

			Yard y = yards.get(index);
			if (y.reservedAmount >= y.capacity || y.isExport == false|| y.ifSpecialYard)
				continue;
			return y;
		}
	}

	// for the initial state
	public ArrayList<Container> createShipToBeLoadedContainers(int container40Amount, int container20Amount) {
		ArrayList<Container> toBeLoadedContainers = new ArrayList<Container>();
		for (int i = 0; i < container40Amount; i++) {
			Yard y = chooseRandomExportYard();
			// The yard is chosen once per container, and only the position is redrawn, so that
			// yard must have a single pile below layerLimit.
			while (true) {
				int bay = fixRandom ? R.nextInt(y.bayAmount)
						: new Random().nextInt(y.bayAmount);
				int stack = fixRandom ? R.nextInt(y.stackAmount)
						: new Random().nextInt(y.stackAmount);
				// The new container's layer is the current height of pile 0, e.g. a pile holding 2
				// containers gives layer 2.
				int layer = y.block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).size();
				if (layer >= y.layerLimit || y.block.get(new TwoDPoint(bay, stack)).isDoublePile)
					continue;

				Container c = new Container(40, false, true, false);
				c.bay = bay;
				c.stack = stack;
				c.layer = layer;
				c.source = y;
				c.block = y.block;
				y.block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).push(c);
				y.reservedAmount++;
				toBeLoadedContainers.add(c);
				break;
			}
		}
		// Twenty-foot containers are placed in pairs, and i advances only once per pair, so
		// container20Amount counts pairs and 2 × container20Amount containers are created.
		for (int i = 0; i < container20Amount;) {
			Yard y = chooseRandomExportYard();
			while (true) {
				int bay = fixRandom ? R.nextInt(y.bayAmount)
						: new Random().nextInt(y.bayAmount);
				int stack = fixRandom ? R.nextInt(y.stackAmount)
						: new Random().nextInt(y.stackAmount);
				if (!y.block.get(new TwoDPoint(bay, stack)).isDoublePile)
					continue;
				int pile0or1 = fixRandom ? R.nextInt(2) : new Random().nextInt(2);
				Stack<Container> pile = y.block.get(new TwoDPoint(bay, stack)).containerPiles.get(pile0or1);
				// A pair needs two free layers, so the chosen half-pile must be at most layerLimit
				// − 2 high; with layerLimit 6 a pile of 4 still takes a pair at layers 4 and 5.
				if (pile.size() >= y.layerLimit - 1)
					continue;
				for (int j = 0; j < 2; j++) {
					Container c = new Container(20, false, true, false);
					c.pile0or1 = pile0or1;
					c.bay = bay;
					c.stack = stack;
					// Reading the size before each push makes the second container of the pair sit
					// one layer above the first.
					c.layer = pile.size();
					c.source = y;
					c.block = y.block;
					pile.push(c);
					y.reservedAmount++;
					toBeLoadedContainers.add(c);
				}
				i++;
				break;
			}
		}
		return toBeLoadedContainers;
	}

	/**
	 * Holds the raw task-file lines; createShipsByTaskList removes the first line, so it keeps
	 * only task lines after ships are built.
	 */
	public ArrayList<String> taskData = new ArrayList<String>();
	private static final long serialVersionUID = 1L;

	public void readFile(String filePath) {
		try {
			// Decodes the file as GBK; a missing file or a read error only prints a message and
			// leaves taskData as read so far.
			String encoding = "GBK";
			File file = new File(filePath);
			if (file.isFile() && file.exists()) {
				InputStreamReader read = new InputStreamReader(new FileInputStream(file), encoding);// 考虑到编码格式
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				while ((lineTxt = bufferedReader.readLine()) != null) {
					taskData.add(lineTxt);
				}
				read.close();
			} else {
				System.out.println("Cannot find file");
			}
		} catch (Exception e) {
			System.out.println("Error when reading file");
			e.printStackTrace();
		}

	}

	public ArrayList<Ship> createShipsByTaskList() {
		ArrayList<Ship> ships = new ArrayList<Ship>();
		int layerLimit = 6;
		int loadBayAmount = 11;
		int loadStackAmount = 20;
		int unloadBayAmount = 11;
		int unloadStackAmount = 20;

		int shipAmount = Integer.parseInt(taskData.get(0));
		// Removing the ship-count line means every remaining line is parsed as a task with at
		// least six comma-separated fields: field 1 source, field 2 destination, field 3 type,
		// fields 4 and 5 bay and stack.
		taskData.remove(0);
		for (int shipIndex = 0; shipIndex < shipAmount; shipIndex++) {
			TreeMap<TwoDPoint, Pile> loadBlock = generateShipCargo(loadBayAmount, loadStackAmount, layerLimit, 0, 0,
					false, loadBayAmount);
			TreeMap<TwoDPoint, Pile> unloadBlock = generateShipCargo(unloadBayAmount, unloadStackAmount, layerLimit, 0,
					0, true, loadBayAmount);
			// set the unloading containers by using task file
			for (String line : taskData) {
				String[] task = line.split(",");
				int source = Integer.parseInt(task[1]);
				int type = Integer.parseInt(task[3]);
				if (source == shipIndex && type == 0) {
					int bay = Integer.parseInt(task[4]);
					int stack = Integer.parseInt(task[5]);
					// Containers stack in file order, since each one takes the current pile height
					// as its layer.
					int layer = unloadBlock.get(new TwoDPoint(bay, stack)).containerPiles.get(0).size();
					int desYardIndex = Integer.parseInt(task[2]);
					Container c = new Container(40, true, false, false);
					c.bay = bay;
					c.stack = stack;
					c.layer = layer;
					c.block = unloadBlock;
					c.desYardInTaskFile = desYardIndex;
					unloadBlock.get(new TwoDPoint(bay, stack)).containerPiles.get(0).push(c);
				}
			}
			ArrayList<Container> toBeLoadedContainers = new ArrayList<Container>();
			for (String line : taskData) {
				String[] task = line.split(",");
				int destination = Integer.parseInt(task[2]);
				int type = Integer.parseInt(task[3]);
				// Type 1 lines load onto ship number field 2 from yard number field 1; each one is
				// pushed into that yard's block and counted in its reservedAmount.
				if (destination == shipIndex && type == 1) {
					int yardIndex = Integer.parseInt(task[1]);
					Yard y = yards.get(yardIndex);
					int bay = Integer.parseInt(task[4]);
					int stack = Integer.parseInt(task[5]);
					int layer = y.block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).size();

					Container c = new Container(40, false, true, false);
					c.bay = bay;
					c.stack = stack;
					c.layer = layer;
					c.source = y;
					c.block = y.block;
					y.block.get(new TwoDPoint(bay, stack)).containerPiles.get(0).push(c);
					y.reservedAmount++;
					toBeLoadedContainers.add(c);
				}
			}
			Ship s = new Ship(shipIndex, "A1000", loadBayAmount, loadStackAmount, unloadBayAmount, unloadStackAmount,
					layerLimit, loadBlock, unloadBlock, toBeLoadedContainers);
			ships.add(s);
		}
		// Colours are taken by ship index from two seven-entry lists, so there can be at most
		// seven ships.
		setContainerColorForShip(ships);
		return ships;
	}

	public void setContainerColorForShip(ArrayList<Ship> ships) {
		ArrayList<Color> container40Color = new ArrayList<Color>(
				Arrays.asList(UtilitiesColor.RED, UtilitiesColor.YELLOW, UtilitiesColor.LIME, UtilitiesColor.CYAN,
						UtilitiesColor.BLUE, UtilitiesColor.GRAY, UtilitiesColor.MAGENTA));
		ArrayList<Color> container20Color = new ArrayList<Color>(
				Arrays.asList(UtilitiesColor.dodgerBlue, UtilitiesColor.BROWN, UtilitiesColor.GREEN,
						UtilitiesColor.MAGENTA, UtilitiesColor.GOLD, UtilitiesColor.LIME, UtilitiesColor.RED));
		for (int i = 0; i < ships.size(); i++) {
			ships.get(i).container40Color = container40Color.get(i);
			ships.get(i).container20Color = container20Color.get(i);
		}
	}

	public ArrayList<Ship> createShipsRandomly(int shipAmount) {
		ArrayList<Ship> ships = new ArrayList<Ship>();

		int layerLimit = 6;
		int loadBayAmount = 11;
		int loadStackAmount = 20;
		int unloadBayAmount = 11;
		int unloadStackAmount = 20;

		for (int i = 0; i < shipAmount; i++) {
			TreeMap<TwoDPoint, Pile> loadBlock = generateShipCargo(loadBayAmount, loadStackAmount, layerLimit, 0, 0,
					false, loadBayAmount);
			// The random variant fills each unload block with 200 random 40ft containers and books
			// 200 40ft containers from export yards for loading.
			TreeMap<TwoDPoint, Pile> unloadBlock = generateShipCargo(unloadBayAmount, unloadStackAmount, layerLimit, 200,
					0, true, loadBayAmount);

			ArrayList<Container> toBeLoadedContainers = createShipToBeLoadedContainers(200, 0);

			Ship s = new Ship(i, "1000", loadBayAmount, loadStackAmount, unloadBayAmount, unloadStackAmount, layerLimit,
					loadBlock, unloadBlock, toBeLoadedContainers);
			ships.add(s);
		}
		setContainerColorForShip(ships);
		return ships;
	}

}
