/*
 * Supplies SQL that creates the AreaBean table if it is missing and upserts three rows, each the
 * child of the one before through pid; running it again replaces rows by id.
 */
package cn.evmerix.niusibao.Constants;

/**
 * 初始化 CTDB 中 AreaBean 表的语句，每个元素一条
 */
public class AreaSql {

	public static String[] getSql() {
		return new String[]{
				"CREATE TABLE IF NOT EXISTS AreaBean (id INTEGER PRIMARY KEY, name TEXT, pid INTEGER)",
				"INSERT OR REPLACE INTO AreaBean (id, name, pid) VALUES (1, '北京', 0)",
				"INSERT OR REPLACE INTO AreaBean (id, name, pid) VALUES (2, '北京市', 1)",
				"INSERT OR REPLACE INTO AreaBean (id, name, pid) VALUES (3, '东城区', 2)"
		};
	}
}
