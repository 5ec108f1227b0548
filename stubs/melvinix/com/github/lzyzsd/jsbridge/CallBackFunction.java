// Stand-in for melvinix.com.github.lzyzsd.jsbridge.CallBackFunction (JsBridge ported to X5, not
// served): the answer channel of a bridge message.
package melvinix.com.github.lzyzsd.jsbridge;

public interface CallBackFunction {

    void onCallBack(String data);
}
