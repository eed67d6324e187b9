package de.ixriza.piratesvszombies;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity on the device stand-in and plays a script, one action a line:
 * "tap X Y", "drag X1 Y1 X2 Y2", "pinch X Y APART1 APART2" (two fingers), "back" or
 * "wait SECONDS", in screen pixels with the origin top left. Prints each change on the phone, then the saved progress. Run it with
 * mvn -q test -Dtest=Phone -Dphone.script=FILE; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Phone {

	@Test
	public void play() throws Exception {
		Device phone = Device.start(System.out);
		phone.run(1);
		String script = System.getProperty("phone.script");
		if (script != null) {
			for (String line : Files.readAllLines(Paths.get(script))) {
				String[] w = line.trim().split("\\s+");
				System.out.println("> " + line.trim());
				if (w[0].equals("tap")) {
					phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				} else if (w[0].equals("drag")) {
					phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				} else if (w[0].equals("pinch")) {
					phone.pinch(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				} else if (w[0].equals("back")) {
					phone.back();
				} else if (w[0].equals("wait")) {
					phone.run(Float.parseFloat(w[1]));
				}
			}
		}
		Map<String, ?> saved = new TreeMap<String, Object>(
				phone.activity.getSharedPreferences("de-ixriza-pvz-wrd", 0).getAll());
		System.out.println("saved progress: " + saved);
	}
}
