/*
 * Checks that ApiRequests.cache emits nothing for an unseen key and, once an answer has passed
 * through cacheHandler under that key, emits the stored answer.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiRequestsTest {
    public static class Words {
        List<String> data = new ArrayList<>();
    }

    @Test
    public void answersPassingTheHandlerAreServedFromTheCacheLater() {
        // nanoTime makes the key unique, so a cache left by an earlier run cannot break the first
        // check.
        String key = "hot-words-" + System.nanoTime();
        assertTrue(ApiRequests.cache(key, Words.class).toList().toBlocking().single().isEmpty());

        Words answer = new Words();
        answer.data.add("dragon");
        // toBlocking().single() subscribes, so the handler actually runs; composing alone would
        // store nothing.
        Observable.just(answer).compose(ApiRequests.<Words>cacheHandler(key)).toBlocking().single();

        Words cached = ApiRequests.cache(key, Words.class).toBlocking().single();
        assertEquals("dragon", cached.data.get(0));
    }
}
