package draroza.english.dictionary.model;

/**
 * One row of the keys table: the word's id, the word, and its bookmark flag (1 is bookmarked).
 */
public class WordsUtils {

    long id;
    String word;
    int fav;

    public long getId() {
        return id;
    }

    public void setId(long mId) {
        this.id = mId;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String mWord) {
        this.word = mWord;
    }

    public int getFav() {
        return fav;
    }

    public void setFav(int mFav) {
        this.fav = mFav;
    }
}
