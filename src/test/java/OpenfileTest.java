/*
 * Round-trips text through openfile: save writes it, read and the array readers pick
 * whitespace-separated tokens by zero-based index, and after delFile a read returns "error".
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class OpenfileTest {

	@Test
	public void savesReadsBackAndDeletes() {
		new File("target").mkdirs();
		openfile f = new openfile("target/words.txt");
		f.save("a b c\nd e f");
		assertEquals("a", f.read(0));
		assertEquals("d", f.read(3));
		ArrayList<String> l = new ArrayList<String>();
		// Indexes 1 to 4 give three tokens, so the end index is exclusive.
		f.read_array(l, 1, 4);
		assertEquals(Arrays.asList("b", "c", "d"), l);
		l.clear();
		// Groups of 2 tokens that start 3 tokens apart.
		f.special_read_array(l, 0, 2, 3, 2);
		assertEquals(Arrays.asList("a", "b", "d", "e"), l);
		assertEquals(6, f.getWordCount());
		assertEquals("abcdef", f.readFile());
		f.delFile();
		assertFalse(new File("target/words.txt").exists());
		assertEquals("error", f.read(0));
	}
}
