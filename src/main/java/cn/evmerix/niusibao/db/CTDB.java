/*
 * Maps plain objects to SQLite tables by reflection: each write or query first makes sure the
 * table exists, fields become columns, and query rows are copied back into new instances. One of
 * the init methods must run first, because every other call uses the database it opens. save
 * inserts or replaces by primary key and writes a generated key back into the object; update and
 * delete find the row by the primary-key field.
 */
package cn.evmerix.niusibao.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.evmerix.niusibao.NiusibaoApplication;
import cn.evmerix.niusibao.bean.CityInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 按注解把对象映射到 SQLite 表：@Entity(table) 给表名（默认类名），每个非静态字段一列，
 * @Column 给列名与主键，@NoColumn 的字段不建列。所有方法同步，可在多个线程中使用。
 */
public class CTDB {

	private SQLiteDatabase db;

	public synchronized void init(String dbName, int version) {
		open(NiusibaoApplication.mContext.getDatabasePath(dbName), version);
	}

	public synchronized void initInSD(String dirPath, String dbName, int version) {
		open(new File(dirPath, dbName), version);
	}

	private void open(File file, int version) {
		// Creates missing directories so that opening a file in a new folder does not fail.
		file.getParentFile().mkdirs();
		db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// Only the number is stored; no upgrade or migration runs when it differs.
		if (db.getVersion() != version) {
			db.setVersion(version);
		}
	}

	private static String table(Class<?> cls) {
		Entity entity = cls.getAnnotation(Entity.class);
		// An empty table name in @Entity falls back to the simple class name, as a missing
		// annotation does.
		return entity == null || entity.table().isEmpty() ? cls.getSimpleName() : entity.table();
	}

	private static List<Field> fields(Class<?> cls) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : cls.getDeclaredFields()) {
			// Static, synthetic and @NoColumn fields are left out; the rest are made accessible so
			// that private fields can be read and set.
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic() && !f.isAnnotationPresent(NoColumn.class)) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static String column(Field f) {
		Column c = f.getAnnotation(Column.class);
		return c == null || c.name().isEmpty() ? f.getName() : c.name();
	}

	private static Field pk(Class<?> cls) {
		// Returns the first field found with pk set, or null when none is marked.
		for (Field f : fields(cls)) {
			Column c = f.getAnnotation(Column.class);
			if (c != null && c.pk()) {
				return f;
			}
		}
		return null;
	}

	private static boolean isInteger(Class<?> t) {
		// boolean and short map to INTEGER along with int and long.
		return t == int.class || t == Integer.class || t == long.class || t == Long.class
				|| t == boolean.class || t == Boolean.class || t == short.class;
	}

	public synchronized void checkOrCreateTable(Class<?> cls) {
		// IF NOT EXISTS leaves an existing table untouched, so a field added to the class later
		// gets no column there; queryList then skips that field.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls)).append(" (");
		String sep = "";
		for (Field f : fields(cls)) {
			Class<?> t = f.getType();
			sql.append(sep).append(column(f)).append(isInteger(t) ? " INTEGER"
					: t == float.class || t == double.class ? " REAL" : " TEXT");
			Column c = f.getAnnotation(Column.class);
			if (c != null && c.pk()) {
				sql.append(c.auto() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			sep = ", ";
		}
		db.execSQL(sql.append(")").toString());
	}

	public synchronized void execSql(String sql) {
		db.execSQL(sql);
	}

	public synchronized boolean checkTable(String tableName) {
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName});
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public synchronized void deleteAll(Class<?> cls) {
		checkOrCreateTable(cls);
		db.delete(table(cls), null, null);
	}

	private ContentValues values(Object obj) throws IllegalAccessException {
		ContentValues values = new ContentValues();
		for (Field f : fields(obj.getClass())) {
			Column c = f.getAnnotation(Column.class);
			Object v = f.get(obj);
			// An auto-increment key is left for SQLite to assign, and null values are left out, so
			// insert leaves the column NULL and update keeps the old value.
			if (c != null && c.pk() && c.auto() || v == null) {
				continue;
			}
			if (v instanceof Boolean) {
				// Booleans are stored as 1 or 0. Every other value goes in as its toString text,
				// and the column type decides how SQLite keeps it: "42" in an INTEGER column
				// becomes 42.
				values.put(column(f), (Boolean) v ? 1 : 0);
			} else {
				values.put(column(f), v.toString());
			}
		}
		return values;
	}

	public synchronized void save(Object obj) {
		checkOrCreateTable(obj.getClass());
		try {
			// CONFLICT_REPLACE replaces any row with the same primary key instead of failing.
			long id = db.insertWithOnConflict(table(obj.getClass()), null, values(obj), SQLiteDatabase.CONFLICT_REPLACE);
			Field pk = pk(obj.getClass());
			Column c = pk == null ? null : pk.getAnnotation(Column.class);
			// The new row id is written back only for an auto key of integer type, narrowed to int
			// for int fields.
			if (c != null && c.auto() && isInteger(pk.getType())) {
				if (pk.getType() == long.class || pk.getType() == Long.class) {
					pk.set(obj, id);
				} else {
					pk.set(obj, (int) id);
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void update(Object obj) {
		// The class needs a field marked pk; the matched row is the one whose key equals that
		// field's current value as text.
		Field pk = pk(obj.getClass());
		try {
			db.update(table(obj.getClass()), values(obj), column(pk) + " = ?", new String[]{String.valueOf(pk.get(obj))});
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized void delete(Object obj) {
		Field pk = pk(obj.getClass());
		try {
			db.delete(table(obj.getClass()), column(pk) + " = ?", new String[]{String.valueOf(pk.get(obj))});
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public synchronized <T> List<T> queryAll(Class<T> cls) {
		return queryList(cls, null);
	}

	public synchronized <T> List<T> queryList(Class<T> cls, String where, String... args) {
		checkOrCreateTable(cls);
		List<T> list = new ArrayList<T>();
		Cursor c = db.query(table(cls), null, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				T obj = cls.newInstance();
				for (Field f : fields(cls)) {
					int i = c.getColumnIndex(column(f));
					// A column that is missing from the table or NULL leaves the field at the
					// value the no-argument constructor gave it.
					if (i < 0 || c.isNull(i)) {
						continue;
					}
					Class<?> t = f.getType();
					// Only these types are read; a field of any other type keeps its default.
					if (t == int.class || t == Integer.class) {
						f.set(obj, c.getInt(i));
					} else if (t == long.class || t == Long.class) {
						f.set(obj, c.getLong(i));
					} else if (t == boolean.class || t == Boolean.class) {
						f.set(obj, c.getInt(i) != 0);
					} else if (t == float.class) {
						f.set(obj, c.getFloat(i));
					} else if (t == double.class) {
						f.set(obj, c.getDouble(i));
					} else if (t == String.class) {
						f.set(obj, c.getString(i));
					}
				}
				list.add(obj);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
		}
		return list;
	}

	/** 第一条符合条件的记录，没有时为 null */
	public synchronized <T> T queryFrist(Class<T> cls, String where, String... args) {
		// All matching rows are loaded, and then the first is taken.
		List<T> list = queryList(cls, where, args);
		return list.isEmpty() ? null : list.get(0);
	}

	/** 把地区表的记录读成 CityInfo：id 转为文字，name 作为 city_name */
	public synchronized List<CityInfo> queryProvList(Class<?> cls, String where, String... args) {
		checkOrCreateTable(cls);
		List<CityInfo> list = new ArrayList<CityInfo>();
		// Only the id and name columns are read, so the table for cls must have both.
		Cursor c = db.query(table(cls), new String[]{"id", "name"}, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				CityInfo info = new CityInfo();
				info.setId(String.valueOf(c.getInt(0)));
				info.setCity_name(c.getString(1));
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
