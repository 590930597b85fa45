/*
 * Writes and reads two serialized objects through FileIO: game.gd in ".gd" and game.tm in ".td".
 * Each load first nulls the shared static streams and result, reads one object, and closes the
 * streams in finally. Only after that does it replace the game's copy, and only if a value was
 * read. Failures are swallowed, so callers learn of them only from load returning -1 or from
 * game.tm staying unchanged.
 */
package jp.gr.java_conf.bagel.FlatBoard;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import jp.gr.java_conf.bagel.FlatBoard.fw.FileIO;
import jp.gr.java_conf.bagel.FlatBoard.fw.Game;

/**
 * Saves or loads game state by Java serialization. Everything is static, so all callers share one
 * state.
 */
public class GameDataManager {

	public static String str;
	public static int count = 0;
	public static int temp;
	public static int i;
	public static int j;
	public static int k;
	public static int l;

	public static FileInputStream fis;
	public static ObjectInputStream ois;
	public static FileOutputStream fos;
	public static ObjectOutputStream oos;
	public static GameData gd;
	public static TemporaryData tm;

	/** **************************シリアライズ領域************************************************** */
	// ゲームのロード. 読めなかった時は-1を返し, game.gdはそのまま
	public static int load(Game game, FileIO files) {
		// Reset first so a failed read leaves gd null and takes the -1 branch, instead of
		// returning a previous call's result.
		gd = null;
		fis = null;
		ois = null;
		try {
			fis = files.readFileTest(".gd");
			ois = new ObjectInputStream(fis);
			gd = (GameData) ois.readObject();
			Log.d("gamedata_is_loaded", "load");
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		} finally {
			try {
				// Each close is skipped when that stream was never opened because the read failed
				// before it.
				if (ois != null) ois.close();
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
		}
		if (gd == null) {
			Log.d("load", "error");
			return -1;
		}
		game.gd = gd;
		return 0;
	}

	// ゲームのセーブ
	public static void save(Game game, FileIO files) {
		fos = null;
		oos = null;
		try {
			fos = files.writeFileTest(".gd");
			oos = new ObjectOutputStream(fos);
			// An exception here is swallowed, so a failed save gives the caller no signal.
			oos.writeObject(game.gd);
			Log.d("gamedata_is_saved", "save");
		} catch (IOException e) {
		} finally {
			try {
				if (oos != null) oos.close();
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		}
	}

	// テンポラリーデータのロード. 読めた時だけgame.tmを置き換える
	public static void tempLoad(Game game, FileIO files) {
		tm = null;
		fis = null;
		ois = null;
		try {
			fis = files.readFileTest(".td");
			ois = new ObjectInputStream(fis);
			tm = (TemporaryData) ois.readObject();
			Log.d("tempdata_is_loaded", "load");
		} catch (IOException e) {
		} catch (ClassNotFoundException e) {
		} finally {
			try {
				if (ois != null) ois.close();
				if (fis != null) fis.close();
			} catch (IOException e) {
			}
		}
		if (tm == null) {
			Log.d("load", "error");
		} else {
			// A failed read keeps whatever game.tm already held.
			game.tm = tm;
		}
	}

	// テンポラリーデータのセーブ
	public static void tempSave(Game game, FileIO files) {
		fos = null;
		oos = null;
		try {
			// A separate ".td" file keeps temporary state from overwriting the ".gd" save.
			fos = files.writeFileTest(".td");
			oos = new ObjectOutputStream(fos);
			oos.writeObject(game.tm);
			Log.d("tempdata_is_saved", "save");
		} catch (IOException e) {
		} finally {
			try {
				if (oos != null) oos.close();
				if (fos != null) fos.close();
			} catch (IOException e) {
			}
		}
	}
}
