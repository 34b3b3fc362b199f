/*
 * Keeps a single lazily created instance that opens a read-only SQLite poem database stored in a
 * "dict/" folder under the storage root, preferring poem.db over poem_lite.db, and hands every
 * query to static query helper classes. Each public query first calls openDatabase, which opens
 * the file once and caches the handle, its version and the poem version until close resets them.
 * When neither file exists or opening throws, each query returns an empty list, an empty string or
 * a new default object instead. needsUpgrade compares the full database's version against
 * REQUIRED_VERSION.
 */
package com.kk.poem.dictionary;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;

import com.kk.poem.database.CorruptionHandler;
import com.kk.poem.db.PoemQueryHelper;
import analytics.Analytics;
import com.kk.poem.util.FileUtils;
import com.kk.common.utils.DebugUtil;
import com.kk.poem.util.StoragePaths;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class PoemDatabase {
    private static final String TAG = PoemDatabase.class.getSimpleName();
    private static final String LITE_DB_FILE = "poem_lite.db";
    private static final String DB_FILE = "poem.db";

    /**
     * needsUpgrade reports true when the full database's stored version is below this value; for
     * example, a stored 17 needs an upgrade and 18 does not.
     */
    public static final int REQUIRED_VERSION = 18;

    public static final int OPEN_READONLY = SQLiteDatabase.OPEN_READONLY;

    private static PoemDatabase instance = null;

    private PoemDatabase() {
    }

    /**
     * The dict directory is created only when the instance is first built, so a directory removed
     * afterwards is not recreated by later calls.
     */
    public static PoemDatabase getInstance() {
        if (instance == null) {
            instance = new PoemDatabase();
            String dictFile = StoragePaths.rootDir + "dict/";
            File dictPath = new File(dictFile);
            if (!dictPath.exists()) {
                dictPath.mkdirs();
            }
        }
        return instance;
    }

    public String getDictPath() {
        return StoragePaths.rootDir + "dict/";
    }

    public String getLiteDbName() {
        return LITE_DB_FILE;
    }

    public String getDbName() {
        return DB_FILE;
    }


    public boolean hasLiteDb() {
        String dbFile = getLiteDbPath();
        File file = new File(dbFile);
        return file.exists();
    }

    public boolean hasDb() {
        String dbFile = getDbPath();
        File file = new File(dbFile);
        return file.exists();
    }

    public String getLiteDbPath() {
        return getDictPath() + LITE_DB_FILE;
    }

    public String getDbPath() {
        return getDictPath() + DB_FILE;
    }

    /**
     * Set by openDatabase and cleared by close; queries use it only after openDatabase has
     * returned true.
     */
    private SQLiteDatabase database;

    /**
     * Set to true only after a successful open and version read, so file checks and the open run
     * once until close or a failure.
     */
    private boolean opened;

    /**
     * Resetting opened makes the next query reopen and choose between the full and lite files
     * again, for example after a newly downloaded poem.db.
     */
    public void close() {
        if (database != null) {
            database.close();
            database = null;
        }

        opened = false;
    }

    private int version;
    /**
     * Matches version when poem.db is open and is 0 when only the lite file is open.
     */
    private int poemVersion;

    private boolean openDatabase() {
        if (!opened) {
            // Runs on every open attempt while opened is false, including retries after a failed
            // open.
            PoemQueryHelper.install();
            // Check poem.db first, otherwise try poem_lite.db
            String dbPath;
            if (hasDb()) {
                dbPath = getDbPath();
            } else if (hasLiteDb()) {
                dbPath = getLiteDbPath();
            } else {
                return false;
            }
            try {
                // Devices at API level 15 or lower use the overload without an error handler;
                // newer ones pass a CorruptionHandler.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    database = SQLiteDatabase.openDatabase(dbPath, null, OPEN_READONLY);
                } else {
                    database = SQLiteDatabase.openDatabase(dbPath, null, OPEN_READONLY,
                            new CorruptionHandler());
                }
                version = database.getVersion();
                // Because poem.db is checked first, hasDb is true here when the full file was the
                // one opened, so a lite database reports a poem version of 0.
                if (hasDb()) {
                    poemVersion = database.getVersion();
                } else {
                    poemVersion = 0;
                }
            } catch (Exception ex) {
                // Frame 0 of a fresh Throwable is this method, so the report names this file and
                // line rather than where the exception was thrown.
                StackTraceElement[] stackTrace = new Throwable().getStackTrace();
                StackTraceElement element = stackTrace[0];
                Analytics.reportError(element.getFileName() + ":" + element.getLineNumber(),
                        ex.toString());
                // opened stays false, so the next query tries to open again.
                return false;
            }
            opened = true;
        }
        return true;
    }

    public int getVersion() {
        // Returns the version of whichever file was opened, or 0 when none could be opened.
        return openDatabase() ? version : 0;
    }

    public int getPoemVersion() {
        return openDatabase() ? poemVersion : 0;
    }

    public long getLiteDbSize() {
        return FileUtils.getFileSize(getDictPath() + LITE_DB_FILE);
    }

    /**
     * When poem.db is missing, it triggers DebugUtil.assertFalse and returns false; otherwise it
     * opens through the same singleton and returns true only for a poem version below 18.
     */
    public boolean needsUpgrade() {
        boolean flag = false;

        if (!hasDb()) {
            DebugUtil.assertFalse("PoemDatabase is not Exist");
        } else {
            PoemDatabase pmd = PoemDatabase.getInstance();
            int poemDatabaseVersion = pmd.getPoemVersion();
            if (poemDatabaseVersion < REQUIRED_VERSION) {
                flag = true;
            }
        }
        return flag;
    }

    public String getEntryText(int poem_xuh) {
        // Yields an empty string when no database can be opened.
        return openDatabase() ? PoemTextQuery.getEntryText(database, poem_xuh) : "";
    }

    public PoemQuery.Poem getPoemDetail(int poemId, long flags) {
        return openDatabase() ? PoemQuery.getPoemDetail(database,
                poemId,
                flags) :
                new PoemQuery.Poem();
    }

    /**
     * Copies the helper's result into a new list and turns a null result into an empty one, so
     * this method always returns a non-null LinkedList.
     */
    public List<PoemQuery.Poem> getPoemsByIds(String[] poemIds, long flags) {
        if (!openDatabase()) {
            return new LinkedList<>();
        }
        List<PoemQuery.Poem> result = new LinkedList<>();
        List<PoemQuery.Poem> query = PoemQuery.getPoemsByIds(database, poemIds, flags);
        if (query != null) {
            result.addAll(query);
        }
        return result;
    }

    public List<PoemQuery.Poem> searchPoems(String title,
                                            String author,
                                            String book,
                                            String dynasty,
                                            String category,
                                            String group,
                                            String match,
                                            long flags) {
        if (!openDatabase()) {
            return new LinkedList<>();
        } else if (!TextUtils.isEmpty(group) && group.equals("all_poems")) {
            return PoemQuery.getAllPoems(database, match, flags);
        } else {
            return PoemQuery.searchPoems(database,
                    title,
                    author,
                    book,
                    dynasty,
                    category,
                    match,
                    flags);
        }
    }

    public List<PoemQuery.Poem> getPoemsByCategory(String category, int useType, long flags) {
        // The list's type is written out in the fallback so that both branches of the conditional
        // share one element type.
        return openDatabase() ? PoemQuery.getPoemsByCategory(database,
                category,
                useType,
                flags) :
                new LinkedList<PoemQuery.Poem>();
    }

    public List<PoemQuery.Poem> getPoemsByTitle(String title, long flags) {
        return openDatabase() ? PoemQuery.getPoemsByTitle(database, title, flags)
                : new LinkedList<PoemQuery.Poem>();
    }

    public List<PoemQuery.Poem> getPoemsByAuthor(String authorName, long flags) {
        return openDatabase() ? PoemQuery.getPoemsByAuthor(database,
                authorName,
                flags) :
                new LinkedList<PoemQuery.Poem>();
    }

    public List<BookQuery.Book> getGroups(long flags) {
        return openDatabase() ? BookQuery.getGroups(database, flags) : new LinkedList<BookQuery.Book>();
    }

    public List<AuthorQuery.Author> getAuthors(long flags) {
        return openDatabase() ? AuthorQuery.getAuthors(database, flags) : new LinkedList<AuthorQuery.Author>();
    }

    public AuthorQuery.Author getAuthor(String authorId, long flags) {
        // A new default Author stands in when the database cannot be opened, so callers get an
        // object rather than null from this path.
        return openDatabase() ? AuthorQuery.getAuthor(database, authorId, flags) : new AuthorQuery.Author();
    }

    public List<AnnotationQuery.Annotation> getAnnotations(long flags) {
        return openDatabase() ? AnnotationQuery.getAnnotations(database, flags) : new LinkedList<AnnotationQuery.Annotation>();
    }

    public String getAnnotationText(long annotationId, int poem_xuh) {
        // Gives an empty string when the database is unavailable, matching getEntryText.
        return openDatabase() ? AnnotationQuery.getAnnotationText(database,
                annotationId,
                poem_xuh) :
                "";
    }


    public List<TranslationQuery.Translation> getTranslations(long flags) {
        return openDatabase() ? TranslationQuery.getTranslations(database, flags) : new LinkedList<TranslationQuery.Translation>();
    }

    public List<AppreciationQuery.Appreciation> getAppreciations(long flags) {
        return openDatabase() ? AppreciationQuery.getAppreciations(database, flags) : new LinkedList<AppreciationQuery.Appreciation>();
    }


    public PoemExtraQuery.PoemExtra getPoemExtra(int poemXuh, long flags) {
        // Falls back to a new default PoemExtra when no database file can be opened.
        return openDatabase() ? PoemExtraQuery.getPoemExtra(database,
                poemXuh,
                flags) :
                new PoemExtraQuery.PoemExtra();
    }

    public List<TagQuery.Tag> getPoemTags(long flags) {
        return openDatabase() ? TagQuery.getPoemTags(database, flags) : new LinkedList<TagQuery.Tag>();
    }

    public List<CategoryQuery.Category> getPoemCategories(long flags) {
        return openDatabase() ? CategoryQuery.getPoemCategories(database, flags) : new LinkedList<CategoryQuery.Category>();
    }

    public List<SectionQuery.Section> getPoemSections(long flags) {
        return openDatabase() ? SectionQuery.getPoemSections(database, flags) : new LinkedList<SectionQuery.Section>();
    }

    public List<PairQuery.PoemItem> getPoemsByTitleAndAuthor(String title, String authorName, long flags) {
        // Like the other list queries, returns a new empty LinkedList when opening fails rather
        // than calling the helper.
        return openDatabase() ? PairQuery.getPoemsByTitleAndAuthor(database, title,
                authorName, flags) :
                new LinkedList<PairQuery.PoemItem>();
    }
}
