/*
 * Reads a search term from request.txt in the configured folder and fetches the Bing image-search
 * result page for it as raw HTML. It pulls up to ten image links out of that HTML, then downloads
 * each in turn, scales it so its longer side is 500 pixels and saves it as a PNG. It stops after
 * three saved images or when the links run out. Static fields hold the folder, the search term and
 * the single Core instance that main creates. The HtmlUnit client, with CSS and JavaScript off,
 * serves only Googleit, which main does not call.
 */
import com.gargoylesoftware.htmlunit.FailingHttpStatusCodeException;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Core {
	
	static String thing = "";
	/**
	 * bini and path can be replaced through the system properties "bini" and "path". path must end
	 * with a separator because file names are appended to it directly.
	 */
	final static String ddgi = "https://duckduckgo.com/?q=",
			ddgi2 = "&va=z&t=hk&iar=images&iax=images&ia=images", bing = "https://www.bing.com/search?q=",
			bini = System.getProperty("bini", "https://www.bing.com/images/search?q="), bingi = "&FORM=HDRSC2",
			path = System.getProperty("path", "C:\\Users\\Admin\\Desktop\\m\\mmm\\");
	static Core h;
	WebClient client = new WebClient();
	HtmlPage page;

	Core() throws FailingHttpStatusCodeException, MalformedURLException, IOException {
		client.getOptions().setCssEnabled(false);
		client.getOptions().setJavaScriptEnabled(false);
	}

	/**
	 * Loads the URL through HtmlUnit, keeps it in page and returns its visible text, or "failed"
	 * on any exception.
	 */
	public String Googleit(String searchQuery) {
		try {
			page = client.getPage(searchQuery);
		} catch (Exception e) {
			return "failed";
		}
		return page.asText();
	}

	public static void saveTxt(String g, String path, String Name) throws FileNotFoundException {
		PrintStream outs = new PrintStream(new FileOutputStream(path + Name + ".html"));
		outs.print(g);
		outs.close();
	}

	public static String getNeed() {
		// Scanner splits on whitespace, so only the first word of request.txt is returned, and
		// "error" when the file cannot be read.
		return new openfile(path + "request.txt").read(0);
	}

	/**
	 * Lines are joined with no newline between them. On failure the result "failed" has no "http",
	 * so getAHref returns an empty list and main saves nothing.
	 */
	public String Html(String theURL) {
		String buffer = "";
		try {
			URL url = new URL(theURL);
			URLConnection conn = null;
			conn = url.openConnection();
			try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
				String inputLine;
				while ((inputLine = br.readLine()) != null) {
					buffer += inputLine;
				}
			}
			return buffer;
		} catch (IOException e) {
			e.printStackTrace();
			return "failed";
		}
	}

	// Resim küçültme metodu.
	public static BufferedImage scaleImg(BufferedImage img, double maxX) {
		BufferedImage bi;
		double scaleW = 0, scaleH = 0;
		try {
			// The longer side sets the factor. For 1000x400 with maxX 500 the factor is 0.5,
			// giving 500x200, and 300x600 gives 250x500. Smaller images are enlarged the same way.
			if (img.getWidth() > img.getHeight()) {
				scaleW = ((double) maxX / img.getWidth());
				scaleH = scaleW;
			} else if (img.getWidth() < img.getHeight()) {
				scaleH = ((double) maxX / img.getHeight());
				scaleW = scaleH;
			} else {
				scaleW = ((double) maxX / img.getWidth());
				scaleH = ((double) maxX / img.getHeight());
			}
			System.out.println("scale : " + scaleW + " | " + scaleH);
			// The casts truncate, so a 333x999 image at 500 becomes 166x500.
			bi = new BufferedImage((int) (scaleW * img.getWidth()), (int) (scaleH * img.getHeight()),
					BufferedImage.TYPE_INT_ARGB);
			AffineTransformOp scaleInstance = new AffineTransformOp(AffineTransform.getScaleInstance(scaleW, scaleH),
					AffineTransformOp.TYPE_BILINEAR);
			scaleInstance.filter(img, bi);
			return bi;
		} catch (Exception e) {
			// A null input throws inside the try and ends up here as null.
			return null;
		}
	}

	// Collects up to coun quoted links starting with "http" that contain .png or .jpg.
	public ArrayList<String> getAHref(String text, int coun) {
		ArrayList<String> u = new ArrayList<String>();
		// Starting at 1 skips an "http" at index 0. After the inner loop count rests on the
		// closing quote, and the for's count++ steps past it.
		for (int count = 1; count < text.length() - 1; count++) {
			count = text.indexOf("http", count);
			if (count == -1) {
				break;
			}
			String link = "";
			// A match with no later double quote runs to the end of the text.
			while (count < text.length() && text.charAt(count) != '"') {
				link += text.charAt(count);
				count++;
			}
			u.add(link);
			// Only kept links count toward coun, so rejected links never use up the limit.
			if (!(u.get(u.size() - 1).contains(".png")) && !(u.get(u.size() - 1).contains(".jpg"))) {
				u.remove(u.size() - 1);
			}
			if (u.size() == coun) {
				break;
			}
		}
		return u;
	}

	public static BufferedImage getImg(String a) {
		BufferedImage img;
		try {
			// Returns whatever ImageIO gives, which is null when no reader recognises the data.
			img = ImageIO.read(new URL(a));
		} catch (Exception e) {
			System.out.println("Unable to retrieve Image!!!");
			e.printStackTrace();
			return null;
		}
		return img;
	}

	public static Boolean saveImg(BufferedImage image, String path, String name) {
		// A null image from a failed download or scale returns false, so main does not count it.
		if (image == null)
			return false;
		try {
			ImageIO.write(image, "png", new File(path + name + ".png"));
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	public static void main(String[] Args) {
		try {
			h = new Core();
			thing = getNeed();
			ArrayList<String> a;
			a = h.getAHref(h.Html(bini + URLEncoder.encode(thing, "UTF-8") + bingi), 10);
			int u = 0, j = 0;
			// j counts saved files and u indexes links. With five links where the second fails,
			// links 0, 2 and 3 become img_0, img_1 and img_2.
			while (j <= 2 && u <= a.size() - 1) {
				System.out.println(j + " | " + u);
				if (saveImg(scaleImg(getImg(a.get(u)), 500), path, "img_" + j)) {
					j++;
				}
				u++;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
