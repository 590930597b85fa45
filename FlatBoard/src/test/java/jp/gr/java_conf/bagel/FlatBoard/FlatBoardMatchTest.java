/*
 * Plays online matches with the test as the peer. startMatch points the "room" property at a
 * loopback port, signs in and taps MULTI, then either connects to the waiting game or accepts the
 * game's connection. Messages are an int length and then the bytes, sent with send and read with
 * receive. Seen here: {2, x, y, kind} places a piece, {1, 90} ends a turn and {3, 8, n} ends the
 * game.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.game;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.piece;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.skipBanner;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.tap;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.tapCell;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.waitForPlay;
import static jp.gr.java_conf.bagel.FlatBoard.FlatBoardGameTest.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import jp.gr.java_conf.bagel.FlatBoard.fw.Music;
import launcher.Launcher;

/**
 * Matches over the room stand-in, the test playing the peer's side of the protocol over its
 * socket (length-prefixed frames) at the address of the "room" setting.
 */
@RunWith(RobolectricTestRunner.class)
public class FlatBoardMatchTest {

	static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();
	/**
	 * Kept so stop() can put back a value that startMatch overwrites.
	 */
	final String setting = System.getProperty("room");
	Socket peer;
	DataInputStream in;
	DataOutputStream out;

	@After
	public void stop() throws IOException {
		FlatBoardGameTest.stop();
		if (peer != null) {
			peer.close();
		}
		if (setting != null) {
			System.setProperty("room", setting);
		}
	}

	/**
	 * From the menu, signed in, MULTI; the peer joins first when the game is not to wait. Returns
	 * once the match has started.
	 */
	void startMatch(boolean gameWaits) throws Exception {
		// Port 0 lets the system pick a free port, with a backlog of 1.
		ServerSocket server = new ServerSocket(0, 1, LOOPBACK);
		int port = server.getLocalPort();
		if (gameWaits) {
			// When the game is to wait, the socket only picks the port number, so nobody answers
			// there until the test connects.
			server.close();
		}
		System.setProperty("room", LOOPBACK.getHostAddress() + ":" + port);
		FlatBoardGameTest.startMenu();
		tap(150, 50);
		waitUntil("signed in", () -> game.gd.sign_in && MainScreen.local_mode == 0 && !MainScreen.stop_input);
		tap(405, 1640);
		if (gameWaits) {
			// local_mode 2 is the Now Connecting state, the only one where the join event is
			// taken.
			waitUntil("Now Connecting", () -> MainScreen.local_mode == 2);
			peer = new Socket(LOOPBACK, port);
		} else {
			server.setSoTimeout(20000);
			peer = server.accept();
			server.close();
		}
		peer.setSoTimeout(20000);
		in = new DataInputStream(peer.getInputStream());
		out = new DataOutputStream(peer.getOutputStream());
		waitUntil("the match", () -> MainScreen.game_mode == 3);
	}

	void send(int... message) throws IOException {
		// writeInt sends the length as 4 big-endian bytes; write sends only the low 8 bits of each
		// value.
		out.writeInt(message.length);
		for (int b : message) {
			out.write(b);
		}
		out.flush();
	}

	/** The leading bytes of the game's next message. */
	byte[] receive(int length) throws IOException {
		byte[] message = new byte[in.readInt()];
		in.readFully(message);
		// copyOf cuts longer messages and pads shorter ones with zeros: a message {1, 90} read
		// with length 4 gives {1, 90, 0, 0}.
		return Arrays.copyOf(message, length);
	}

	@Test
	public void matchOverTheRoom() throws Exception {
		startMatch(true);
		// The game waited in the room, so it moves first.
		assertEquals(0, MainScreen.order);
		skipBanner(0);
		skipBanner(10);
		waitForPlay(1);
		assertTrue(MainScreen.my_turn);

		tap(975, 1583);
		waitForPlay(2);
		tap(180, 460);
		waitForPlay(6);
		tapCell(0, 0);
		// Kind 0 placed at cell 0, 0.
		assertArrayEquals(new byte[] { 2, 0, 0, 0 }, receive(4));
		waitForPlay(1);
		tap(835, 1583);
		waitForPlay(3);
		tap(745, 940);
		assertArrayEquals(new byte[] { 1, 90 }, receive(2));
		skipBanner(90);
		waitUntil("the peer's turn", () -> MainScreen.play_mode == 99);
		assertFalse(MainScreen.my_turn);

		// The peer places kind 4 at 3, 3; the piece appears here as type 1, and the peer's gold is
		// 50 + 10 - 10.
		send(2, 3, 3, 4);
		waitUntil("the peer's placement", () -> MainScreen.board[3][3] != null);
		assertEquals(1, MainScreen.board[3][3].type);
		assertEquals(4, MainScreen.board[3][3].kind);
		assertEquals(50, MainScreen.opponent_gold);
		send(1, 90);
		skipBanner(90);
		waitForPlay(1);
		assertTrue(MainScreen.my_turn);
		assertEquals(2, MainScreen.turn_no);

		tap(95, 153);
		waitForPlay(5);
		tap(745, 940);
		// Giving up sends 3 as the last byte; on the peer's side the same message gives
		// result_type 3.
		assertArrayEquals(new byte[] { 3, 8, 3 }, receive(3));
		skipBanner(8);
		waitForPlay(9);
		assertEquals(1, MainScreen.result_type);
		tap(935, 530);
		waitUntil("the menu", () -> MainScreen.game_mode == 1);
		// -1 means the game has closed the connection by the time the menu is back.
		assertEquals(-1, in.read());
		// A leaveRoom after the room is gone must leave the modes alone: pre_game_mode still names
		// the match, 3.
		game.leaveRoom();
		assertEquals(3, MainScreen.pre_game_mode);
	}

	@Test
	public void fillingTheBoardEndsTheMatchForThePeerToo() throws Exception {
		startMatch(true);
		skipBanner(0);
		skipBanner(10);
		waitForPlay(1);
		for (int x = 0; x < 4; x++) {
			for (int y = 0; y < 4; y++) {
				piece(0, 0, x, y);
			}
		}
		// A full board sends the end with 0, the result_type the single-play test sees for a full
		// board.
		assertArrayEquals(new byte[] { 3, 8, 0 }, receive(3));
	}

	@Test
	public void pausingAMatchStopsItsMusic() throws Exception {
		startMatch(true);
		waitUntil("the music", () -> Assets.bgm != null && Assets.bgm.isPlaying());
		Music bgm = Assets.bgm;
		// Pausing leaves the room and stops the music; after resume the game is back on the menu.
		FlatBoardGameTest.controller.pause();
		assertFalse(bgm.isPlaying());
		FlatBoardGameTest.controller.resume();
		waitUntil("the menu", () -> MainScreen.game_mode == 1);
	}

	@Test
	public void peerGivingUpWinsAPoint() throws Exception {
		startMatch(false);
		// The peer joined first, so the game moves second.
		assertEquals(1, MainScreen.order);
		skipBanner(0);
		skipBanner(10);
		waitUntil("the peer's turn", () -> MainScreen.play_mode == 99);
		assertFalse(MainScreen.my_turn);

		send(3, 8, 3);
		waitUntil("the game's end", () -> MainScreen.play_mode == 8 && MainScreen.result_type == 3);
		// The peer leaves after the end is shown: Game.takeRoomEvent ignores that in play modes 8
		// and 9, so the result stays 3.
		peer.close();
		Launcher.waitFor(500);
		skipBanner(8);
		waitForPlay(9);
		assertEquals(3, MainScreen.result_type);
		tap(935, 530);
		waitUntil("the menu", () -> MainScreen.game_mode == 1);
		assertEquals(1, game.getSharedPreferences("leaderboard", Context.MODE_PRIVATE).getInt("FlatBoard", 0));
	}

	@Test
	public void peerLeavingGivesNoContest() throws Exception {
		startMatch(false);
		// Leaving before the result makes Game.takeRoomEvent feed {3, 8, 2}, so result_type is 2.
		peer.close();
		waitUntil("no contest", () -> MainScreen.play_mode == 8 && MainScreen.result_type == 2);
		skipBanner(8);
		waitForPlay(9);
		tap(935, 530);
		waitUntil("the menu", () -> MainScreen.game_mode == 1);
	}
}
