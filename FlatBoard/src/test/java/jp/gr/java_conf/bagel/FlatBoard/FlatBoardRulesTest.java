/*
 * Checks the rules the game logic applies to the static MainScreen board: which side wins on piece
 * count, when the board is full, which computer piece may attack, and how gold moves. Each test
 * lays out its own board and sets the other static fields it needs by hand.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the jobs rest on, on a board each test lays out itself. */
@RunWith(RobolectricTestRunner.class)
public class FlatBoardRulesTest {

	@After
	public void stop() {
		FlatBoardGameTest.stop();
	}

	/** An empty board, then pieces of type 0 (the player) or 1, given as type, x, y. */
	static void board(int... pieces) {
		// A new array on each call, so no piece carries over from an earlier layout or test. Every
		// piece starts with attack 1 and life 15.
		MainScreen.board = new MainScreen.BoardElement[4][4];
		for (int n = 0; n < pieces.length; n += 3) {
			MainScreen.BoardElement piece = new MainScreen.BoardElement();
			piece.type = pieces[n];
			piece.attack = 1;
			piece.life = 15;
			MainScreen.board[pieces[n + 1]][pieces[n + 2]] = piece;
		}
	}

	@Test
	public void morePiecesWins() {
		// A tie, the empty board included, gives 1. More type 0 pieces (2 to 1) gives 0, and more
		// type 1 pieces (1 to 2) gives 2.
		board();
		assertEquals(1, ConvenientFunction.checkWinner());
		board(0, 0, 0, 0, 3, 3, 1, 1, 1);
		assertEquals(0, ConvenientFunction.checkWinner());
		board(0, 0, 0, 1, 3, 3);
		assertEquals(1, ConvenientFunction.checkWinner());
		board(0, 0, 0, 1, 3, 3, 1, 2, 2);
		assertEquals(2, ConvenientFunction.checkWinner());
	}

	@Test
	public void boardIsFullOnlyWhenOneSideHoldsAllSixteen() {
		int[] all = new int[16 * 3];
		// Cell n goes to x = n%4, y = n/4, so n=6 fills (2,1), the cell changed below.
		for (int n = 0; n < 16; n++) {
			all[n * 3] = 1;
			all[n * 3 + 1] = n % 4;
			all[n * 3 + 2] = n / 4;
		}
		board(all);
		assertTrue(ConvenientFunction.checkBoardFull());
		MainScreen.board[2][1].type = 0;
		assertFalse(ConvenientFunction.checkBoardFull());
		MainScreen.board[2][1] = null;
		assertFalse(ConvenientFunction.checkBoardFull());
	}

	@Test
	public void computerAttacksOnlyOrthogonalNeighbours() {
		// The type 1 pieces at (1,1) and (1,2) share no edge with a player piece. (0,0) and (2,0)
		// are diagonal to (1,1), and (3,1) is two cells away.
		board(1, 1, 1, 1, 1, 2, 0, 0, 0, 0, 2, 0, 0, 3, 1);
		assertEquals(-1, ConvenientFunction.getRandomTarget(1, 1));
		assertEquals(-1, ConvenientFunction.getRandomBattlerCanAttack());
		board(1, 1, 1, 0, 0, 1);
		// Cells are encoded as x + y*4, so target (0,1) is 4 and attacker (1,1) is 5.
		assertEquals(0 + 1 * 4, ConvenientFunction.getRandomTarget(1, 1));
		assertEquals(1 + 1 * 4, ConvenientFunction.getRandomBattlerCanAttack());
		MainScreen.board[1][1].finish = true;
		assertEquals(-1, ConvenientFunction.getRandomBattlerCanAttack());
	}

	@Test
	public void goldGoesToTheSideThatKillsAndPeersPayForWhatTheyUse() throws Exception {
		FlatBoardGameTest.startSingle();
		FlatBoardGameTest.stop();
		// Six life minus five attack leaves 1, and the second hit removes the piece. With my_turn
		// false, the kill adds 10 to opponent_gold.
		board(0, 0, 0, 1, 0, 1);
		MainScreen.board[0][0].attack = 5;
		MainScreen.board[0][1].life = 6;
		MainScreen.battler_coord = new int[] { 0, 0 };
		MainScreen.target_coord = new int[] { 0, 1 };
		MainScreen.my_gold = 50;
		MainScreen.opponent_gold = 50;
		MainScreen.my_turn = false;
		MainScreen.damage();
		assertEquals(1, MainScreen.board[0][1].life);
		assertEquals(50, MainScreen.opponent_gold);
		MainScreen.damage();
		assertNull(MainScreen.board[0][1]);
		assertEquals(60, MainScreen.opponent_gold);
		assertEquals(50, MainScreen.my_gold);

		// These messages lower opponent_gold by 0, 10, 30 and 10 in turn, with no change over the
		// last two, and my_gold stays at 50.
		MainScreen.recieve(new byte[] { 0, 7, 0, 0, 0, 0, 0 });
		assertEquals(60, MainScreen.opponent_gold);
		MainScreen.recieve(new byte[] { 0, 7, 2, 0, 0, 0, 0 });
		assertEquals(50, MainScreen.opponent_gold);
		MainScreen.recieve(new byte[] { 0, 7, 4, 0, 0, 0, 0 });
		assertEquals(20, MainScreen.opponent_gold);
		MainScreen.recieve(new byte[] { 2, 3, 3, 1 });
		assertEquals(10, MainScreen.opponent_gold);
		MainScreen.recieve(new byte[] { 2, 4, 3, 1 });
		MainScreen.recieve(new byte[] { 0, 7, 1, 0, 0, 0 });
		assertEquals(10, MainScreen.opponent_gold);
		assertEquals(50, MainScreen.my_gold);
	}
}
