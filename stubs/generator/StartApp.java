/*
 * STAND-IN for the phone that runs the app: Robolectric hosts HomeActivity, the generator stand-in
 * is paired on the shadow Bluetooth adapter and attached to the shared socket's streams, and the
 * user picks it in the device list. start() prints what the generator received and saves
 * target/screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
package generator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jaltania.signalgenerator.R;
import com.jaltania.signalgenerator.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static Generator generator;
    public static ActivityController<HomeActivity> controller;

    /**
     * opens the app with the generator paired, picks it in the list and waits for both pages to sync;
     * the generator first takes the given :w commands, as if set on its front panel
     */
    public static HomeActivity open(String... panel) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("DDS signal generator");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(
                UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        generator = new Generator(shadowOf(socket).getOutputStreamSink(),
                shadowOf(socket).getInputStreamFeeder());
        for (String command : panel) {
            generator.command(command);
        }
        generator.start();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity activity = controller.get();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(0);
        // the last value of the second read is on screen
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String pnum = generator.register(61);
                return ((TextView) activity.findViewById(R.id.bt_2_modulation_pnum_10)).getText()
                        .toString().equals(pnum.substring(pnum.length() - 1));
            }
        });
        return activity;
    }

    /** lets the link's threads and the main looper run until done is true, 10 s at most */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** waits until the generator has received command */
    public static void waitForCommand(final String command) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return generator.received().contains(command);
            }
        });
    }

    @Test
    public void start() throws Exception {
        HomeActivity activity = open();
        for (String command : generator.received()) {
            System.out.println("generator received " + command);
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to target/screen.png");
    }
}
