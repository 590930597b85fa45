package jp.gr.java_conf.bagel.FlatBoard.fw;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's private files. Reading a file that doesn't exist throws FileNotFoundException.
 */
public class FileIO {
	final Context context;

	FileIO(Context context) {
		this.context = context;
	}

	public FileInputStream readFileTest(String fileName) throws IOException {
		return context.openFileInput(fileName);
	}

	public FileOutputStream writeFileTest(String fileName) throws IOException {
		return context.openFileOutput(fileName, Context.MODE_PRIVATE);
	}
}
