/*
 * Checks that Robolectric starts the manifest's application class, and that startup leaves a
 * singleton pointing to that application, a database that answers table checks, a dialog
 * implementation, and an initialised image loader.
 */
package cn.evmerix.niusibao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.evmerix.niusibao.dialog.MyDialogImpl;

import com.nostra13.universalimageloader.core.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class NiusibaoApplicationTest {

    @Test
    public void applicationFromManifestSetsUpDatabaseDialogAndImageLoader() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NiusibaoApplication);
        // The check uses reference identity, so a second application object would fail it.
        assertTrue(NiusibaoApplication.getSingleInstance() == RuntimeEnvironment.getApplication());
        // A false result for an unknown table shows the database can be opened and queried.
        assertFalse(NiusibaoApplication.getDb().checkTable("NoSuchTable"));
        assertTrue(NiusibaoApplication.dialog instanceof MyDialogImpl);
        assertTrue(ImageLoader.getInstance().isInited());
    }
}
