package draroza.english.dictionary;

import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android would (MainActivity, the launcher) and prints the words its list
 * shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_words);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView word = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_word);
            System.out.println(word.getText());
        }
    }
}
