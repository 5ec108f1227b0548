// Stand-in for app.sign.ActivityFinisher of the hand-signature SDK (outside code, not served):
// the object ScrollWebView exposes to its page as "android". Only the constructor is called.
package app.sign;

import android.app.Activity;

public class ActivityFinisher {

    private final Activity activity;

    public ActivityFinisher(Activity activity) {
        this.activity = activity;
    }
}
