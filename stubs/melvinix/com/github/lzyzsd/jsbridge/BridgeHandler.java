// Stand-in for melvinix.com.github.lzyzsd.jsbridge.BridgeHandler, a renamed copy of the JsBridge
// library ported to X5 (not served): a handler for messages that the page sends to the app.
package melvinix.com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
