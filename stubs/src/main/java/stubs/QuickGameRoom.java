package stubs;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the online quick-game room of two players: one TCP connection at the address of
 * the system property "room" (host:port; by default this machine's loopback and port 47474).
 * The first player to join binds that port and waits; the second connects to it. The listener
 * hears, on the room's own thread: joined (waited tells whether this side waited, and so moves
 * first), each message whole and in order (length-prefixed frames), and once that the peer left
 * or the connection dropped. Nothing is heard after leave().
 */
public class QuickGameRoom {

	public interface Listener {
		void onJoined(boolean waited);

		void onMessage(byte[] message);

		void onPeerLeft();
	}

	public static final int DEFAULT_PORT = 47474;

	final Listener listener;
	volatile boolean left;
	ServerSocket server;
	Socket socket;
	DataOutputStream out;

	QuickGameRoom(Listener listener) {
		this.listener = listener;
	}

	/** Joins the room at the "room" address on a thread of its own. */
	public static QuickGameRoom join(Listener listener) {
		QuickGameRoom room = new QuickGameRoom(listener);
		Thread thread = new Thread(room::run, "QuickGameRoom");
		thread.setDaemon(true);
		thread.start();
		return room;
	}

	static InetSocketAddress address() {
		String setting = System.getProperty("room", "");
		if (setting.isEmpty()) {
			return new InetSocketAddress(InetAddress.getLoopbackAddress(), DEFAULT_PORT);
		}
		int colon = setting.lastIndexOf(':');
		return new InetSocketAddress(setting.substring(0, colon), Integer.parseInt(setting.substring(colon + 1)));
	}

	void run() {
		try {
			InetSocketAddress address = address();
			boolean waited = true;
			Socket joined;
			synchronized (this) {
				if (left) {
					return;
				}
				server = new ServerSocket();
			}
			try {
				server.bind(address);
				Log.d("QuickGameRoom", "waiting at " + address);
				joined = server.accept();
			} catch (BindException e) {
				// Someone waits there already: this side is the second.
				waited = false;
				joined = new Socket(address.getAddress(), address.getPort());
			} finally {
				server.close();
			}
			synchronized (this) {
				socket = joined;
				out = new DataOutputStream(new BufferedOutputStream(joined.getOutputStream()));
				if (left) {
					joined.close();
					return;
				}
			}
			joined.setTcpNoDelay(true);
			joined.setKeepAlive(true);
			Log.d("QuickGameRoom", "joined " + joined.getRemoteSocketAddress() + (waited ? ", waited" : ""));
			listener.onJoined(waited);
			DataInputStream in = new DataInputStream(new BufferedInputStream(joined.getInputStream()));
			while (true) {
				byte[] message = new byte[in.readInt()];
				in.readFully(message);
				if (left) {
					return;
				}
				listener.onMessage(message);
			}
		} catch (IOException e) {
			if (!left) {
				Log.d("QuickGameRoom", "peer left: " + e);
				listener.onPeerLeft();
			}
		}
	}

	/** Sends one message to the peer; before the peer is there or after leave(), nothing. */
	public synchronized void send(byte[] message) {
		if (out == null || left) {
			return;
		}
		try {
			out.writeInt(message.length);
			out.write(message);
			out.flush();
		} catch (IOException e) {
			// The reading side reports the peer as gone.
		}
	}

	/** Leaves the room: the peer hears that this side left. */
	public synchronized void leave() {
		left = true;
		try {
			if (server != null) {
				server.close();
			}
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
		}
	}
}
