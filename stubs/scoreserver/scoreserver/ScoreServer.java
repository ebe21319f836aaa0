/*
 * Stand-in for the game's global-score server (not the real server): one small program that
 * answers what org.cocos2d.network.SocketClient and GlobalScore speak, from a score table it keeps
 * in memory. Start it with: java stubs/scoreserver/scoreserver/ScoreServer.java [port]
 *
 * Request (no terminator): md5hex(rest);uuid,urlencodedName,appId,score
 * Reply, then close: "-4" digest wrong, "-3" name held by another uuid,
 * else bestScore:rank;name,score;name,score;... (best first, at most 50 rows).
 */
package scoreserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer implements Runnable {
	private final ServerSocket server;
	/** uuid -> {urlencoded name, best score} */
	private final Map<String, String[]> players = new LinkedHashMap<String, String[]>();

	public ScoreServer(int port) throws IOException {
		server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(this, "score-server");
		thread.setDaemon(true);
		thread.start();
	}

	public static void main(String[] args) throws Exception {
		new ScoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8020);
		System.out.println("score server on 127.0.0.1");
		Thread.currentThread().join();
	}

	public void close() throws IOException {
		server.close();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				String reply = answer(readRequest(socket));
				OutputStream out = socket.getOutputStream();
				out.write(reply.getBytes(StandardCharsets.UTF_8));
				out.flush();
			} catch (IOException e) {
				// a closed server ends the loop; a broken client is dropped
			}
		}
	}

	/** The client sends no terminator: read until it stays quiet for a moment. */
	private static String readRequest(Socket socket) throws IOException {
		InputStream in = socket.getInputStream();
		StringBuilder text = new StringBuilder();
		byte[] buff = new byte[1024];
		socket.setSoTimeout(3000);
		int len = in.read(buff);
		socket.setSoTimeout(200);
		try {
			while (len > 0) {
				text.append(new String(buff, 0, len, StandardCharsets.UTF_8));
				len = in.read(buff);
			}
		} catch (SocketTimeoutException quiet) {
			// request complete
		}
		return text.toString();
	}

	synchronized String answer(String request) {
		int semi = request.indexOf(';');
		String body = semi < 0 ? "" : request.substring(semi + 1);
		if (semi < 0 || !request.substring(0, semi).equals(md5(body))) {
			return "-4";
		}
		String[] fields = body.split(",");
		if (fields.length < 4) {
			return "-4";
		}
		String uuid = fields[0], name = fields[1];
		int score = Integer.parseInt(fields[3].trim());
		for (Map.Entry<String, String[]> e : players.entrySet()) {
			if (!e.getKey().equals(uuid) && e.getValue()[0].equals(name)) {
				return "-3";
			}
		}
		String[] mine = players.get(uuid);
		if (mine == null) {
			mine = new String[] { name, String.valueOf(score) };
			players.put(uuid, mine);
		}
		mine[0] = name;
		mine[1] = String.valueOf(Math.max(score, Integer.parseInt(mine[1])));
		List<String[]> table = new ArrayList<String[]>(players.values());
		table.sort((a, b) -> Integer.parseInt(b[1]) - Integer.parseInt(a[1]));
		StringBuilder reply = new StringBuilder(mine[1] + ":" + (table.indexOf(mine) + 1));
		for (int i = 0; i < table.size() && i < 50; i++) {
			reply.append(';').append(table.get(i)[0]).append(',').append(table.get(i)[1]);
		}
		return reply.toString();
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
