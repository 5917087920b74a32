/*
 * Checks how Init turns a task file into ships, stacks their containers in unload blocks and yard
 * piles, reserves yard space and draws random ships. Seeded Random and temporary files make each
 * run repeatable.
 */
package pridaVo;

import static org.junit.Assert.*;

import com.anylogic.engine.presentation.UtilitiesColor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;
import java.util.Stack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InitTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	// export E0 (bays 0 and 1 double piles), import I0, special export S0
	static ArrayList<Yard> yards() {
		ArrayList<Yard> yards = new ArrayList<Yard>();
		// Arguments are index, name, bays, stacks, layer limit, capacity, export, special and
		// double-pile bays, so only E0 has double piles, in bays 0 and 1.
		yards.add(new Yard(0, "E0", 20, 8, 5, 720, true, false, 2));
		yards.add(new Yard(1, "I0", 20, 8, 5, 720, false, false, 0));
		yards.add(new Yard(2, "S0", 20, 8, 5, 720, true, true, 0));
		return yards;
	}

	/**
	 * Writes the task text to a fresh file in the rule's temporary folder and builds Init with
	 * fixRandom set and a Random of the given seed, so the random draws repeat.
	 */
	Init init(String tasks, ArrayList<Yard> yards, long seed) throws Exception {
		File f = dir.newFile();
		Files.write(f.toPath(), tasks.getBytes());
		return new Init(new ArrayList<Berth>(), yards, f.getPath(), true, new Random(seed));
	}

	@Test
	public void taskFileLaysOutShips() throws Exception {
		ArrayList<Yard> yards = yards();
		// The leading 2 matches the two ships. In each row the last two numbers are the bay and
		// stack checked below: (11, 0), (21, 19) and (5, 3).
		Init init = init("2\n0,0,1,0,11,0\n1,0,2,0,11,0\n2,1,1,0,21,19\n3,0,0,1,5,3\n4,0,1,1,5,3\n", yards, 1);
		assertEquals(2, init.ships.size());
		// Both rows at unload slot (11, 0) land in one pile in file order: the first at layer 0,
		// bound for yard 1, the second at layer 1, bound for yard 2.
		Stack<Container> pile = init.ships.get(0).unloadBlock.get(new TwoDPoint(11, 0)).containerPiles.get(0);
		assertEquals(2, pile.size());
		assertEquals(0, pile.get(0).layer);
		assertEquals(1, pile.get(0).desYardInTaskFile);
		assertEquals(1, pile.get(1).layer);
		assertEquals(2, pile.get(1).desYardInTaskFile);
		assertEquals(1, init.ships.get(1).unloadBlock.get(new TwoDPoint(21, 19)).containerPiles.get(0).size());

		// Bay 5 of E0 is a single pile. The two load rows stack there with ship 0's container
		// below ship 1's, each ship's load list holds only its own, and both count in
		// reservedAmount.
		Stack<Container> yardPile = yards.get(0).block.get(new TwoDPoint(5, 3)).containerPiles.get(0);
		assertEquals(yardPile.subList(0, 1), init.ships.get(0).toBeLoadedContainers);
		assertEquals(yardPile.subList(1, 2), init.ships.get(1).toBeLoadedContainers);
		assertEquals(1, yardPile.get(1).layer);
		assertSame(yards.get(0), yardPile.get(1).source);
		assertEquals(2, yards.get(0).reservedAmount);

		assertEquals(UtilitiesColor.RED, init.ships.get(0).container40Color);
		assertEquals(UtilitiesColor.dodgerBlue, init.ships.get(0).container20Color);
		assertEquals(UtilitiesColor.YELLOW, init.ships.get(1).container40Color);
		assertEquals(UtilitiesColor.BROWN, init.ships.get(1).container20Color);
	}

	@Test
	public void missingTaskFileFailsOnEmptyTaskList() {
		// System.out is swapped for a buffer so the printed notice can be read, and finally
		// restores it for the tests that follow.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			// With no file, Init is expected to print the notice and then throw
			// IndexOutOfBoundsException, which is the passing case here.
			new Init(new ArrayList<Berth>(), yards(), new File(dir.getRoot(), "none.txt").getPath(), false, null);
			fail();
		} catch (IndexOutOfBoundsException e) {
			assertTrue(printed.toString().contains("Cannot find file"));
		} finally {
			System.setOut(out);
		}
	}

	/**
	 * Writes every unload slot, and every load slot with its source yard index, into one string,
	 * so that two runs compare with a single equality.
	 */
	static String layout(ArrayList<Ship> ships) {
		StringBuilder b = new StringBuilder();
		for (Ship s : ships) {
			for (Pile p : s.unloadBlock.values())
				for (Container c : p.containerPiles.get(0))
					b.append(c.bay + "," + c.stack + "," + c.layer + ";");
			for (Container c : s.toBeLoadedContainers)
				b.append(c.source.index + ":" + c.bay + "," + c.stack + "," + c.layer + ";");
		}
		return b.toString();
	}

	@Test
	public void randomShipsComeFromExportYardsAndRepeatWithTheSeed() throws Exception {
		// The task file holds only the leading 0, so the ships checked here come from
		// createShipsRandomly.
		Init init = init("0\n", yards(), 7);
		ArrayList<Ship> ships = init.createShipsRandomly(2);
		for (Ship s : ships) {
			int unload = 0;
			for (Pile p : s.unloadBlock.values())
				for (Container c : p.containerPiles.get(0)) {
					assertTrue(c.bay >= 11 && c.bay <= 21);
					assertTrue(c.isImport);
					unload++;
				}
			// Each random ship gets 200 import containers at bays 11 to 21 and 200 load
			// containers, all from E0's single piles, so E0 reserves 400.
			assertEquals(200, unload);
			assertEquals(200, s.toBeLoadedContainers.size());
			for (Container c : s.toBeLoadedContainers) {
				assertEquals("E0", c.source.name);
				assertFalse(c.source.block.get(new TwoDPoint(c.bay, c.stack)).isDoublePile);
			}
		}
		assertEquals(400, init.yards.get(0).reservedAmount);
		// A second Init built with the same seed must yield the same layout string.
		assertEquals(layout(ships), layout(init("0\n", yards(), 7).createShipsRandomly(2)));
	}

	@Test
	public void twentyFootPairsStackOnOneSideOfDoublePiles() throws Exception {
		Init init = init("0\n", yards(), 3);
		// Asking for 30 gives 60 containers, read below as pairs (i, i+1), and E0 reserves all 60.
		ArrayList<Container> cs = init.createShipToBeLoadedContainers(0, 30);
		assertEquals(60, cs.size());
		assertEquals(60, init.yards.get(0).reservedAmount);
		for (int i = 0; i < cs.size(); i += 2) {
			Container a = cs.get(i), b = cs.get(i + 1);
			Pile p = a.block.get(new TwoDPoint(a.bay, a.stack));
			assertTrue(p.isDoublePile);
			assertEquals(20, a.size);
			// Both containers of a pair share bay, stack and side of a double pile, and the second
			// sits one layer above the first.
			assertEquals(a.bay + "," + a.stack + "," + a.pile0or1, b.bay + "," + b.stack + "," + b.pile0or1);
			assertEquals(a.layer + 1, b.layer);
			// The recorded side and layer must match where b actually sits in its stack.
			assertSame(b, p.containerPiles.get(b.pile0or1).get(b.layer));
		}
	}
}
