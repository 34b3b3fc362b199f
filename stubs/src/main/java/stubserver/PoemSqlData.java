// Local server that replaces the app's servers: the poem data the app ships (assets/poem/poem.sql), read for the poem endpoints.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the INSERT statements of the app's poem script, by table: each row holds Long and
 * String values in column order (poem: _id, mingcheng, zuozhe, chaodai, ticai, zhaiyao, yuanwen,
 * yinpin). The script is looked up under the system property kkpoem.poemsql, else in the project.
 */
final class PoemSqlData {

    private static Map<String, List<Object[]>> tables;

    private PoemSqlData() {
    }

    static synchronized List<Object[]> rows(String table) {
        if (tables == null) {
            tables = load(new File(System.getProperty("kkpoem.poemsql", "src/main/assets/poem/poem.sql")));
        }
        List<Object[]> rows = tables.get(table);
        return rows == null ? new ArrayList<>() : rows;
    }

    /** The row whose first column is id, or null. */
    static Object[] byId(String table, long id) {
        for (Object[] row : rows(table)) {
            if (((Long) row[0]) == id) {
                return row;
            }
        }
        return null;
    }

    private static Map<String, List<Object[]>> load(File file) {
        Map<String, List<Object[]>> result = new HashMap<>();
        String sql;
        try {
            sql = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("stubserver: no poem data at " + file.getAbsolutePath());
            return result;
        }
        String marker = "INSERT INTO ";
        int pos = sql.indexOf(marker);
        while (pos >= 0) {
            int nameEnd = sql.indexOf(' ', pos + marker.length());
            String table = sql.substring(pos + marker.length(), nameEnd);
            int i = sql.indexOf('(', nameEnd) + 1;
            List<Object> values = new ArrayList<>();
            while (true) {
                while (Character.isWhitespace(sql.charAt(i)) || sql.charAt(i) == ',') {
                    i++;
                }
                if (sql.charAt(i) == ')') {
                    break;
                }
                if (sql.charAt(i) == '\'') {
                    StringBuilder text = new StringBuilder();
                    for (i++; ; i++) {
                        if (sql.charAt(i) == '\'') {
                            if (sql.charAt(i + 1) != '\'') {
                                break;
                            }
                            i++;
                        }
                        text.append(sql.charAt(i));
                    }
                    i++;
                    values.add(text.toString());
                } else {
                    int end = i;
                    while (sql.charAt(end) != ',' && sql.charAt(end) != ')' && !Character.isWhitespace(sql.charAt(end))) {
                        end++;
                    }
                    values.add(Long.parseLong(sql.substring(i, end)));
                    i = end;
                }
            }
            result.computeIfAbsent(table, t -> new ArrayList<>()).add(values.toArray());
            pos = sql.indexOf(marker, i);
        }
        return result;
    }
}
