/*
 * Builds the main screen and passes once its window text holds the title of every advert in the
 * stub server's list, so the home tab must show the adverts from the main-page request.
 */
package cn.evmerix.niusibao.ui;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.evmerix.niusibao.AppTest;
import stub.ApiServer;
import stub.Model;

public class MainActivityTest extends AppTest {

    @Test
    public void startShowsHomeTabWithTheAdvertsOfMainPage() {
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        waitFor("the adverts of /User/mainPage", () -> {
            for (Model.Advert ad : ApiServer.adverts) {
                if (!texts(screen).contains(ad.title)) return false;
            }
            return true;
        });
    }
}
