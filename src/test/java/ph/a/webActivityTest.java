/*
 * Opens webActivity on a signing page served by the test backend and checks that the page's result
 * starts the accepting screen with it. The served page holds two JSON lines: the first carries the
 * title the screen shows, the second is the result expected back as the acceptData extra. The
 * intent supplies the page url, the app data, the accepting screen's class name and a title.
 */
package ph.a;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.ixrivex.oa.activity.MainActivity;
import com.ixrivex.oa.activity.ScreenTestBase;
import com.mm.qkksign.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.charset.StandardCharsets;

public class webActivityTest extends ScreenTestBase {

    @Test
    public void theSigningPageLoadsWithTheAppDataAndItsResultGoesToTheAcceptingScreen() {
        String done = "{\"businesstype\":\"1001\",\"errorCode\":\"0\"}";
        backend.state().files.put("sign-page", ("{\"businesstype\":\"201\",\"rank\":\"2\",\"title\":\"签署确认\"}\n"
                + done + "\n").getBytes(StandardCharsets.UTF_8));
        // Grants camera, storage and phone-state permissions on the application before the screen
        // starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), webActivity.class)
                .putExtra("url", backend.url() + "files/sign-page")
                .putExtra("appData", "{\"orderNo\":\"42\"}")
                .putExtra("acceptActivity", MainActivity.class.getName())
                .putExtra("title", "签署");
        webActivity screen = start(webActivity.class, intent);

        TextView title = screen.findViewById(R.id.textView_title);
        // The title changes only once the page's first line has been handled, so this wait shows
        // the page loaded.
        waitFor(() -> "签署确认".equals(title.getText().toString()));
        // The next activity the screen started must be the one named in acceptActivity.
        Intent accepted = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), accepted.getComponent().getClassName());
        assertEquals(done, accepted.getStringExtra("acceptData"));
    }
}
