/*
 * Runs Core against the local HTTP server in ImageSearch, which is started once on Core.bini's
 * port and serves stubs/pictures. One test passes a query through request.txt and checks the sizes
 * of three saved pictures; the other checks the fetched result page, its saved HTML copy, and
 * "failed" for unreachable URLs.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

// Runs Core against the image-search stand-in in stubs/, on the port that the bini setting names.
public class SearchTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		ImageSearch.main(new String[] { "" + new URL(Core.bini).getPort(), "stubs/pictures" });
		new File(Core.path).mkdirs();
	}

	@Test
	public void mainSavesFirstThreePicturesScaled() throws Exception {
		// Old outputs are deleted first, so the size checks read only files written by this run.
		for (int i = 0; i < 3; i++)
			new File(Core.path + "img_" + i + ".png").delete();
		new openfile(Core.path + "request.txt").save("cat");
		Core.main(null);
		// cat_1.png is wide, cat_2.jpg is no picture and is skipped, cat_3.jpg is tall, cat_4.png square.
		int[][] sizes = { { 500, 250 }, { 250, 500 }, { 500, 500 } };
		for (int i = 0; i < 3; i++) {
			BufferedImage img = ImageIO.read(new File(Core.path + "img_" + i + ".png"));
			assertEquals(sizes[i][0], img.getWidth());
			assertEquals(sizes[i][1], img.getHeight());
		}
	}

	@Test
	public void googleitTextIsSavedAndUnreachableUrlsFail() throws Exception {
		Core c = new Core();
		String text = c.Googleit(Core.bini + "cat");
		assertTrue(text.contains("cat_1.png") && text.contains("cat_4.png"));
		assertFalse(text.contains("dog"));
		Core.saveTxt(text, Core.path, "cat");
		assertEquals(text, new String(Files.readAllBytes(Paths.get(Core.path + "cat.html")), "UTF-8"));
		// Nothing is expected to listen on localhost port 1, so both fetches return "failed".
		assertEquals("failed", c.Googleit("http://localhost:1/"));
		assertEquals("failed", c.Html("http://localhost:1/"));
	}
}
