// Stand-in for app.support.ImageBase64Encoder of the PuHua signing SDK (outside code, not in the
// tree, not served): the picked image of an image-pick result as Base64 text ("" when there is
// none or it can't be read).
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64Encoder {

    private static final ImageBase64Encoder INSTANCE = new ImageBase64Encoder();

    public static ImageBase64Encoder getInstance() {
        return INSTANCE;
    }

    public String getImageBase64(Activity activity, Intent data) {
        if (data == null || data.getData() == null) {
            return "";
        }
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }
}
