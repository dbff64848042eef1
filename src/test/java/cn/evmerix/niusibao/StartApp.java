package cn.evmerix.niusibao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import cn.evmerix.niusibao.ui.MainActivity;

/**
 * The start: runs the launcher as Android would (the Application, then MainActivity) against the
 * stub server, prints the texts on screen and draws the screen into target/screen.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View screen = main.getWindow().getDecorView();
        final String advert = stub.ApiServer.adverts.get(0).title;
        waitFor("the adverts", () -> texts(screen).contains(advert));
        Thread.sleep(1000);
        waitFor("the images", () -> true);
        System.out.println("---- screen ----\n" + texts(screen) + "----------------");

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/screen.png");
    }
}
