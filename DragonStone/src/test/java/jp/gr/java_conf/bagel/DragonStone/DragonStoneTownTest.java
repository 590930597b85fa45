/*
 * Tests the town through the running Activity. Each test starts from city(), which begins a new
 * game and then forces it into the city by marking the tutorial done and setting the game mode
 * under the frame-buffer lock. Tap positions come from the game's own layout: object tiles from
 * object_placement_preset, choice lines measured with the game's font in paint, and list rows from
 * row. Each job steps through Object.progress, so most waits poll that value. The rule tests write
 * progress and its inputs directly under locked, then wait for the step the outcome leads to.
 */
package jp.gr.java_conf.bagel.DragonStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import launcher.Launcher;

/**
 * The town's jobs through the real Activity, from a new game set straight into the city: doors,
 * search, help, the shops and facilities, the way to a dungeon, the season's end, the clear, and
 * pause and resume; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DragonStoneTownTest {

	/**
	 * The two street names as stored in Place.name.
	 */
	static final String CENTRAL = "冒険者の街(中央)", SOUTH = "冒険者の街(南)";

	ActivityController<Activity> controller;
	Activity activity;
	Game game;
	/**
	 * Set in start to the game's font at size 12; width and left measure with it to aim taps at
	 * centred text.
	 */
	Paint paint = new Paint();

	// All of this state is static and outlives a test; each test starts from the title.
	@Before
	public void start() throws Exception {
		MainScreen.changeGameMode(0);
		MainScreen.pre_game_mode = 0;
		MainScreen.help_mode = 0;
		MainScreen.in_bed = false;
		Chara.wait_turn = 0;
		Object.progress = 0;
		Object.first_time = true;
		Event.progress = 0;
		Event.first_time = true;
		controller = Launcher.start();
		activity = controller.get();
		game = (Game) activity;
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "VL-Gothic-Regular.ttf"));
		paint.setTextSize(12);
		waitUntil(() -> MainScreen.game_mode == 0 && !MainScreen.game_mode_first_time);
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
	}

	@Test
	public void doorsMoveBetweenPlacesAndEachMovePassesTenMinutes() throws Exception {
		city();
		// Six door moves follow, so 10:00 plus 60 minutes must end at 11:00.
		locked(() -> game.gd.hour = 10);
		go("訓練所", "訓練所");
		assertTrue(has("訓練士"));
		go("外へ", CENTRAL);
		go("南へ", SOUTH);
		go("自宅", "自宅");
		assertTrue(has("ベッド") && has("作業台"));
		go("外へ", SOUTH);
		go("中央へ", CENTRAL);
		assertEquals(11, game.gd.hour);
		assertEquals(0, game.gd.minute);
	}

	@Test
	public void searchRunsATownEventInTheStreetsAndNothingIndoors() throws Exception {
		city();
		Event income = null;
		// Keeps the last kind 2 town event and makes it the only one; value[0] is the gold it
		// gives.
		for (Event e : MainScreen.town_event_preset) {
			if (e != null && e.kind == 2) {
				income = e;
			}
		}
		final Event only = income;
		locked(() -> {
			Arrays.fill(MainScreen.town_event_preset, null);
			MainScreen.town_event_preset[0] = only;
			game.gd.hour = 10;
		});
		// (289, 456) is the search button.
		tap(289, 456);
		waitUntil(() -> MainScreen.city_mode == 1);
		waitUntil(() -> MainScreen.game_mode == 7 && MainScreen.is_event_decided);
		tap(160, 368);
		waitUntil(() -> Event.progress == 1);
		tap(160, 368);
		waitCity();
		assertEquals(200 + only.value[0], game.gd.charas[0].gold);
		// The search and the event's three turns: 40 minutes.
		assertEquals(40, game.gd.minute);

		// Indoors a search still shows the event screen, but the gold stays where the street
		// search left it.
		go("南へ", SOUTH);
		go("自宅", "自宅");
		tap(289, 456);
		waitUntil(() -> MainScreen.game_mode == 7 && MainScreen.is_event_decided);
		tap(160, 368);
		waitCity();
		assertEquals("自宅", place().name);
		assertEquals(200 + only.value[0], game.gd.charas[0].gold);
	}

	@Test
	public void cityHelpShowsEachTopicAndCloses() throws Exception {
		city();
		// (312, 10) opens help, city_mode 2; topics sit at y 144 and 174, a tap at 344 closes a
		// topic and one at 394 closes help.
		tap(312, 10);
		waitUntil(() -> MainScreen.city_mode == 2);
		tap(160, 144);
		waitUntil(() -> MainScreen.help_mode == 1);
		tap(160, 344);
		waitUntil(() -> MainScreen.help_mode == 0);
		tap(160, 174);
		waitUntil(() -> MainScreen.help_mode == 2);
		tap(160, 344);
		waitUntil(() -> MainScreen.help_mode == 0);
		tap(160, 394);
		waitUntil(() -> MainScreen.city_mode == 0);
	}

	@Test
	public void shopSellsWhatThePartyCanPayForAndRefusesOtherwise() throws Exception {
		city();
		go("南へ", SOUTH);
		go("道具屋", "道具屋");
		open("店員");
		choose(1, "立ち去る", "買う");
		waitProgress(2);
		// The list's first row is item 1.
		tap(160, row(0));
		waitProgress(3);
		assertEquals(1, Object.selected_item);
		choose(1, "やめる", "買う");
		waitProgress(4);
		// Two forward taps raise the count from 1 to 3.
		forward();
		forward();
		waitUntil(() -> Object.num == 3);
		choose(1, "戻る", "決定");
		waitProgress(6);
		assertEquals(200 - 3 * MainScreen.item_preset[1].price, game.gd.charas[0].gold);
		assertEquals(3, game.gd.charas[0].items[1]);
		tap(160, 368);
		waitProgress(0);

		// One gold short of a single item: the purchase ends at progress 7 instead of 6 and
		// changes nothing.
		locked(() -> game.gd.charas[0].gold = MainScreen.item_preset[1].price - 1);
		choose(1, "立ち去る", "買う");
		waitProgress(2);
		tap(160, row(0));
		waitProgress(3);
		choose(1, "やめる", "買う");
		waitProgress(4);
		choose(1, "戻る", "決定");
		waitProgress(7);
		assertEquals(MainScreen.item_preset[1].price - 1, game.gd.charas[0].gold);
		assertEquals(3, game.gd.charas[0].items[1]);
		tap(160, 368);
		waitProgress(0);
		choose(0, "立ち去る", "買う");
		waitCity();
	}

	// The shop's six items take two pages of five; the list's last line turns them.
	@Test
	public void shopListPagesToTheItemsPastTheFirstFive() throws Exception {
		city();
		go("南へ", SOUTH);
		go("道具屋", "道具屋");
		open("店員");
		choose(1, "立ち去る", "買う");
		waitProgress(2);
		// The list's last line at y 418 carries やめる and a page-turn choice; index 1 turns the
		// page.
		chooseAt(418, 1, "やめる", "次のページへ");
		waitUntil(() -> Object.page == 1);
		tap(160, row(0));
		waitProgress(3);
		// The first row of page 1 is the sixth item, id 6.
		assertEquals(6, Object.selected_item);
		choose(0, "やめる", "買う");
		waitProgress(2);
		chooseAt(418, 1, "やめる", "前のページへ");
		waitUntil(() -> Object.page == 0);
		// やめる on page 0 closes the list and returns to progress 0.
		chooseAt(418, 0, "やめる", "次のページへ");
		waitProgress(0);
	}

	@Test
	public void buyerPaysHalfThePriceOnceTheSaleIsAcknowledged() throws Exception {
		city();
		locked(() -> game.gd.charas[0].items[2] = 5);
		go("納品所", "納品所");
		open("職員");
		choose(1, "立ち去る", "売る");
		waitProgress(7);
		// Held items are listed by id: 毒草 (2) first.
		tap(160, row(0));
		waitProgress(8);
		assertEquals(2, Object.selected_item);
		choose(1, "やめる", "売る");
		waitProgress(9);
		forward();
		waitUntil(() -> Object.num == 2);
		choose(1, "戻る", "決定");
		waitProgress(10);
		// Nothing is paid at progress 10; the gold arrives only when the message is acknowledged.
		assertEquals(200, game.gd.charas[0].gold);
		tap(160, 368);
		waitProgress(0);
		// 15G sells for 7G each.
		assertEquals(15, MainScreen.item_preset[2].price);
		// Two sold at 7G each: 200 + 14 = 214, leaving 5 − 2 = 3.
		assertEquals(214, game.gd.charas[0].gold);
		assertEquals(3, game.gd.charas[0].items[2]);
		choose(0, "立ち去る", "売る");
		waitCity();
	}

	@Test
	public void trainerTakesGoldAndTimeAndRaisesTheChosenMembersStat() throws Exception {
		city();
		Chara member = game.gd.charas[1];
		locked(() -> {
			// Growth type 1 does not double attack, so two hours add 2 and take 5 to 7.
			member.evolutionType = 1;
			member.para[1] = 5;
		});
		go("訓練所", "訓練所");
		open("訓練士");
		choose(1, "立ち去る", "訓練を受ける");
		waitProgress(2);
		forward();
		waitUntil(() -> Object.num == 2);
		choose(1, "戻る", "決定");
		waitProgress(4);
		// Two hours at 5G an hour: 200 − 10 = 190.
		assertEquals(190, game.gd.charas[0].gold);
		// The middle of the three names is party member 1.
		tap(160, 370);
		waitProgress(6);
		assertEquals(1, Object.selected_chara);
		choose(1, "体力訓練", "攻撃訓練", "守備訓練");
		waitProgress(11);
		assertEquals(7, member.para[1]);
		// Two hours of six ten-minute turns each.
		assertEquals(12, Chara.wait_turn);
		tap(160, 368);
		waitCity();
		// The door's turn, then the two hours.
		assertEquals(2, game.gd.hour);
		assertEquals(10, game.gd.minute);
	}

	@Test
	public void bedRestoresHpAndSleepsEightHoursWithoutTiring() throws Exception {
		city();
		go("南へ", SOUTH);
		go("自宅", "自宅");
		locked(() -> {
			// Every member at 1 HP, day 3 at 21:00, AP at 10.
			Arrays.fill(game.gd.party_HP, 1);
			game.gd.date = 3;
			game.gd.hour = 21;
			game.gd.minute = 0;
			game.gd.charas[0].AP = 10;
		});
		open("ベッド");
		choose(1, "立ち去る", "寝る");
		waitProgress(3);
		// HP is already full at progress 3, before the message is acknowledged.
		for (int i = 0; i < 3; i++) {
			assertEquals(game.gd.charas[i].para[0] * 10, game.gd.party_HP[i]);
		}
		tap(160, 368);
		waitCity();
		// 21:00 plus eight hours is 05:00 on the next day, and AP is unchanged.
		assertEquals(4, game.gd.date);
		assertEquals(5, game.gd.hour);
		assertEquals(0, game.gd.minute);
		assertEquals(10, game.gd.charas[0].AP);
	}

	@Test
	public void workTableTurnsEveryThreeMaterialsIntoOneProduct() throws Exception {
		city();
		locked(() -> game.gd.charas[0].items[1] = 7);
		go("南へ", SOUTH);
		go("自宅", "自宅");
		open("作業台");
		choose(1, "立ち去る", "調合する");
		waitProgress(2);
		tap(160, row(0));
		waitProgress(4);
		assertEquals(6, Object.selected_item);
		// Seven materials make 7 / 3 = 2 products and use 6, leaving 1.
		assertEquals(2, game.gd.charas[0].items[6]);
		assertEquals(1, game.gd.charas[0].items[1]);
		tap(160, 368);
		waitProgress(0);
		choose(0, "立ち去る", "調合する");
		waitCity();
	}

	@Test
	public void appraiserTurnsEveryRelicIntoAnAncientItemOrSaysThereIsNone() throws Exception {
		city();
		locked(() -> game.gd.charas[0].items[39] = 5);
		go("納品所", "納品所");
		open("鑑定士");
		choose(1, "立ち去る", "鑑定する");
		waitProgress(3);
		tap(160, 368);
		waitCity();
		int[] items = game.gd.charas[0].items;
		assertEquals(0, items[39]);
		// All five relics turn into items 40 to 43; how they split is not checked.
		assertEquals(5, items[40] + items[41] + items[42] + items[43]);

		open("鑑定士");
		choose(1, "立ち去る", "鑑定する");
		// With no relics left the job goes to progress 5 instead of 3, and the counts stay as they
		// were.
		waitProgress(5);
		tap(160, 368);
		waitProgress(0);
		assertEquals(5, items[40] + items[41] + items[42] + items[43]);
	}

	@Test
	public void dungeonListLeadsThroughADayOfTravelToTheChosenDungeon() throws Exception {
		city();
		// With a two-digit level the row is wider; a tap near the right end of its text picks it.
		locked(() -> game.gd.dungeons[1].level = 10);
		open("ダンジョン");
		choose(1, "やめる", "移動する");
		waitProgress(2);
		String drawn = "森 Lv10";
		// Aims 2 px inside the right end of the measured row text.
		tap(left(drawn) + width(drawn) - 2, row(0));
		waitProgress(3);
		assertEquals(1, Object.selected_dungeon);
		choose(1, "やめる", "移動する");
		// game_mode 10 is the travel screen and game_mode 6 the dungeon; the party is off every
		// place while travelling.
		waitUntil(() -> MainScreen.game_mode == 10);
		assertFalse(game.gd.charas[0].is_place);
		waitUntil(() -> MainScreen.game_mode == 6);
		assertEquals(1, game.gd.charas[0].dungeon);
		assertEquals(1, game.gd.charas[0].floor);
		assertEquals(0, Chara.wait_turn);
		assertEquals(1, game.gd.date);
	}

	@Test
	public void seasonEndingShowsGameOverPagesThenTitle() throws Exception {
		city();
		locked(() -> {
			// Day 30 at 23:50, so one ten-minute move passes midnight.
			game.gd.date = 30;
			game.gd.hour = 23;
			game.gd.minute = 50;
		});
		// The door's turn ends the last day of the season.
		tapObject("訓練所");
		waitUntil(() -> MainScreen.game_mode == 11);
		assertEquals(1, game.gd.season);
		// Three pages, then one more tap returns to the title.
		for (int page = 1; page <= 3; page++) {
			tap(160, 344);
			final int p = page;
			waitUntil(() -> MainScreen.page == p);
		}
		tap(160, 344);
		waitUntil(() -> MainScreen.game_mode == 0);
	}

	@Test
	public void hundredDragonStonesShowTheClearPagesThenTitle() throws Exception {
		city();
		locked(() -> game.gd.charas[0].crystal = 99);
		// 99 stones keeps the city for 200 ms; at 100 the game switches to mode 2 with no tap, so
		// the count is checked without input.
		Launcher.waitFor(200);
		assertEquals(3, MainScreen.game_mode);
		locked(() -> game.gd.charas[0].crystal = 100);
		waitUntil(() -> MainScreen.game_mode == 2);
		for (int page = 1; page <= 4; page++) {
			tap(160, 344);
			final int p = page;
			waitUntil(() -> MainScreen.page == p);
		}
		tap(160, 344);
		waitUntil(() -> MainScreen.game_mode == 0);
	}

	@Test
	public void pauseAndResumeKeepAPurchaseHalfWay() throws Exception {
		city();
		go("南へ", SOUTH);
		go("道具屋", "道具屋");
		open("店員");
		choose(1, "立ち去る", "買う");
		waitProgress(2);
		tap(160, row(0));
		waitProgress(3);
		choose(1, "やめる", "買う");
		waitProgress(4);
		forward();
		forward();
		waitUntil(() -> Object.num == 3);

		controller.pause();
		// Overwrites the job state and gd while paused; resume must bring back mode 5, progress 4,
		// a count of 3 and the shop.
		Object.progress = 0;
		Object.num = 1;
		Object.selected_item = 0;
		MainScreen.game_mode = 3;
		game.gd = null;
		controller.resume();
		assertEquals(5, MainScreen.game_mode);
		assertEquals(4, Object.progress);
		assertEquals(3, Object.num);
		assertEquals("道具屋", place().name);
		// After the resume the purchase completes as if nothing had happened.
		choose(1, "戻る", "決定");
		waitProgress(6);
		assertEquals(3, game.gd.charas[0].items[1]);
		assertEquals(200 - 3 * MainScreen.item_preset[1].price, game.gd.charas[0].gold);
	}

	// ----- the rules the jobs rest on -----

	@Test
	public void levelCountsATenthOfEachStatPlusOneAndSkillsAreFullOnlyWithSixSet() {
		Chara c = new Chara();
		assertEquals(5, c.getLevel());
		c.para = new int[] { 25, 9, 10, 99, 1 };
		// Each stat adds a tenth of itself plus one: 25 gives 3, 9 gives 1, 10 gives 2, 99 gives
		// 10 and 1 gives 1, 17 in all.
		assertEquals(3 + 1 + 2 + 10 + 1, c.getLevel());

		Arrays.fill(c.active_skills, -1);
		assertFalse(c.isSkillFull());
		c.active_skills[0] = 0;
		assertFalse(c.isSkillFull());
		// isSkillFull is true only when all six slots are 0 or above; a single -1 keeps it false.
		c.active_skills = new int[] { 0, 1, 2, 3, 4, -1 };
		assertFalse(c.isSkillFull());
		c.active_skills[5] = 5;
		assertTrue(c.isSkillFull());
	}

	@Test
	public void shopTakesExactlyThePriceAndCapsTheStockAt99() throws Exception {
		city();
		go("南へ", SOUTH);
		go("道具屋", "道具屋");
		open("店員");
		int price = MainScreen.item_preset[1].price;
		locked(() -> {
			// Jumps straight to the purchase step with exactly enough gold, which ends at progress
			// 6 with 0 left.
			game.gd.charas[0].gold = 3 * price;
			Object.selected_item = 1;
			Object.num = 3;
			Object.progress = 5;
		});
		waitProgress(6);
		assertEquals(0, game.gd.charas[0].gold);
		assertEquals(3, game.gd.charas[0].items[1]);

		locked(() -> {
			game.gd.charas[0].gold = 100;
			// 98 held plus 3 bought stops at 99, yet all 3 are still paid for: 100 − 3 × price.
			game.gd.charas[0].items[1] = 98;
			Object.progress = 5;
		});
		waitProgress(6);
		assertEquals(100 - 3 * price, game.gd.charas[0].gold);
		assertEquals(99, game.gd.charas[0].items[1]);
	}

	@Test
	public void trainingCostsFiveGoldAnHourAndDoublesWithTheBookAndTheGrowthType() throws Exception {
		city();
		go("訓練所", "訓練所");
		open("訓練士");
		Chara c = game.gd.charas[1];
		int[] items = game.gd.charas[0].items;
		// 3 hours with 14G: refused, nothing taken.
		locked(() -> {
			game.gd.charas[0].gold = 14;
			// Three hours at 5G cost 15G: 14G ends at progress 5, and 15G ends at progress 4 with
			// nothing left.
			Object.num = 3;
			Object.progress = 3;
		});
		waitProgress(5);
		assertEquals(14, game.gd.charas[0].gold);
		locked(() -> {
			game.gd.charas[0].gold = 15;
			Object.progress = 3;
		});
		waitProgress(4);
		assertEquals(0, game.gd.charas[0].gold);

		// Stamina: book 15 and growth type 1 both double, 3 hours give 12; time counts the hours.
		locked(() -> {
			items[15] = 1;
			c.evolutionType = 1;
			c.para[0] = 10;
			Chara.wait_turn = 0;
			Object.selected_chara = 1;
			Object.num = 3;
			Object.progress = 7;
		});
		waitProgress(10);
		// 3 hours doubled twice is 12, so 10 + 12 = 22.
		assertEquals(22, c.para[0]);
		// Three hours of six ten-minute turns.
		assertEquals(18, Chara.wait_turn);
		// Attack: neither book 16 nor growth type 2, so the hours as they are.
		locked(() -> {
			c.para[1] = 10;
			Object.num = 3;
			Object.progress = 8;
		});
		waitProgress(11);
		// Three hours as they are: 10 + 3 = 13.
		assertEquals(13, c.para[1]);
		// Defence: growth type 3 doubles, and the stat stops at 99.
		locked(() -> {
			items[17] = 0;
			c.evolutionType = 3;
			c.para[2] = 97;
			Object.num = 3;
			Object.progress = 9;
		});
		waitProgress(12);
		assertEquals(99, c.para[2]);
		// num ends as the doubled gain, 6, even though only 2 of it fit under the cap.
		assertEquals(6, Object.num);
	}

	@Test
	public void eachRecipeUsesItsOwnMaterialAndNeedsThree() throws Exception {
		city();
		go("南へ", SOUTH);
		go("自宅", "自宅");
		open("作業台");
		int[] items = game.gd.charas[0].items;
		locked(() -> {
			// Clears materials 1 to 10, then holds 5 of item 2, 2 of item 3, 6 of item 4 and 9 of
			// item 5.
			for (int n = 1; n <= 10; n++) {
				items[n] = 0;
			}
			items[2] = 5;
			items[3] = 2;
			items[4] = 6;
			items[5] = 9;
		});
		// Progress 4 means made and 5 means fewer than three: product 8 needs item 3 and only 2
		// are held.
		int[] expected = { 4, 5, 4, 4 };
		for (int product = 7; product <= 10; product++) {
			final int p = product;
			locked(() -> {
				Object.selected_item = p;
				Object.progress = 3;
			});
			waitProgress(expected[product - 7]);
		}
		// Products 7, 9 and 10 use items 2, 4 and 5: 5 becomes 2 with 1 made, 6 becomes 0 with 2
		// made, 9 becomes 0 with 3 made, and item 3 keeps its 2.
		assertArrayEquals(new int[] { 0, 0, 2, 2, 0, 0, 0, 1, 0, 2, 3 }, Arrays.copyOf(items, 11));
	}

	// ----- helpers -----

	// A new game put straight into the city, its tutorial done.
	void city() throws Exception {
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
		// Writing tuto[0] and the mode under the lock keeps a frame from seeing the mode change
		// without the tutorial flag.
		locked(() -> {
			game.gd.tuto[0] = true;
			MainScreen.changeGameMode(3);
		});
		waitCity();
		assertEquals(CENTRAL, place().name);
	}

	void waitCity() {
		// The city is idle: mode 3 past its first frame, no submenu open and no turns pending.
		waitUntil(() -> MainScreen.game_mode == 3 && !MainScreen.game_mode_first_time && MainScreen.city_mode == 0
				&& Chara.wait_turn == 0);
	}

	Place place() {
		return game.gd.places[game.gd.charas[0].place];
	}

	boolean has(String name) {
		for (Object o : place().objects) {
			if (o != null && name.equals(o.name)) {
				return true;
			}
		}
		return false;
	}

	// Taps the middle of the tile where the place's placement puts the named object.
	void tapObject(String name) {
		Place p = place();
		for (int j = 0; j < Place.OBJECT_NUM; j++) {
			if (p.objects[j] != null && name.equals(p.objects[j].name)) {
				ObjectPlacement.ObjectPlacementElement e = MainScreen.object_placement_preset[p.object_placement].object_placement_elements[j];
				// 37 is half the tile's 75 px width, used on both axes: a tile at (20, 100) is
				// tapped at (57, 137).
				tap(e.x + 37, e.y + 37);
				return;
			}
		}
		fail("no " + name + " in " + p.name);
	}

	void go(String door, String to) {
		tapObject(door);
		// Waits for the destination's name first, then for the city to be idle again.
		waitUntil(() -> to.equals(place().name));
		waitCity();
	}

	void open(String object) {
		tapObject(object);
		waitUntil(() -> MainScreen.game_mode == 5 && !MainScreen.game_mode_first_time);
	}

	// Choices are drawn on one centred line at y 367, eight spaces apart.
	void choose(int index, String... choices) {
		chooseAt(368, index, choices);
	}

	void chooseAt(int y, int index, String... choices) {
		// The choices are joined with the same eight spaces the game draws between them. The first
		// choice is tapped at left plus half its width, the last one mirrored from the right edge,
		// and any other at 160, which is its centre only when there are three.
		int left = left(String.join("        ", choices));
		int x = index == 0 ? left + width(choices[0]) / 2
				: index == choices.length - 1 ? 320 - left - width(choices[index]) / 2 : 160;
		tap(x, y);
	}

	void forward() {
		// The forward icon's right edge is at x 230 and its top at y 295; the tap lands on its
		// centre.
		tap(230 - Assets.forward_icon.getWidth() / 2, 295 + Assets.forward_icon.getHeight() / 2);
	}

	static int row(int n) {
		// List rows start at y 262 and are 31 px apart: row 1 is 293.
		return 262 + n * 31;
	}

	int width(String s) {
		return (int) paint.measureText(s);
	}

	int left(String s) {
		return 160 - (int) (paint.measureText(s) / 2);
	}

	void tap(int x, int y) {
		Launcher.tap(activity, x, y);
	}

	// Runs r between two frames: the render thread draws holding the frame buffer.
	void locked(Runnable r) throws Exception {
		// frameBuffer is private in Game, so it is read by reflection; renaming that field breaks
		// every test that uses locked.
		Field f = Game.class.getDeclaredField("frameBuffer");
		f.setAccessible(true);
		synchronized (f.get(game)) {
			r.run();
		}
	}

	static void waitProgress(int p) {
		waitUntil(() -> Object.progress == p);
	}

	static void waitUntil(BooleanSupplier condition) {
		// Polls for up to twenty seconds, twice the limit in the game tests.
		Launcher.waitUntil(condition, 20000);
	}
}
