// Stand-in for the app's server: answers APIProtocol's addresses from a data folder of
// <uid>.json, invites.json, checks.json and <id>.png. Run: java VisitServer.java [port] [data]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class VisitServer {

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args.length > 0 ? args[0] : "8080");
		String data = args.length > 1 ? args[1] : "stubs/server/data";
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/user/info", ex -> answer(ex, new File(data, param(ex, "uid") + ".json"), 1));
		server.createContext("/team/invites", ex -> answer(ex, new File(data, "invites.json"), 0));
		server.createContext("/checks/new", ex -> answer(ex, new File(data, "checks.json"), 0));
		server.createContext("/map", ex -> {
			File picture = new File(data, param(ex, "id") + ".png");
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			if (picture.exists()) {
				int w = Integer.parseInt(param(ex, "w"));
				int h = Integer.parseInt(param(ex, "h"));
				BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
				scaled.createGraphics().drawImage(ImageIO.read(picture), 0, 0, w, h, null);
				ImageIO.write(scaled, "png", png);
			}
			send(ex, png.toByteArray());
		});
		server.start();
		System.out.println("Serving on " + port);
	}

	/** The file as data; else status 1 for a user, no data for a list. */
	private static void answer(HttpExchange ex, File file, int status) throws IOException {
		send(ex, (file.exists() ? "{\"status\":0,\"data\":" + Files.readString(file.toPath()) + "}"
				: "{\"status\":" + status + "}").getBytes("UTF-8"));
	}

	private static String param(HttpExchange ex, String name) {
		return ("&" + ex.getRequestURI().getQuery() + "&").replaceAll(".*&" + name + "=([^&]*)&.*|.*", "$1");
	}

	/** Sends the body, or 404 where it is empty. */
	private static void send(HttpExchange ex, byte[] body) throws IOException {
		ex.sendResponseHeaders(body.length > 0 ? 200 : 404, 0);
		ex.getResponseBody().write(body);
		ex.close();
	}
}
