/*
 * Before each test the network graph is rebuilt against a reset Backend, and AuthorPresenter is
 * driven with a recording view. The presenter answers asynchronously, so every check waits through
 * AppHost.settle on a field the view sets. The cases are a load, follow and reload round trip, an
 * unknown author id, an unreachable server, a detached view, and how exceptions map to codes.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cymelix.kika.AppHost;
import com.cymelix.kika.HostApplication;
import android.os.Looper;

import com.cymelix.kika.bean.bookDetail.HAuthorBean;
import com.cymelix.kika.network.module.KiKaModule;
import com.cymelix.kika.network.support.ExceptionHandle;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.ActivityModule;
import app.di.AppComponentBuilder;
import app.network.di.NetworkModule;
import app.view.AuthorView;
import backend.Backend;
import constants.IntentKeys;
import network.ApiService;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A presenter made the way the injector makes it gets its data from the server stand-in and hands it to its view;
 * a refused request and a failed connection reach the view as error codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApplication.class)
public class AuthorPresenterTest {
    /**
     * Rebuilt in setUp, so each test gets its own ApiService.
     */
    private ActivityModule component;

    /** Records what the presenter hands to the screen. */
    static class Screen implements AuthorView {
        HAuthorBean author;
        Integer errorCode;
        /**
         * Follows count up and unfollows count down, so a value of 1 means exactly one follow
         * reached the view.
         */
        int followed;

        public void showAuthor(HAuthorBean data) { author = data; }
        public void showFollowed() { followed++; }
        /**
         * Both error callbacks write the same field, so a test sees a code without knowing which
         * callback delivered it.
         */
        public void showAuthorError(int code) { this.errorCode = code; }
        public void showUnfollowed() { followed--; }
        public void showError(int code) { errorCode = code; }
        public void hideLoading() { }
    }

    @Before
    public void setUp() throws IOException {
        // Reset first so a follow made by an earlier test cannot change the unfollowed author this
        // test expects.
        Backend.start().reset();
        component = AppComponentBuilder.builder().networkModule(new NetworkModule())
                .kiKaModule(new KiKaModule(RuntimeEnvironment.getApplication())).build();
    }

    @Test
    public void showsTheAuthorAndKeepsTheFollow() throws Exception {
        AuthorPresenter presenter = new AuthorPresenter(component.getApiService());
        Screen screen = new Screen();
        presenter.attachView(screen);

        presenter.loadAuthorDetail("w1");
        assertTrue(AppHost.settle(5000, () -> screen.author != null));
        assertEquals("Ada Lane", screen.author.getNickname());
        assertEquals(2, screen.author.getBookCount());
        assertFalse(screen.author.getHasFollow());

        presenter.followAuthor("w1");
        assertTrue(AppHost.settle(5000, () -> screen.followed == 1));
        // Cleared so the wait below sees the second load and not the author left from the first.
        screen.author = null;
        presenter.loadAuthorDetail("w1");
        assertTrue(AppHost.settle(5000, () -> screen.author != null));
        assertTrue(screen.author.getHasFollow());
        // A null code means neither load nor the follow reached an error callback.
        assertNull(screen.errorCode);
    }

    @Test
    public void aRefusedRequestReachesTheViewAsItsCode() throws Exception {
        AuthorPresenter presenter = new AuthorPresenter(component.getApiService());
        Screen screen = new Screen();
        presenter.attachView(screen);
        // An id the Backend does not know is answered with CODE_ERROR, and no author is shown.
        presenter.loadAuthorDetail("nobody");
        assertTrue(AppHost.settle(5000, () -> screen.errorCode != null));
        assertEquals(IntentKeys.CODE_ERROR, (int) screen.errorCode);
        assertNull(screen.author);
    }

    @Test
    public void aFailedConnectionReachesTheViewAsCodeZero() throws Exception {
        // Built like the app's ApiService but pointed at loopback port 9, so the request fails
        // when connecting instead of getting an answer.
        ApiService unreachable = new Retrofit.Builder().baseUrl("http://127.0.0.1:9/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient()).build().create(ApiService.class);
        AuthorPresenter presenter = new AuthorPresenter(unreachable);
        Screen screen = new Screen();
        presenter.attachView(screen);
        presenter.loadAuthorDetail("w1");
        assertTrue(AppHost.settle(5000, () -> screen.errorCode != null));
        // A connection failure reaches the view as code 0, which the list pages treat as showing
        // the error state without the shared handler.
        assertEquals(0, (int) screen.errorCode);
    }

    @Test
    public void aDetachedViewHearsNothing() throws Exception {
        AuthorPresenter presenter = new AuthorPresenter(component.getApiService());
        Screen screen = new Screen();
        presenter.attachView(screen);
        // Detached before the request, so any answer must be dropped.
        presenter.detachView();
        presenter.loadAuthorDetail("w1");
        // With no condition to wait for, the test sleeps and then drains the main looper so a
        // stray delivery would run before the check.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.author);
    }

    @Test
    public void failuresAreMappedToErrorCodes() {
        // ResponeThrowable keeps the given code only for exceptions it does not classify:
        // IOException becomes ERROR_NETWORK, JsonSyntaxException becomes ERROR_PARSE, and
        // IllegalStateException keeps 1000.
        assertEquals(ExceptionHandle.ERROR_NETWORK, new ExceptionHandle.ResponeThrowable(new IOException(), 1000).code);
        assertEquals(ExceptionHandle.ERROR_PARSE,
                new ExceptionHandle.ResponeThrowable(new com.google.gson.JsonSyntaxException("x"), 1000).code);
        assertEquals(1000, new ExceptionHandle.ResponeThrowable(new IllegalStateException(), 1000).code);
    }
}
