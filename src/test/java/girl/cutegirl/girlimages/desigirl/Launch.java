/*
 * Serves the folder named by the gallery system property through Host.serve and launches the app
 * as its launcher icon would. It then prints the start screen's visible view tree, one line per
 * view. Each level is indented by two more spaces, and a line holds the view's class, its id's
 * entry name, any text, and the resource an image was created from.
 */
package girl.cutegirl.girlimages.desigirl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start, not a test: mvn -B test -Dtest=Launch -Dgallery=FOLDER serves FOLDER as the media
 * server, launches the app from its launcher and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // If the gallery property is unset, getProperty returns null and the File constructor
        // throws NullPointerException.
        HttpServer server = Host.serve(new File(System.getProperty("gallery")));
        try {
            Activity start = Host.launch();
            System.out.println(start.getClass().getSimpleName() + " shows:");
            print(start.getWindow().getDecorView(), "");
        } finally {
            server.stop(0);
        }
    }

    static void print(View view, String indent) {
        // Views that are invisible or gone are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        if (view.getId() != View.NO_ID) {
            line += " " + view.getResources().getResourceEntryName(view.getId());
        }
        if (view instanceof TextView) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            // A drawable not created from a resource gives no positive id, and then nothing
            // follows the word image.
            int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            line += " image " + (image > 0 ? view.getResources().getResourceEntryName(image) : "");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
