/*
 * Wraps one file name and reads the file as whitespace-separated tokens through a fresh Scanner on
 * each call, after tryOpen checks that it opens. save writes through the Formatter held in x,
 * which close releases. Most failures are swallowed: read returns "error", and the list readers
 * keep whatever they had already added.
 */
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.NoSuchElementException;
import java.util.Scanner;

import javax.swing.JOptionPane;

public class openfile {

	private Formatter x;
	private String name;

	public openfile(String Filename) {
		name = Filename;
	}

	/**
	 * Formatter creates or truncates the file. If it cannot be opened, nothing is written and
	 * nothing is reported.
	 */
	public void save(String message) {
		try {
			x = new Formatter(name);
		} catch (Exception e) {
			return;
		}
		x.format("%s", message);
		close();
	}

	/**
	 * Positions count from zero. For "cats dogs", read(1) returns "dogs", and a position past the
	 * end gives "error".
	 */
	public String read(int Possition) {
		String g = "error";
		int a = 0;
		if (tryOpen()) {
			try (Scanner z = new Scanner(new File(name))) {
				while (Possition > a) {
					g = z.next();
					a++;
				}
				g = z.next();
				return g;
			} catch (FileNotFoundException | NoSuchElementException e) {
				g = "error";
			}
		}
		return g;
	}

	/**
	 * Adds the tokens at indices from through to-1. If the file runs short, the tokens already
	 * added stay in the list.
	 */
	public void read_array(ArrayList<String> list, int from, int to) {
		int a = 0;
		if (tryOpen()) {
			try (Scanner z = new Scanner(new File(name))) {
				while (from > a) {
					z.next();
					a++;
				}
				for (int b = from; b < to; b++) {

					list.add(z.next());
				}
				return;
			} catch (FileNotFoundException | NoSuchElementException e) {

			}
		}
	}

	/**
	 * plus is the stride and atatime the run taken at each step. With from 2, atatime 1, plus 3
	 * and times 2, tokens t2 and t5 are added.
	 */
	public void special_read_array(ArrayList<String> list, int from, int atatime, int plus, int times) {
		int a, c = 0;
		if (tryOpen()) {
			try (Scanner z = new Scanner(new File(name))) {
				a = 0;
				while (from > a) {
					z.next();
					a++;
				}
				while (c < times) {
					for (int b = 0; b < atatime; b++) {
						list.add(z.next());
					}
					for (int d = 0; d < plus - atatime; d++) {
						z.next();
					}
					c++;
				}
				return;
			} catch (FileNotFoundException e) {

			} catch (NoSuchElementException e) {
				// On running out of tokens, it records from, from plus list.size() and the
				// repetition number in a separate file.
				new openfile("C:\\Users\\Admin\\Desktop\\m\\test.txt")
						.save("From :" + from + "\n Is now at : " + (from + list.size()) + "\n Times : " + (c + 1));
			}
		}
	}

	public int getWordCount() {
		int i = 0;
		String g = null;
		if (tryOpen()) {
			try (Scanner z = new Scanner(new File(name))) {
				while (z.hasNext()) {
					g += z.next();
					i++;
				}
				return i;
			} catch (FileNotFoundException e) {
			}
		}
		return i;
	}

	public boolean tryOpen() {
		try {
			// Only checks that the file can be opened.
			new Scanner(new File(name)).close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Tokens are joined with no separator, so "a b\nc" becomes "abc".
	 */
	public String readFile() {
		String g = "";
		int a = 0;
		try (Scanner z = new Scanner(new File(name))) {

			while (z.hasNext()) {
				g += z.next();
			}
			return g;
		} catch (Exception e) {
			return "error";
		}
	}

	/**
	 * A missing file is not an error. Other IO failures open a Swing dialog, which needs a
	 * display.
	 */
	public void delFile() {
		try {
			Files.deleteIfExists(Paths.get(name));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Error while deleting files", "CRITICAL ERROR!!!!",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	public void delFile(String Directory) {
		try {
			Files.deleteIfExists(Paths.get(Directory));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Error while deleting files", "CRITICAL ERROR!!!!",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * x is set only by save, so close works only after a save has opened it.
	 */
	public void close() {
		x.close();
	}
}
