// The start of the app in its host here: Robolectric stands for the phone. It installs the SMS
// and contacts stores, fills them from the file that -Dlauncher.file names (one message a line:
// address,1 received or 2 sent,body; one contact a line: name,number), makes the app the default
// SMS app when -Dlauncher.default=true, starts MainActivity, prints the rows its list shows and
// writes a picture of the screen to target/main-screen.png. Run by name, see the README.
package net.cyviren.imessage.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import net.cyviren.imessage.R;
import net.cyviren.imessage.entities.ItemSMS;
import net.cyviren.imessage.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTelephony;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device.install();
        String file = System.getProperty("launcher.file", "");
        if (!file.isEmpty()) {
            List<String> lines = Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
            long date = System.currentTimeMillis() - lines.size() * 60000L;
            for (String line : lines) {
                String[] fields = line.split(",", 3);
                if (fields.length == 3) {
                    Device.addSms(app, fields[0].trim(), Integer.parseInt(fields[1].trim()), fields[2], date += 60000L);
                } else if (fields.length == 2) {
                    Device.addContact(app, fields[0].trim(), fields[1].trim());
                }
            }
        }
        if (Boolean.getBoolean("launcher.default")) {
            ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Conversations:");
        ListView list = (ListView) activity.findViewById(R.id.lvConversations);
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            if (row instanceof ItemSMS) {
                ItemSMS item = (ItemSMS) row;
                System.out.println((item.getRead().equals("0") ? "* " : "  ") + item.getName() + " | "
                        + item.getBody() + " | " + item.getDate());
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main-screen.png");
    }
}
