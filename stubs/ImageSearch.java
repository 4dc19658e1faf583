// Stand-in for Bing's image search and for the sites its results link to, for machines with no
// internet. Start: java stubs/ImageSearch.java PORT FOLDER (listens on localhost).
// GET /images/search?q=WORD answers a page with a quoted link http://localhost:PORT/NAME for each
// file in FOLDER whose name contains WORD, sorted by name; GET /NAME answers that file's bytes.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;

public class ImageSearch {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		File dir = new File(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", ex -> {
			String p = ex.getRequestURI().getPath();
			if (p.equals("/images/search")) {
				String word = "";
				for (String kv : String.valueOf(ex.getRequestURI().getRawQuery()).split("&"))
					if (kv.startsWith("q="))
						word = URLDecoder.decode(kv.substring(2), "UTF-8");
				StringBuilder page = new StringBuilder("<html><body>\n");
				String[] names = dir.list();
				Arrays.sort(names);
				for (String n : names)
					if (n.contains(word))
						page.append("<a href=\"http://localhost:" + port + "/" + n + "\">" + n + "</a><br>\n");
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
				answer(ex, 200, page.append("</body></html>\n").toString().getBytes("UTF-8"));
			} else {
				File f = new File(dir, p.substring(1));
				if (p.indexOf('/', 1) < 0 && f.isFile())
					answer(ex, 200, Files.readAllBytes(f.toPath()));
				else
					answer(ex, 404, new byte[0]);
			}
		});
		server.start();
	}

	static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
