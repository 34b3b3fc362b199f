/*
 * Every request method follows one shape: box the arguments into an Object[] with requestId first,
 * then submit it under its TYPE constant, paired with the shared ResultDispatcher and the caller's
 * listener. When the hub hands the message back, ResultDispatcher.onMessage switches on the type,
 * and the chosen handler unboxes the same slots, makes one PoemDatabase call and passes the result
 * to the outer deliverResult. No state is kept per request. The requestId, the listener and the
 * payload travel inside the message, so requests with the same type can be in flight together
 * without mixing up their results.
 */
package com.kk.poem.database;

import android.os.Looper;

import com.kk.poem.dictionary.AnnotationQuery;
import com.kk.poem.dictionary.AppreciationQuery;
import com.kk.poem.dictionary.AuthorQuery;
import com.kk.poem.dictionary.BookQuery;
import com.kk.poem.dictionary.CategoryQuery;
import com.kk.poem.dictionary.PairQuery;
import com.kk.poem.dictionary.PoemDatabase;
import com.kk.poem.dictionary.PoemExtraQuery;
import com.kk.poem.dictionary.PoemQuery;
import com.kk.poem.dictionary.SectionQuery;
import com.kk.poem.dictionary.TagQuery;
import com.kk.poem.dictionary.TranslationQuery;
import com.kk.common.utils.DebugUtil;

import java.util.List;

/**
 * Singleton that turns each typed request into a message for DataListenerHub. ResultDispatcher
 * runs the matching PoemDatabase query and hands the result back with the caller's requestId.
 */
public class RequestDispatcher extends DataListenerHub {
    /**
     * One ResultDispatcher serves every submission. It is an inner, non-static class, so its
     * handlers reach the outer instance through RequestDispatcher.this to call deliverResult.
     */
    private ResultDispatcher resultHandler = new ResultDispatcher();
    /**
     * Each TYPE value pairs one request method with one case in ResultDispatcher.onMessage. The
     * values only need to be distinct, so TYPE_61 can sit outside the sequence.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;
    private static final int TYPE_6 = 6;
    private static final int TYPE_7 = 7;
    private static final int TYPE_8 = 8;
    private static final int TYPE_9 = 9;
    private static final int TYPE_10 = 10;
    private static final int TYPE_11 = 11;
    private static final int TYPE_12 = 12;
    private static final int TYPE_13 = 13;
    private static final int TYPE_14 = 14;
    private static final int TYPE_61 = 61;

    /**
     * Stays null until the first getInstance call. The shown code never clears it afterwards, so
     * the dispatcher lives for the rest of the process.
     */
    private static RequestDispatcher instance;

    /**
     * The first call builds the dispatcher, and every later call returns that same object.
     */
    public static RequestDispatcher getInstance() {
        // The thread check only logs, and the call still goes on. Creation below is
        // unsynchronized, so the single instance holds only while every caller is on the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            DebugUtil.assertFalse("This can only call by UI Thread!");
        }
        // The instance is built lazily here rather than in a static initializer, so nothing is
        // created until a caller first asks for it.
        if (instance == null) {
            instance = new RequestDispatcher();
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain the dispatcher.
     */
    private RequestDispatcher() {
    }

    /**
     * Handled by handlePoemDetail through TYPE_1. The listener receives a single PoemQuery.Poem
     * from getPoemDetail(poemId, dataVersion).
     */
    public void requestItemByIdAndTime(final int requestId, final int poemId, final long dataVersion, final ResultListener listener) {
        // A null listener drops the request: nothing is submitted and no query runs. The same
        // holds for every request method below.
        if (listener != null) {
            // The payload is positional: requestId at 0, then the arguments, with dataVersion
            // last. The handler reads the same indexes, so both sides must change together.
            Object[] data = new Object[] {requestId, poemId, dataVersion};
            super.submit(TYPE_1, resultHandler, data, listener);
        }
    }

    /**
     * Handled by handlePoemsByIds, which passes the same array to getPoemsByIds. Changes the
     * caller makes to the array before the handler runs can reach the query.
     */
    public void requestPoemsByIds(final int requestId, final String[] poemIds, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            // The array reference goes into the payload as is, without being copied.
            Object[] data = new Object[] {requestId, poemIds, dataVersion};
            super.submit(TYPE_2, resultHandler, data, listener);
        }
    }

    /**
     * Handled by handleSearchPoems through TYPE_3. All seven filter strings go to searchPoems, and
     * the listener receives a List of PoemQuery.Poem.
     */
    public void requestItemsByFilters(final int requestId, final String title, final String author, final String book,
            final String category, final String section, final String annotation, final long dataVersion,
            final String searchType, final ResultListener listener) {
        if (listener != null) {
            // Indexes are 0 requestId, 1 title, 2 author, 3 book, 4 category, 5 section, 6
            // annotation, 7 dataVersion and 8 searchType. Here searchType comes after dataVersion,
            // unlike in the other payloads.
            Object[] data = new Object[] {requestId, title, author, book, category, section, annotation, dataVersion,
                    searchType};
            super.submit(TYPE_3, resultHandler, data, listener);
        }
    }

    /**
     * Handled by handlePoemsByTitle, which returns the List of PoemQuery.Poem from
     * getPoemsByTitle(title, dataVersion).
     */
    public void requestPoemsByTitle(final int requestId, final String title, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, title, dataVersion};
            super.submit(TYPE_4, resultHandler, data, listener);
        }
    }

    /**
     * Goes out as TYPE_5 and is answered by handleBooks. The listener therefore receives the List
     * of BookQuery.Book from getGroups, not a single item.
     */
    public void requestItemByTime(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_5, resultHandler, data, listener);
        }
    }

    /**
     * Goes out as TYPE_6 and is answered by handleAuthors. The listener receives the List of
     * AuthorQuery.Author from getAuthors.
     */
    public void requestItemsByTime(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_6, resultHandler, data, listener);
        }
    }

    /**
     * Handled by handleAuthor, which passes id to getAuthor and delivers one AuthorQuery.Author.
     */
    public void requestAuthor(final int requestId, final String id, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, id, dataVersion};
            // Single-author lookups use TYPE_61, because TYPE_7 already belongs to annotations.
            super.submit(TYPE_61, resultHandler, data, listener);
        }
    }

    /**
     * Two-slot payload, requestId then dataVersion, read back by handleAnnotations as a List of
     * AnnotationQuery.Annotation.
     */
    public void requestAnnotations(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_7, resultHandler, data, listener);
        }
    }

    /**
     * Same two-slot layout. handleTranslations answers it with the List from getTranslations.
     */
    public void requestTranslations(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_8, resultHandler, data, listener);
        }
    }

    /**
     * Same two-slot layout. handleAppreciations answers it with the List from getAppreciations.
     */
    public void requestAppreciations(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_9, resultHandler, data, listener);
        }
    }

    /**
     * Same layout as requestItemByIdAndTime, but it goes to getPoemExtra and delivers one
     * PoemExtraQuery.PoemExtra.
     */
    public void requestPoemExtra(final int requestId, final int poemId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, poemId, dataVersion};
            super.submit(TYPE_10, resultHandler, data, listener);
        }
    }

    /**
     * Two-slot payload answered by handleTags. The database method it reaches is getPoemTags.
     */
    public void requestTags(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_11, resultHandler, data, listener);
        }
    }

    /**
     * Two-slot payload answered by handleCategories through getPoemCategories.
     */
    public void requestCategories(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_12, resultHandler, data, listener);
        }
    }

    /**
     * Two-slot payload answered by handleSections through getPoemSections.
     */
    public void requestSections(final int requestId, final long dataVersion, final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, dataVersion};
            super.submit(TYPE_13, resultHandler, data, listener);
        }
    }

    /**
     * Handled by handlePoemsByTitleAndAuthor through TYPE_14. This payload has four slots, so its
     * dataVersion is read from index 3.
     */
    public void requestItemsBySearch(final int requestId, final String title, final String author, final long dataVersion,
            final ResultListener listener) {
        if (listener != null) {
            Object[] data = new Object[] {requestId, title, author, dataVersion};
            super.submit(TYPE_14, resultHandler, data, listener);
        }
    }

    /**
     * Holds no fields of its own. Each call works only from the message it is given, so the one
     * shared instance can serve every request type.
     */
    private class ResultDispatcher implements MessageListener {

        /**
         * The type picks the handler. A handler runs its query and delivers its result before
         * onMessage returns.
         */
        @Override
        public void onMessage(Message msg) {
            // Each case must match the TYPE its request method submitted. Otherwise the payload is
            // read with the wrong layout and the casts fail.
            switch (msg.type) {
                case TYPE_1:
                    handlePoemDetail(msg);
                    break;
                case TYPE_2:
                    handlePoemsByIds(msg);
                    break;
                case TYPE_3:
                    handleSearchPoems(msg);
                    break;
                case TYPE_4:
                    handlePoemsByTitle(msg);
                    break;
                // TYPE_5 and TYPE_6 come from the two time-named request methods, and they answer
                // with books and authors.
                case TYPE_5:
                    handleBooks(msg);
                    break;
                case TYPE_6:
                    handleAuthors(msg);
                    break;
                case TYPE_7:
                    handleAnnotations(msg);
                    break;
                case TYPE_8:
                    handleTranslations(msg);
                    break;
                case TYPE_9:
                    handleAppreciations(msg);
                    break;
                case TYPE_10:
                    handlePoemExtra(msg);
                    break;
                case TYPE_11:
                    handleTags(msg);
                    break;
                case TYPE_12:
                    handleCategories(msg);
                    break;
                case TYPE_13:
                    handleSections(msg);
                    break;
                case TYPE_14:
                    handlePoemsByTitleAndAuthor(msg);
                    break;
                // A switch does not depend on case order, so TYPE_61 can sit last even though it
                // is the only type outside the sequence.
                case TYPE_61:
                    handleAuthor(msg);
                    break;
                default:
                    // An unknown type is only logged, and its listener never gets a result.
                    DebugUtil.assertFalse(msg.type);
                    break;
            }
        }

        private void handlePoemDetail(Message msg) {
            // The cast works because every request method builds an Object[]. A message submitted
            // with some other data object would fail here.
            Object[] data = (Object[]) msg.data;
            // The casts expect the boxed types the request method produced: an int boxes to
            // Integer and a long to Long. If a parameter type changes there but not here, the cast
            // throws ClassCastException.
            int requestId = ((Integer) data[0]).intValue();
            int poemId = ((Integer) data[1]).intValue();
            long dataVersion = ((Long) data[2]).longValue();
            // PoemDatabase is fetched through getInstance on every call, so the handlers keep no
            // database reference of their own.
            PoemQuery.Poem result = PoemDatabase.getInstance().getPoemDetail(poemId, dataVersion);
            // The requestId from the payload goes back unchanged with the result, whether or not
            // the result is null.
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handlePoemsByIds(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            // A plain cast with no copy, so the query sees the caller's array itself.
            String[] poemIds = (String[]) data[1];
            long dataVersion = ((Long) data[2]).longValue();
            List<PoemQuery.Poem> result = PoemDatabase.getInstance().getPoemsByIds(poemIds, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleSearchPoems(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            String title = (String) data[1];
            String author = (String) data[2];
            String book = (String) data[3];
            String category = (String) data[4];
            String section = (String) data[5];
            String annotation = (String) data[6];
            // Index 7 holds a Long because requestItemsByFilters takes dataVersion as a long. It
            // is read before searchType, which sits after it at index 8.
            long dataVersion = ((Long) data[7]).longValue();
            String searchType = (String) data[8];
            // searchPoems takes searchType before annotation, the reverse of their payload order
            // at indexes 8 and 6.
            List<PoemQuery.Poem> result = PoemDatabase.getInstance().searchPoems(title, author, book, category, section,
                    searchType, annotation, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handlePoemsByTitle(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            String title = (String) data[1];
            long dataVersion = ((Long) data[2]).longValue();
            List<PoemQuery.Poem> result = PoemDatabase.getInstance().getPoemsByTitle(title, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleBooks(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            // Payloads with two slots put dataVersion at index 1, not at index 2 as in the
            // three-slot requests.
            long dataVersion = ((Long) data[1]).longValue();
            // The book list comes from getGroups.
            List<BookQuery.Book> result = PoemDatabase.getInstance().getGroups(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleAuthors(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            // Like handleBooks, this takes no argument besides dataVersion, so the whole author
            // list is delivered.
            List<AuthorQuery.Author> result = PoemDatabase.getInstance().getAuthors(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleAuthor(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            // data[1] is the id given to requestAuthor.
            String authorSpell = (String) data[1];
            long dataVersion = ((Long) data[2]).longValue();
            // getAuthor is keyed by the string from slot 1, unlike the poem lookups, which key on
            // an int poemId.
            AuthorQuery.Author result = PoemDatabase.getInstance().getAuthor(authorSpell, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        /**
         * From here down to handleSections each handler reads the same two slots, and they differ
         * only in the PoemDatabase method and the list type.
         */
        private void handleAnnotations(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            List<AnnotationQuery.Annotation> result = PoemDatabase.getInstance().getAnnotations(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleTranslations(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            List<TranslationQuery.Translation> result = PoemDatabase.getInstance().getTranslations(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleAppreciations(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            List<AppreciationQuery.Appreciation> result = PoemDatabase.getInstance().getAppreciations(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handlePoemExtra(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            // poemId is unboxed from an Integer because requestPoemExtra takes it as an int, the
            // same as in handlePoemDetail.
            int poemId = ((Integer) data[1]).intValue();
            long dataVersion = ((Long) data[2]).longValue();
            PoemExtraQuery.PoemExtra result = PoemDatabase.getInstance().getPoemExtra(poemId, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleTags(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            // The listener gets back the List of TagQuery.Tag that getPoemTags returns.
            List<TagQuery.Tag> result = PoemDatabase.getInstance().getPoemTags(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleCategories(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            // The listener gets back the List of CategoryQuery.Category that getPoemCategories
            // returns.
            List<CategoryQuery.Category> result = PoemDatabase.getInstance().getPoemCategories(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handleSections(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            long dataVersion = ((Long) data[1]).longValue();
            // The listener gets back the List of SectionQuery.Section that getPoemSections
            // returns.
            List<SectionQuery.Section> result = PoemDatabase.getInstance().getPoemSections(dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }

        private void handlePoemsByTitleAndAuthor(Message msg) {
            Object[] data = (Object[]) msg.data;
            int requestId = ((Integer) data[0]).intValue();
            String title = (String) data[1];
            String author = (String) data[2];
            // Slot 3 is read here because this payload puts title and author before dataVersion, a
            // four-element layout that only requestItemsBySearch builds.
            long dataVersion = ((Long) data[3]).longValue();
            // This returns PairQuery.PoemItem entries, not the PoemQuery.Poem entries of the other
            // title lookups.
            List<PairQuery.PoemItem> result = PoemDatabase.getInstance().getPoemsByTitleAndAuthor(title, author, dataVersion);
            RequestDispatcher.this.deliverResult(requestId, msg.listener, result);
        }
    }
}
