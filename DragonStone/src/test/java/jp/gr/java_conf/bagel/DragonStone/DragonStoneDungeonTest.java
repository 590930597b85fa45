package jp.gr.java_conf.bagel.DragonStone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import jp.gr.java_conf.bagel.DragonStone.fw.Game;
import launcher.Launcher;

/**
 * The menu, the dungeon, its events and battles, through the running game. Each test starts a new
 * game, then sets the state it needs between two frames (under the frame buffer's lock, which
 * the render thread holds while it runs a frame) and goes on by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class DragonStoneDungeonTest {

	// Picks the first choice wherever the game draws lots, and the way on (30 < n <= 50) in the
	// dungeon's event draw.
	static final Random FIRST = new Random() {
		@Override
		public int nextInt(int bound) {
			return bound == 100 ? 40 : 0;
		}
	};

	ActivityController<Activity> controller;
	Activity activity;
	Game game;
	GameData gd;
	Chara c0;
	MainScreen screen;
	java.lang.Object lock;
	Paint paint;

	@Before
	public void start() throws Exception {
		MainScreen.changeGameMode(0);
		MainScreen.pre_game_mode = 0;
		MainScreen.help_mode = 0;
		MainScreen.sub_battle_mode = 0;
		MainScreen.selected_item_kind = 0;
		MainScreen.r = FIRST;
		Chara.wait_turn = 0;
		Event.progress = 0;
		Event.first_time = true;
		controller = Launcher.start();
		activity = controller.get();
		game = (Game) activity;
		lock = field("frameBuffer");
		screen = (MainScreen) field("screen");
		paint = new Paint();
		paint.setTypeface(Typeface.createFromAsset(activity.getAssets(), "VL-Gothic-Regular.ttf"));
		paint.setTextSize(12);
		waitUntil(() -> MainScreen.game_mode == 0 && !MainScreen.game_mode_first_time);
		tap(160, 250);
		waitUntil(() -> MainScreen.game_mode == 1);
		gd = game.gd;
		c0 = gd.charas[0];
		at(() -> Arrays.fill(gd.tuto, true));
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
		MainScreen.r = new Random();
	}

	@Test
	public void campFindsAWayAndProceedingClimbsAFloor() {
		gd.tuto[3] = false;
		toDungeon(1, 1);
		tutorial(3, 2);
		int minute = gd.hour * 60 + gd.minute;
		tap(289, 456);
		waitUntil(() -> MainScreen.dungeon_mode == 1);
		waitUntil(() -> MainScreen.game_mode == 7 && MainScreen.is_event_decided);
		// The draw gave the way on: 了解 marks it found and goes back to the dungeon.
		assertEquals(10, MainScreen.dungeon_event_preset[2][MainScreen.selected_event].kind);
		assertEquals(6, MainScreen.pre_game_mode);
		tap(160, 367);
		waitUntil(() -> MainScreen.game_mode == 6 && Chara.wait_turn == 0);
		assertTrue(c0.is_proceedable);
		// The camp and the event's three turns took 40 minutes.
		assertEquals(minute + 40, gd.hour * 60 + gd.minute);
		assertEquals(1, c0.floor);

		tap(160, 367);
		waitUntil(() -> MainScreen.dungeon_mode == 3 && !MainScreen.first_time);
		at(() -> MainScreen.anim_count = 250);
		waitUntil(() -> MainScreen.dungeon_mode == 0);
		assertEquals(2, c0.floor);
		assertFalse(c0.is_proceedable);
	}

	@Test
	public void retreatCanBeCalledOffOrTakesThePartyHome() {
		toDungeon(2, 3);
		int date = gd.date;
		tap(230, 456);
		waitUntil(() -> MainScreen.dungeon_mode == 2);
		int left = textLeft("撤退する        やめる");
		tap(320 - left - width("やめる") / 2, 367);
		waitUntil(() -> MainScreen.dungeon_mode == 0);
		assertFalse(c0.is_place);

		tap(230, 456);
		waitUntil(() -> MainScreen.dungeon_mode == 2);
		tap(left + width("撤退する") / 2, 367);
		waitUntil(() -> MainScreen.game_mode == 10);
		assertTrue(c0.is_place);
		waitUntil(() -> MainScreen.game_mode == 3);
		assertEquals("自宅", gd.places[c0.place].name);
		// A day on the road: 144 turns of ten minutes.
		assertEquals(date + 1, gd.date);
	}

	@Test
	public void lastFloorBossOfTheSnowMountainGivesItsDragonStonesAndTheHighestClearedLevel() {
		// The snow mountain is level 5: its clear flag is the last slot of clear_dungeon.
		assertEquals(5, gd.dungeons[5].level);
		toDungeon(5, 12);
		for (int i = 13; i <= 21; i++) {
			gd.enemies[i].para[0] = 1;
			gd.enemies[i].para[2] = 0;
		}
		party(50, 99, 9, 0);
		at(() -> c0.is_proceedable = true);
		tap(160, 367);
		waitUntil(() -> MainScreen.dungeon_mode == 3 && !MainScreen.first_time);
		at(() -> MainScreen.anim_count = 250);
		waitUntil(() -> MainScreen.dungeon_mode == 0);
		assertEquals(gd.dungeons[5].floor_num, c0.floor);

		tap(289, 456);
		waitUntil(() -> MainScreen.game_mode == 7 && Event.progress == 0 && !Event.first_time);
		assertEquals(5, MainScreen.selected_event);
		at(() -> Event.anim_count = 256);
		waitUntil(() -> MainScreen.game_mode == 8);
		// The boss stands in the middle, drawn from two levels up.
		assertTrue(MainScreen.enemy_no[1] >= 19 && MainScreen.enemy_no[1] <= 21);
		assertTrue(MainScreen.enemy_no[0] >= 13 && MainScreen.enemy_no[0] <= 15);
		int crystal = c0.crystal;
		int[] items = c0.items.clone();
		winInThreeBlows();
		assertEquals(crystal + 25, c0.crystal);
		assertTrue(gd.clear_dungeon[5]);
		assertArrayEquals(items, c0.items);
		assertEquals(5, gd.dungeon_level_high_score);

		// A later first clear of the forest (level 1) leaves the clear screen's highest level at 5.
		toDungeon(1, gd.dungeons[1].floor_num);
		at(() -> {
			MainScreen.enemy_no = new int[] { 13, 14, 15 };
			MainScreen.changeGameMode(8);
		});
		winInThreeBlows();
		assertEquals(crystal + 26, c0.crystal);
		assertTrue(gd.clear_dungeon[1]);
		assertEquals(5, gd.dungeon_level_high_score);
	}

	// Each member fells one enemy in turn, then 了解 on the win goes back to the dungeon.
	void winInThreeBlows() {
		for (int k = 0; k < 3; k++) {
			waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
			tap(289, 456);
			final int n = k;
			waitUntil(() -> MainScreen.enemy_para[n][0] == 0);
		}
		waitUntil(() -> MainScreen.battle_mode == 6);
		tap(160, 320);
		waitUntil(() -> MainScreen.game_mode == 6);
	}

	@Test
	public void battleWithChosenActorSkillAndTargetThroughTheEnemyTurnToAWinAndADrop() {
		toDungeon(1, 2);
		party(50, 20, 10, 0);
		for (int i = 1; i <= 3; i++) {
			gd.enemies[i].para = new int[] { 2, 1, 0, 1, 0 };
		}
		gd.charas[2].active_skills[1] = 5; // 毒の術
		gd.tuto[4] = false;
		at(() -> {
			MainScreen.enemy_no = new int[] { 1, 2, 3 };
			MainScreen.changeGameMode(8);
		});
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		tutorial(4, 5);
		// Status help: 毒, back, close.
		tap(314, 10);
		waitUntil(() -> MainScreen.battle_mode == 7);
		tap(160, 204);
		waitUntil(() -> MainScreen.sub_battle_mode == 3);
		tap(160, 343);
		waitUntil(() -> MainScreen.sub_battle_mode == 0);
		tap(160, 394);
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		assertEquals(0, MainScreen.selected_chara);
		assertEquals(20, MainScreen.party_skill_limit[0][0]);

		// The first member strikes the third enemy.
		tap(232, 145);
		waitUntil(() -> MainScreen.target == 2);
		tap(289, 456);
		waitUntil(() -> MainScreen.enemy_para[2][0] == 0);
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		assertEquals(19, MainScreen.party_skill_limit[0][0]);
		assertEquals(1, MainScreen.selected_chara);

		// The third member poisons the first living enemy: no damage.
		tap(232, 268);
		waitUntil(() -> MainScreen.selected_chara == 2);
		tap(275, 379);
		waitUntil(() -> MainScreen.selected_skill_array_no == 1);
		tap(289, 456);
		waitUntil(() -> MainScreen.enemy_effect[0] == 3);
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		assertEquals(20, MainScreen.enemy_para[0][0]);
		assertEquals(2, MainScreen.party_skill_limit[2][1]);

		// Turn end: the two living enemies strike the first member for the minimum of 10 each,
		// and the poisoned one loses its stamina (2) after its action.
		tap(230, 456);
		waitUntil(() -> MainScreen.battle_mode == 3);
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		assertEquals(480, gd.party_HP[0]);
		assertEquals(500, gd.party_HP[1]);
		assertEquals(18, MainScreen.enemy_para[0][0]);
		assertEquals(20, MainScreen.enemy_para[1][0]);
		assertEquals(0, MainScreen.selected_chara);

		tap(289, 456);
		waitUntil(() -> MainScreen.enemy_para[0][0] == 0);
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		tap(289, 456);
		waitUntil(() -> MainScreen.battle_mode == 6 && !MainScreen.first_time);
		int drops = c0.items[31];
		assertEquals(31, MainScreen.drop_item);
		tap(160, 320);
		waitUntil(() -> MainScreen.game_mode == 6);
		assertEquals(drops + 1, c0.items[31]);
		assertEquals(0, c0.crystal);
	}

	// Slots holding other characters than their own numbers: each slot's card and skill are its
	// member's.
	@Test
	public void battleSlotsReadTheirOwnMembers() throws Exception {
		toDungeon(1, 2);
		party(20, 20, 10, 0);
		for (int i = 0; i < 3; i++) {
			gd.charas[i].photo = i;
		}
		gd.charas[1].active_skills[1] = 5; // 毒の術
		at(() -> {
			c0.party = new int[] { 1, 2, 0 };
			MainScreen.enemy_no = new int[] { 1, 2, 3 };
			MainScreen.changeGameMode(8);
		});
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		Bitmap screen = Launcher.screen(activity);
		for (int slot = 0; slot < 3; slot++) {
			try (InputStream in = activity.getAssets().open("photo/avatar/man_" + (c0.party[slot] + 1) + ".png")) {
				DragonStoneGameTest.assertColor(BitmapFactory.decodeStream(in).getPixel(30, 30), screen.getPixel(88 + 72 * slot, 268));
			}
		}
		// The first slot's second skill, which the first character lacks, poisons.
		tap(275, 379);
		waitUntil(() -> MainScreen.selected_skill_array_no == 1);
		tap(289, 456);
		waitUntil(() -> MainScreen.enemy_effect[0] == 3);
	}

	@Test
	public void lossGoesToTheDeadScreenAndHome() {
		toDungeon(1, 2);
		party(20, 1, 1, 33);
		for (int i = 1; i <= 3; i++) {
			gd.enemies[i].para = new int[] { 50, 99, 99, 1, 0 };
		}
		// The first slot holds the second character, whose grit brings it back at full HP.
		c0.party = new int[] { 1, 2, 0 };
		gd.charas[1].para[3] = 99;
		gd.party_HP[0] = 5;
		gd.party_HP[1] = gd.party_HP[2] = 0;
		int date = gd.date;
		at(() -> {
			MainScreen.enemy_no = new int[] { 1, 2, 3 };
			MainScreen.changeGameMode(8);
		});
		waitUntil(() -> MainScreen.battle_mode == 1 && !MainScreen.first_time);
		tap(230, 456);
		waitUntil(() -> MainScreen.battle_mode == 5);
		assertEquals(0, gd.party_HP[0]);
		waitUntil(() -> MainScreen.game_mode == 9);
		assertEquals("自宅", gd.places[c0.place].name);
		waitUntil(() -> MainScreen.game_mode == 3);
		// Back a day later with (20 * 10) * grit / 99 HP each.
		assertEquals(date + 1, gd.date);
		assertArrayEquals(new int[] { 200, 66, 66 }, gd.party_HP);
	}

	@Test
	public void everyEventKindDoesWhatItSays() {
		for (int kind : new int[] { 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 11 }) {
			party(50, 50, 50, 0);
			c0.r = firstThenLast();
			gd.party_HP[0] = gd.party_HP[1] = gd.party_HP[2] = 100;
			c0.gold = 100;
			c0.is_proceedable = false;
			int[] items = c0.items.clone();
			Event e = runEvent(kind);
			if (kind == 11) {
				at(() -> Event.anim_count = 256);
				waitUntil(() -> MainScreen.game_mode == 8);
				// The forest is level 1: its enemies are 1 to 3.
				for (int n : MainScreen.enemy_no) {
					assertTrue(n >= 1 && n <= 3);
				}
				continue;
			}
			String what = e.name + " (" + kind + ")";
			int[] sums = sums();
			switch (kind) {
			case 0: assertEquals(what, items[e.value[0]] + 1, c0.items[e.value[0]]); break;
			case 2: assertEquals(what, 100 + e.value[0], c0.gold); break;
			case 3: assertEquals(what, 100 - e.value[0], c0.gold); break;
			case 4: assertEquals(what, 150 + e.value[0], sums[0]); break;
			case 5: assertEquals(what, 150 - e.value[0], sums[0]); assertEquals(what, 50 - e.value[0], c0.para[0]); break;
			case 6: assertEquals(what, 150 + e.value[0], sums[1]); break;
			case 7: assertEquals(what, 150 - e.value[1], sums[1]); assertEquals(what, 50 - e.value[1], c0.para[1]); break;
			case 8: assertEquals(what, 150 + e.value[0], sums[2]); break;
			case 9: assertEquals(what, 150 - e.value[2], sums[2]); assertEquals(what, 50 - e.value[2], c0.para[2]); break;
			case 10: assertTrue(what, c0.is_proceedable); break;
			case 13: assertArrayEquals(what, new int[] { 500, 500, 500 }, gd.party_HP); break;
			}
			if (kind != 10) {
				assertFalse(what, c0.is_proceedable);
			}
			if (kind < 4 || kind > 9) {
				assertArrayEquals(what, new int[] { 150, 150, 150 }, sums);
			}
			if (kind == 12) {
				assertEquals(what, 100, c0.gold);
				assertArrayEquals(what, new int[] { 100, 100, 100 }, gd.party_HP);
			}
		}
	}

	// The first draw of a member gives the first one, every later draw the last: an event that
	// drew on every frame would name one member and hit another.
	static Random firstThenLast() {
		return new Random() {
			boolean drawn;

			@Override
			public int nextInt(int bound) {
				int n = drawn ? bound - 1 : 0;
				drawn = true;
				return n;
			}
		};
	}

	@Test
	public void eventGainsStopAt99AndLossesAt1AndNoGold() {
		for (int kind : new int[] { 4, 6, 8 }) {
			party(99, 99, 99, 0);
			runEvent(kind);
			assertArrayEquals("kind " + kind, new int[] { 297, 297, 297 }, sums());
		}
		for (int kind : new int[] { 5, 7, 9 }) {
			party(1, 1, 1, 0);
			runEvent(kind);
			assertArrayEquals("kind " + kind, new int[] { 3, 3, 3 }, sums());
		}
		c0.gold = 5;
		runEvent(3);
		assertEquals(0, c0.gold);
	}

	@Test
	public void itemsAreListedByKindAndHealRaiseAStatOrTeachASkill() {
		toCity();
		c0.items[6] = 3; // 回復薬: HP +50
		c0.items[7] = 1; // 力の薬: 攻撃 +1
		c0.items[23] = 1; // 浄化の書: skill 10
		gd.charas[1].para[0] = 20;
		gd.party_HP[1] = 30;
		gd.charas[2].para[1] = 7;
		tap(12, 467);
		waitUntil(() -> MainScreen.game_mode == 4);
		tap(160, 139);
		waitUntil(() -> MainScreen.inventory_mode == 1 && !MainScreen.first_time);
		assertEquals(0, MainScreen.kind_item_num);
		// The arrows wrap around the five kinds.
		tap(100, 47);
		waitUntil(() -> MainScreen.selected_item_kind == 4);
		tap(220, 47);
		tap(220, 47);
		waitUntil(() -> MainScreen.selected_item_kind == 1);
		waitFrames();
		assertEquals(4, MainScreen.kind_item_num); // 回復薬, 力の薬 and the two given at the start

		// Two 回復薬 on the second member: 30 + 100, under the cap of 200.
		tap(160, 107);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		int left = textLeft("使う        戻る");
		tap(left + width("使う") / 2, 245);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);
		tap(160, 237);
		waitUntil(() -> MainScreen.sub_inventory_mode == 5 && !MainScreen.first_time);
		tap(220, 255);
		waitUntil(() -> MainScreen.num == 2);
		int ok = 320 - textLeft("戻る        決定") - width("決定") / 2;
		tap(ok, 317);
		waitUntil(() -> MainScreen.sub_inventory_mode == 2);
		tap(160, 264);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
		assertEquals(130, gd.party_HP[1]);
		assertEquals(1, c0.items[6]);

		// 力の薬 on the third member, the second slot empty: its row stays blank.
		at(() -> c0.party[1] = -1);
		tap(160, 138);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		assertEquals(7, MainScreen.use_item);
		tap(left + width("使う") / 2, 245);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);
		tap(160, 267);
		waitUntil(() -> MainScreen.sub_inventory_mode == 5 && !MainScreen.first_time);
		tap(ok, 317);
		waitUntil(() -> MainScreen.sub_inventory_mode == 2);
		tap(160, 264);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
		assertEquals(8, gd.charas[2].para[1]);
		assertEquals(0, c0.items[7]);

		// A skill book goes straight to its result.
		tap(220, 47);
		tap(220, 47);
		waitUntil(() -> MainScreen.selected_item_kind == 3);
		tap(160, 107);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		tap(left + width("使う") / 2, 245);
		waitUntil(() -> MainScreen.sub_inventory_mode == 2);
		assertFalse(c0.skills[10]);
		tap(160, 264);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
		assertTrue(c0.skills[10]);
		assertEquals(0, c0.items[23]);

		tap(12, 467);
		waitUntil(() -> MainScreen.inventory_mode == 0);
		tap(12, 467);
		waitUntil(() -> MainScreen.game_mode == 3);
	}

	@Test
	public void partyShowsAMemberWhoseSkillsAreEquippedAndUnequippedWithHelpPages() {
		toCity();
		c0.skills[1] = true; // 強打
		gd.tuto[1] = gd.tuto[2] = false;
		tap(12, 467);
		waitUntil(() -> MainScreen.game_mode == 4);
		tap(160, 233);
		waitUntil(() -> MainScreen.inventory_mode == 2 && !MainScreen.first_time);
		tutorial(1, 2);

		// Parameter help: a topic, back, close.
		tap(305, 20);
		waitUntil(() -> MainScreen.sub_inventory_mode == 6);
		tap(160, 264);
		waitUntil(() -> MainScreen.help_mode == 5);
		tap(160, 343);
		waitUntil(() -> MainScreen.help_mode == 0);
		tap(160, 343);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);

		tap(160, 240);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		assertEquals(1, MainScreen.selected_chara);
		tutorial(2, 2);
		Chara member = gd.charas[1];
		int add = textLeft("スキル追加        戻る");
		tap(add + width("スキル追加") / 2, 373);
		waitUntil(() -> MainScreen.sub_inventory_mode == 3);
		tap(160, 158);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);
		assertEquals(1, MainScreen.selected_skill);
		int right = 320 - textLeft("戻る        登録") - width("登録") / 2;
		tap(right, 253);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		assertArrayEquals(new int[] { 0, 1, -1, -1, -1, -1 }, member.active_skills);

		// Status help from the skill page: 足枷, back, close.
		tap(160, 212);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);
		tap(305, 20);
		waitUntil(() -> MainScreen.sub_inventory_mode == 5);
		tap(160, 324);
		waitUntil(() -> MainScreen.help_mode == 7);
		tap(160, 343);
		waitUntil(() -> MainScreen.help_mode == 0);
		tap(160, 394);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);

		tap(right, 253);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, -1 }, member.active_skills);

		// The last skill offers no 解除, only 戻る.
		tap(160, 180);
		waitUntil(() -> MainScreen.sub_inventory_mode == 4);
		tap(right, 253);
		waitFrames();
		assertEquals(4, MainScreen.sub_inventory_mode);
		tap(160, 253);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, -1 }, member.active_skills);
		tap(320 - add - width("戻る") / 2, 373);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
	}

	@Test
	public void saveInTheDungeonFinishesAndContinueGoesBackThere() {
		toDungeon(3, 4);
		tap(12, 467);
		waitUntil(() -> MainScreen.game_mode == 4);
		tap(160, 327);
		waitUntil(() -> MainScreen.inventory_mode == 3);
		tap(160, 197);
		waitUntil(() -> MainScreen.sub_inventory_mode == 1);
		int yes = textLeft("はい        いいえ") + 12;
		tap(yes, 241);
		waitUntil(() -> MainScreen.sub_inventory_mode == 2);
		tap(160, 241);
		waitUntil(() -> MainScreen.sub_inventory_mode == 0);
		tap(160, 241);
		waitUntil(() -> MainScreen.sub_inventory_mode == 3);
		tap(yes, 241);
		waitUntil(() -> MainScreen.game_mode == 0);

		tap(160, 307);
		waitUntil(() -> MainScreen.game_mode == 6);
		assertEquals(3, game.gd.charas[0].dungeon);
		assertEquals(4, game.gd.charas[0].floor);
		assertFalse(game.gd.charas[0].is_place);
	}

	// Damage = (attack * skill% - defence / 2) * 10, at least 10; awakening doubles a stat unless
	// paralysed (4); 脱力 (1) and 暴走 (7) scale attack, 軟化 (2) and 暴走 scale defence.
	@Test
	public void damageFollowsStatusesAndAwakeningOnBothSides() {
		Chara c = gd.charas[0];
		Enemy e = gd.enemies[1];
		c.active_skills[1] = 1; // 強打 150%
		e.active_skills[0] = 0;
		int[][] cases = {
				// attack, defence, attacker effect, awake, defender effect, awake, skill slot, damage
				{ 50, 40, 0, 0, 0, 0, 0, 300 },
				{ 50, 40, 0, 0, 0, 0, 1, 550 },
				{ 50, 40, 0, 1, 0, 0, 0, 800 },
				{ 50, 40, 4, 1, 0, 0, 0, 300 },
				{ 50, 40, 1, 0, 0, 0, 0, 150 },
				{ 50, 40, 7, 0, 0, 0, 0, 550 },
				{ 50, 40, 0, 0, 2, 0, 0, 360 },
				{ 50, 40, 0, 0, 7, 0, 0, 400 },
				{ 50, 40, 0, 0, 0, 1, 0, 100 },
				{ 50, 40, 0, 0, 4, 1, 0, 300 },
				{ 10, 40, 0, 0, 0, 0, 0, 10 },
		};
		at(() -> {
			for (int[] k : cases) {
				String what = Arrays.toString(k);
				MainScreen.party_para[1][1] = k[0];
				MainScreen.enemy_para[2][2] = k[1];
				MainScreen.party_effect[1] = k[2];
				MainScreen.party_awake[1] = k[3] == 1;
				MainScreen.enemy_effect[2] = k[4];
				MainScreen.enemy_awake[2] = k[5] == 1;
				assertEquals(what, k[7], c.calcDamage(game, k[6], 1, 2));
				if (k[6] == 0) {
					MainScreen.enemy_para[2][1] = k[0];
					MainScreen.party_para[1][2] = k[1];
					MainScreen.enemy_effect[2] = k[2];
					MainScreen.enemy_awake[2] = k[3] == 1;
					MainScreen.party_effect[1] = k[4];
					MainScreen.party_awake[1] = k[5] == 1;
					assertEquals(what, k[7], e.calcDamage(game, 2, 0, 1));
				}
			}
		});
	}

	// A use costs one; under 足枷 (8) two, never below 0. 浄化 (kind 4) clears the user's own
	// status and deals nothing, whatever the hit before it dealt.
	@Test
	public void skillUsesCostTwoUnder足枷AndCleansingDealsNothing() {
		gd.charas[0].active_skills[1] = 10;
		gd.enemies[1].active_skills[1] = 10;
		at(() -> {
			MainScreen.enemy_no[0] = 1;
			MainScreen.selected_chara = 0;
			MainScreen.target = 0;
			MainScreen.selected_skill_array_no = 0;
			MainScreen.party_para[0][1] = 50;
			MainScreen.enemy_para[0][2] = 0;
			MainScreen.enemy_para[0][0] = 1000;
			MainScreen.party_effect[0] = MainScreen.enemy_effect[0] = 0;
			MainScreen.party_awake[0] = MainScreen.enemy_awake[0] = false;
			MainScreen.party_skill_limit[0][0] = 5;
			screen.usePlayerSkill(0);
			assertEquals(4, MainScreen.party_skill_limit[0][0]);
			assertEquals(500, MainScreen.damage);
			MainScreen.party_effect[0] = 8;
			screen.usePlayerSkill(0);
			assertEquals(2, MainScreen.party_skill_limit[0][0]);
			MainScreen.party_skill_limit[0][0] = 1;
			screen.usePlayerSkill(0);
			assertEquals(0, MainScreen.party_skill_limit[0][0]);

			MainScreen.selected_skill_array_no = 1;
			MainScreen.party_skill_limit[0][1] = 3;
			screen.usePlayerSkill(0);
			assertEquals(0, MainScreen.party_effect[0]);
			assertEquals(0, MainScreen.damage);
			assertEquals(1, MainScreen.party_skill_limit[0][1]);

			MainScreen.damage = 500;
			MainScreen.enemy_effect[0] = 8;
			MainScreen.enemy_skill_limit[0][1] = 1;
			screen.useEnemySkill(0);
			assertEquals(0, MainScreen.enemy_skill_limit[0][1]);
			assertEquals(0, MainScreen.enemy_effect[0]);
			assertEquals(0, MainScreen.damage);
		});
	}

	// At the end of each action: all enemies at 0 HP or out of uses wins, all members at 0 HP
	// loses; a member or enemy out of uses drops to 0 HP; poison costs the actor its stamina.
	@Test
	public void winAndLossAreCheckedAfterEachAction() {
		toDungeon(1, 2);
		party(30, 1, 9, 0);
		for (int i = 1; i <= 3; i++) {
			gd.enemies[i].para = new int[] { 50, 1, 0, 1, 0 };
		}
		at(() -> MainScreen.enemy_no = new int[] { 1, 2, 3 });

		// Poison: the actor pays 30 after the blow.
		battle(() -> MainScreen.party_effect[0] = 3);
		tap(289, 456);
		waitUntil(() -> MainScreen.battle_mode == 1 && MainScreen.waiting_chara[0] && !MainScreen.first_time);
		assertEquals(270, gd.party_HP[0]);
		assertEquals(300, gd.party_HP[1]);

		// The first enemy spends its last use; the others have HP but no uses: a win.
		battle(() -> {
			MainScreen.enemy_skill_limit[0] = new int[] { 1, 0, 0, 0, 0, 0 };
			MainScreen.enemy_skill_limit[1] = new int[6];
			MainScreen.enemy_skill_limit[2] = new int[6];
		});
		tap(230, 456);
		waitUntil(() -> MainScreen.battle_mode == 4);
		assertEquals(0, MainScreen.enemy_para[0][0]);
		assertEquals(500, MainScreen.enemy_para[1][0]);

		// The only member standing spends its last use: down, and the battle is lost.
		battle(() -> {
			gd.party_HP[1] = gd.party_HP[2] = 0;
			MainScreen.party_skill_limit[0] = new int[] { 1, 0, 0, 0, 0, 0 };
		});
		tap(289, 456);
		waitUntil(() -> MainScreen.battle_mode == 5);
		assertEquals(0, gd.party_HP[0]);
		assertEquals(490, MainScreen.enemy_para[0][0]);
	}

	// Pages through a first-time explanation, which holds back every other tap until it is done.
	void tutorial(int n, int pages) {
		for (int p = 0; p < pages; p++) {
			assertFalse(gd.tuto[n]);
			tap(160, 274);
		}
		waitUntil(() -> gd.tuto[n]);
	}

	// Enters a battle against enemy_no with full party HP, then sets what the test needs once the
	// first actor is chosen.
	void battle(Runnable setup) {
		at(() -> {
			for (int i = 0; i < 3; i++) {
				gd.party_HP[i] = gd.charas[i].para[0] * 10;
			}
			MainScreen.changeGameMode(8);
		});
		waitUntil(() -> MainScreen.game_mode == 8 && MainScreen.battle_mode == 1 && !MainScreen.first_time);
		at(setup);
	}

	// Runs the first event of that kind: a town one in the central town, or else a dungeon one
	// on the first floor of the dungeon of its row, tapping its one choice until it ends.
	Event runEvent(int kind) {
		for (int i = 0; i < MainScreen.town_event_preset.length; i++) {
			Event e = MainScreen.town_event_preset[i];
			if (e != null && e.kind == kind) {
				toCity();
				return runEvent(e, i, 3);
			}
		}
		for (int d = 1; d <= 5; d++) {
			Event[] row = MainScreen.dungeon_event_preset[gd.dungeons[d].kind];
			for (int i = 0; i < row.length; i++) {
				if (row[i] != null && row[i].kind == kind) {
					toDungeon(d, 1);
					return runEvent(row[i], i, 6);
				}
			}
		}
		throw new AssertionError("no event of kind " + kind);
	}

	Event runEvent(Event e, int slot, int back) {
		at(() -> {
			MainScreen.changeGameMode(7);
			MainScreen.is_event_decided = true;
			MainScreen.selected_event = slot;
		});
		waitUntil(() -> MainScreen.game_mode == 7 && !MainScreen.game_mode_first_time);
		if (e.kind == 11) {
			waitUntil(() -> !Event.first_time);
			return e;
		}
		// One tap a step; the steps between (drawing the member, applying) run by themselves.
		for (int taps = 0; MainScreen.game_mode == 7; taps++) {
			assertTrue(e.name + " never ends", taps < 10);
			int step = Event.progress;
			tap(160, 367);
			waitUntil(() -> Event.progress != step || MainScreen.game_mode != 7);
			Launcher.waitFor(100);
		}
		waitUntil(() -> MainScreen.game_mode == back && !MainScreen.game_mode_first_time);
		return e;
	}

	void toDungeon(int dungeon, int floor) {
		at(() -> {
			c0.is_place = false;
			c0.dungeon = dungeon;
			c0.floor = floor;
			c0.is_proceedable = false;
			MainScreen.changeGameMode(6);
		});
		waitUntil(() -> MainScreen.game_mode == 6 && !MainScreen.game_mode_first_time);
	}

	void toCity() {
		at(() -> {
			c0.is_place = true;
			c0.place = 1;
			MainScreen.changeGameMode(3);
		});
		waitUntil(() -> MainScreen.game_mode == 3 && !MainScreen.game_mode_first_time);
	}

	// Sets every member's stamina, attack, defence and grit, full HP and no awakening.
	void party(int stamina, int attack, int defence, int grit) {
		at(() -> {
			for (int i = 0; i < 3; i++) {
				gd.charas[i].para = new int[] { stamina, attack, defence, grit, 0 };
				gd.party_HP[i] = stamina * 10;
			}
		});
	}

	int[] sums() {
		int[] sums = new int[3];
		for (Chara c : gd.charas) {
			for (int p = 0; p < 3; p++) {
				sums[p] += c.para[p];
			}
		}
		return sums;
	}

	// Runs r between two frames.
	void at(Runnable r) {
		synchronized (lock) {
			r.run();
		}
	}

	java.lang.Object field(String name) throws Exception {
		Field f = Game.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(game);
	}

	void tap(int x, int y) {
		Launcher.tap(activity, x, y);
	}

	int width(String s) {
		return (int) paint.measureText(s);
	}

	// The left edge of a line the game centres at size 12.
	int textLeft(String s) {
		return 160 - width(s) / 2;
	}

	static void waitFrames() {
		Launcher.waitFor(200);
	}

	// Polls between two frames.
	void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			synchronized (lock) {
				if (condition.getAsBoolean()) {
					return;
				}
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			Launcher.waitFor(20);
		}
	}
}
