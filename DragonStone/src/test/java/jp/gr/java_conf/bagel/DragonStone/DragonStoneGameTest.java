/*
 * Drives the real game Activity under Robolectric through Launcher: it taps screen coordinates and
 * polls MainScreen's static mode fields until each screen change happens. start resets those
 * statics, launches the Activity and waits for the title before each test, and stop tears it down
 * afterwards. The tests cover the title picture and Continue without a save, the world a new game
 * builds and its opening, a save followed by a reload, pause and resume, and the data tables the
 * game loads. Every tap goes through tap and every wait through waitUntil, which polls for up to
 * ten seconds.
 */
package jp.gr.java_conf.bagel.DragonStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import launcher.Launcher;

@RunWith(RobolectricTestRunner.class)
public class DragonStoneGameTest {

	ActivityController<Activity> controller;
	Activity activity;
	/**
	 * The same object as activity, cast to Game to reach its game data gd.
	 */
	Game game;

	// A fresh process starts on the title; the static state of an earlier test must not leak in.
	@Before
	public void start() throws Exception {
		MainScreen.changeGameMode(0);
		MainScreen.pre_game_mode = 0;
		MainScreen.help_mode = 0;
		controller = Launcher.start();
		activity = controller.get();
		game = (Game) activity;
		// Waits until the title has run its first-time pass, then 100 ms more, so a test's first
		// tap reaches a title that is already showing.
		waitUntil(() -> MainScreen.game_mode == 0 && !MainScreen.game_mode_first_time);
		Launcher.waitFor(100);
	}

	@After
	public void stop() {
		// Runs the Activity down in the order Android uses: pause, then stop, then destroy.
		controller.pause().stop().destroy();
	}

	@Test
	public void launchShowsTitleAndContinueWithoutSaveStaysThere() throws Exception {
		Bitmap title;
		// The title asset is decoded directly so the rendered frame can be compared with it.
		try (InputStream in = activity.getAssets().open("ui/title/title.png")) {
			title = BitmapFactory.decodeStream(in);
		}
		Bitmap screen = Launcher.screen(activity);
		// Samples a 40 px grid starting at 10 across the 320x480 frame, 12 rows by 8 columns, 96
		// points, each within assertColor's tolerance.
		for (int y = 10; y < 480; y += 40) {
			for (int x = 10; x < 320; x += 40) {
				assertColor(title.getPixel(x, y), screen.getPixel(x, y));
			}
		}
		// gd stays null on the title until a game is started or loaded.
		assertNull(game.gd);

		// No .gd: the load fails on the missing file and the title stays, still taking taps.
		tap(160, 307);
		// A fixed wait, since a failed load leaves no mode change to poll for.
		Launcher.waitFor(300);
		assertEquals(0, MainScreen.game_mode);
		assertNull(game.gd);
		// New game at (160, 250) still works, which shows the failed load left the title
		// responsive; game_mode 1 is the opening.
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
	}

	@Test
	public void newGameBuildsWorldAndRunsOpeningPartyAndWarpToCity() {
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
		GameData gd = game.gd;
		String[] places = new String[8];
		// Index 0 is skipped, so the expected arrays keep the null the new array starts with.
		for (int i = 1; i < places.length; i++) {
			places[i] = gd.places[i].name;
		}
		assertArrayEquals(new String[] { null, "冒険者の街(中央)", "訓練所", "納品所", "冒険者の街(南)", "自宅", "道具屋", "書店" },
				places);
		assertEquals(80, gd.places[1].objects[2].kind);
		assertEquals(51, gd.places[3].objects[2].kind);
		String[] dungeons = new String[6];
		for (int i = 1; i < dungeons.length; i++) {
			dungeons[i] = gd.dungeons[i].name;
		}
		assertArrayEquals(new String[] { null, "森", "洞窟", "遺跡", "砂漠", "雪山" }, dungeons);
		// The table has a slot 6, and it is empty.
		assertNull(gd.dungeons[6]);
		assertEquals(3, gd.charas.length);
		assertArrayEquals(new int[] { 0, 1, 2 }, gd.charas[0].party);
		for (int i = 0; i < 3; i++) {
			// Each member starts at full HP, ten times stat 0: para[0] of 12 would give 120.
			assertEquals(gd.charas[i].para[0] * 10, gd.party_HP[i]);
			assertEquals(0, gd.charas[i].active_skills[0]);
		}
		// The leader, charas[0], carries the party's place, gold and items.
		assertEquals(1, gd.charas[0].place);
		assertTrue(gd.charas[0].is_place);
		assertEquals(200, gd.charas[0].gold);
		assertEquals(1, gd.charas[0].items[9]);
		assertEquals(1, gd.charas[0].items[10]);

		// Seven story pages, the last one closed with 了解.
		for (int page = 1; page <= 6; page++) {
			tap(160, 344);
			final int p = page;
			waitUntil(() -> MainScreen.page == p);
		}
		tap(160, 344);
		waitUntil(() -> MainScreen.opening_mode == 1);

		// The dice re-rolls that member only.
		Chara first = gd.charas[0], second = gd.charas[1];
		// The dice's corner is at (275, 265) and the tap lands at half of (size + 10) past it: a
		// 40 px wide icon would give x = 300.
		tap(275 + (Assets.dice.getWidth() + 10) / 2, 90 + 175 + (Assets.dice.getHeight() + 10) / 2);
		// A new object in slot 1 shows that the re-roll replaces the Chara instead of editing it,
		// while slot 0 keeps its instance.
		waitUntil(() -> gd.charas[1] != second);
		assertSame(first, gd.charas[0]);

		// "?" opens the parameter help, 終了 closes it.
		tap(20, 460);
		waitUntil(() -> MainScreen.opening_mode == 3);
		tap(160, 344);
		waitUntil(() -> MainScreen.opening_mode == 1);

		// Confirms the party; opening_mode 2 follows, then game_mode 3, the city.
		tap(160, 420);
		waitUntil(() -> MainScreen.opening_mode == 2);
		waitUntil(() -> MainScreen.game_mode == 3);
		// The city tutorial has not been seen yet; three taps at (160, 274) step through it.
		assertFalse(gd.tuto[0]);
		for (int i = 0; i < 3; i++) {
			tap(160, 274);
		}
		waitUntil(() -> gd.tuto[0]);
		assertEquals(0, MainScreen.city_mode);
	}

	@Test
	public void saveFromMenuFinishesAndContinueLoadsItIntoCity() {
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
		// Seven taps with no wait between them, the same six page turns plus closing tap as the
		// opening test.
		for (int page = 0; page <= 6; page++) {
			tap(160, 344);
		}
		waitUntil(() -> MainScreen.opening_mode == 1);
		tap(160, 420);
		waitUntil(() -> MainScreen.game_mode == 3);
		for (int i = 0; i < 3; i++) {
			tap(160, 274);
		}
		waitUntil(() -> game.gd.tuto[0]);
		// 777 marks the data that is about to be saved, so the reload can be recognised.
		game.gd.charas[0].gold = 777;

		// (12, 467) opens the menu, game_mode 4; the save icon's top is at y 297.
		tap(12, 467);
		waitUntil(() -> MainScreen.game_mode == 4);
		tap(160, 297 + Assets.save_icon.getHeight() / 2);
		waitUntil(() -> MainScreen.inventory_mode == 3);
		tap(160, 197);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		// はい begins the centred line, and at size 12 its two glyphs span about 24 px, so left + 12
		// is their middle.
		int yes = textLeft("はい        いいえ") + 12;
		tap(yes, 241);
		// The ad stand-in closes at once: セーブ中です。 gives way to セーブを完了しました。
		waitUntil(() -> MainScreen.sub_inventory_mode == 2);
		// .gd in the app's files directory is the save file, and it is now non-empty.
		assertTrue(new File(activity.getFilesDir(), ".gd").length() > 0);

		// Closes the completion message; the next tap at the same spot opens the quit
		// confirmation, sub_inventory_mode 3.
		tap(160, 241);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
		tap(160, 241);
		waitUntil(() -> MainScreen.sub_inventory_mode == 3);
		tap(yes, 241);
		waitUntil(() -> MainScreen.game_mode == 0);

		GameData before = game.gd;
		// Changing the in-memory gold after the save means a Continue that reused this object
		// would read 1, not 777.
		before.charas[0].gold = 1;
		tap(160, 307);
		waitUntil(() -> MainScreen.game_mode == 3);
		assertNotSame(before, game.gd);
		assertEquals(777, game.gd.charas[0].gold);
		assertEquals("冒険者の街(中央)", game.gd.places[game.gd.charas[0].place].name);
		assertNotNull(game.gd.enemies[1]);
	}

	@Test
	public void pauseAndResumeKeepTheGame() {
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
		tap(160, 344);
		tap(160, 344);
		waitUntil(() -> MainScreen.page == 2);

		// Clears page and gd while paused; the asserts run straight after resume with no wait, so
		// resume restores both before it returns.
		controller.pause();
		MainScreen.page = 0;
		game.gd = null;
		controller.resume();
		assertEquals(1, MainScreen.game_mode);
		assertEquals(2, MainScreen.page);
		assertEquals("冒険者の街(中央)", game.gd.places[1].name);
		tap(160, 344);
		waitUntil(() -> MainScreen.page == 3);
	}

	@Test
	public void dataTablesLoadWithTheCountsTheCodeNeeds() {
		// Empties the event tables first, so the later not-null checks show that a new game fills
		// them again.
		for (Event[] row : MainScreen.dungeon_event_preset) {
			Arrays.fill(row, null);
		}
		Arrays.fill(MainScreen.town_event_preset, null);
		Arrays.fill(MainScreen.boss_event_preset, null);
		Arrays.fill(MainScreen.no_event_preset, null);
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);

		// Items 1 to 43 exist; the shops sell only those.
		for (int i = 1; i <= 43; i++) {
			assertNotNull("item " + i, MainScreen.item_preset[i]);
			assertTrue("item kind " + i, MainScreen.item_preset[i].kind >= 0 && MainScreen.item_preset[i].kind <= 4);
		}
		// Expected object kinds for presets 1 to 9; index 0 is padding and -1 leaves preset 3's
		// kind unchecked.
		int[] kinds = { 0, 70, 73, -1, 70, 80, 60, 40, 50, 51 };
		for (int n = 1; n < kinds.length; n++) {
			Object o = MainScreen.object_preset[n];
			assertNotNull("object " + n, o);
			if (kinds[n] >= 0) {
				assertEquals("object " + n, kinds[n], o.kind);
			}
			for (int v : o.value) {
				// For kind 70 objects every positive value is an item id on sale, and that item
				// must exist.
				if (o.kind == 70 && v > 0) {
					assertNotNull("item on sale " + v, MainScreen.item_preset[v]);
				}
			}
		}
		for (ObjectPlacement p : MainScreen.object_placement_preset) {
			for (ObjectPlacement.ObjectPlacementElement e : p.object_placement_elements) {
				// Each placement tile is 75x88 and must fit in x 0 to 320 and y 60 to 430.
				assertTrue(e.x >= 0 && e.x + 75 <= 320 && e.y >= 60 && e.y + 88 <= 430);
			}
		}
		assertNotNull(MainScreen.skill_preset[0]);
		for (Skill s : MainScreen.skill_preset) {
			assertTrue(s == null || s.photo >= 0 && s.photo <= 25);
		}
		// Enemies 1 to 21, each with a picture and a skill it can use.
		for (int i = 1; i <= 21; i++) {
			Enemy e = game.gd.enemies[i];
			assertNotNull("enemy " + i, e);
			assertTrue(e.photo >= 0 && e.photo <= 28);
			boolean usable = false;
			for (int s : e.active_skills) {
				// Usable means the id is at least 0 and that skill has times of at least 1; one
				// such skill is enough.
				usable |= s >= 0 && MainScreen.skill_preset[s].times >= 1;
			}
			assertTrue("enemy skill " + i, usable);
		}
		assertNotNull(MainScreen.town_event_preset[0]);
		for (Event e : MainScreen.town_event_preset) {
			// Town events are never kind 10 or 11, which are the kinds the boss table and dungeon
			// rows rely on.
			assertTrue(e == null || e.kind != 10 && e.kind != 11);
		}
		assertNotNull(MainScreen.no_event_preset[0]);
		for (int i = 0; i < 6; i++) {
			assertEquals("boss " + i, 11, MainScreen.boss_event_preset[i].kind);
		}
		// Each of these dungeon rows must hold a kind 11, a kind 10 and some other kind.
		for (int row : new int[] { 1, 2, 4, 5, 7 }) {
			boolean battle = false, way = false, other = false;
			for (Event e : MainScreen.dungeon_event_preset[row]) {
				if (e != null) {
					battle |= e.kind == 11;
					way |= e.kind == 10;
					other |= e.kind != 10 && e.kind != 11;
				}
			}
			assertTrue("dungeon row " + row, battle && way && other);
		}
	}

	void tap(int x, int y) {
		Launcher.tap(activity, x, y);
	}

	// The left edge of a line the game centres at size 12, measured with the game's font.
	int textLeft(String s) {
		Paint paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "VL-Gothic-Regular.ttf"));
		paint.setTextSize(12);
		return 160 - (int) (paint.measureText(s) / 2);
	}

	static void waitUntil(BooleanSupplier condition) {
		// Polls for up to ten seconds.
		Launcher.waitUntil(condition, 10000);
	}

	static void assertColor(int expected, int actual) {
		// Checks the four 8-bit channels one at a time, from blue at shift 0 up to alpha at shift
		// 24, each within 2: 0xff102030 against 0xff112131 passes.
		for (int shift = 0; shift < 32; shift += 8) {
			assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
					Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) <= 2);
		}
	}
}
