// Stand-in for the feed server behind the widget's two http feed URLs, which this machine can't reach:
// it serves the files of a folder by request path over http on 127.0.0.1 (404 for a file it lacks).
// The JVM's http.proxyHost and http.proxyPort point the app's unchanged URLs at it.
// By hand: java -cp target/classes feedserver.FeedServer FOLDER PORT
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer
{
	public static HttpServer Start(File folder, int nPort) throws IOException
	{
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), nPort), 0);
		server.createContext("/", exchange ->
		{
			File file = new File(folder, exchange.getRequestURI().getPath());
			boolean bFound = file.isFile();
			byte[] aBody = bFound ? Files.readAllBytes(file.toPath()) : "Not found".getBytes();
			exchange.sendResponseHeaders(bFound ? 200 : 404, aBody.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(aBody);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = Start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("Serving " + args[0] + " on 127.0.0.1:" + server.getAddress().getPort());
	}
}
