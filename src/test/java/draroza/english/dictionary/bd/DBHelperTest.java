/*
 * Tests DBHelper directly against a fresh application context. The bundled file is copied on first
 * start, and each sense query returns only its own category's rows. createDatabase returns false
 * when it had to copy the file and true once the file already exists.
 */
package draroza.english.dictionary.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import draroza.english.dictionary.model.Utility;
import draroza.english.dictionary.model.WordsUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    private DBHelper db;
    private WordsUtils light;

    @Before
    public void firstStart() throws Exception {
        db = new DBHelper(RuntimeEnvironment.getApplication());
        assertFalse("first start copies the file", db.createDatabase());
        db.openDataBase();
        light = db.getSearchedKeyWord("light").get(0);
    }

    private static List<String> categories(List<Utility> senses) {
        List<String> result = new ArrayList<>();
        for (Utility sense : senses) {
            result.add(sense.getCategory());
        }
        return result;
    }

    @Test
    public void copiesTheDictionaryOnce() throws Exception {
        assertEquals(13, db.getAllKeyWord().size());
        // A second helper finds the copied file, so its createDatabase reports the file as already
        // present.
        assertTrue(new DBHelper(RuntimeEnvironment.getApplication()).createDatabase());
    }

    @Test
    public void sensesAreGroupedByCategoryAndEachQueryKeepsItsOwn() {
        long id = light.getId();
        // getSearchedWord returns every sense ordered by category code; for light that is a, n, v,
        // v.
        assertEquals(List.of("a", "n", "v", "v"), categories(db.getSearchedWord(id)));
        assertEquals(List.of("n"), categories(db.getSearchedWordNoun(id)));
        assertEquals(List.of("v", "v"), categories(db.getSearchedWordVerb(id)));
        assertEquals(List.of("a"), categories(db.getSearchedWordAdjective(id)));
        // Adverbs are stored as r; light has no adverb sense, so fast is used instead.
        assertEquals(List.of("r"), categories(db.getSearchedWordAdverb(db.getSearchedKeyWord("fast").get(0).getId())));
    }
}
