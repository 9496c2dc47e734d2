package dev.cyvinia.fainaranevsk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.Scanner;

//The bundled database: made on first open from the script in assets, one statement per ";" at a line end.
public class DatabaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "toasts.db";
	private static final String SCRIPT = "toasts.sql";
	private final Context context;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	//Opens the database, making it on first use, before a screen reads it; the screen's own open reuses it.
	public void initializeDataBase() {
		getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try (Scanner script = new Scanner(context.getAssets().open(SCRIPT), "UTF-8")) {
			script.useDelimiter(";\\s*\\n");
			while (script.hasNext()) {
				String statement = script.next().trim();
				if (!statement.isEmpty()) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
