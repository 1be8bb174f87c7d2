package draroza.english.dictionary.model;

/**
 * One row of the history table: its own id, the opened word's id (code) and the word.
 */
public class HistoryUtils {

    long id;
    int code;
    String word;

    public void setId(long mId) {
        this.id = mId;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int mCode) {
        this.code = mCode;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String mWord) {
        this.word = mWord;
    }
}
