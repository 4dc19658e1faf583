/*
 * Checks that Core.scaleImg fits an image's longer side to the given size and passes null through,
 * and that getAHref keeps only the image links, in order, up to the requested count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class CoreTest {

	@Test
	public void scaleImgFitsLongerSide() {
		BufferedImage w = Core.scaleImg(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB), 500);
		assertEquals(500, w.getWidth());
		assertEquals(250, w.getHeight());
		// For a tall input the height becomes 500 and the width becomes 100 * 500 / 400 = 125.
		BufferedImage t = Core.scaleImg(new BufferedImage(100, 400, BufferedImage.TYPE_INT_RGB), 500);
		assertEquals(125, t.getWidth());
		assertEquals(500, t.getHeight());
		assertNull(Core.scaleImg(null, 500));
	}

	@Test
	public void getAHrefKeepsQuotedImageLinksUpToCount() throws Exception {
		String text = "<a href=\"http://a/x.png\"><a href=\"http://b/page.html\"><img src=\"http://c/y.jpg?s=1\">"
				+ "<a href=\"http://d/z.png\">";
		assertEquals(Arrays.asList("http://a/x.png", "http://c/y.jpg?s=1"), new Core().getAHref(text, 2));
	}
}
