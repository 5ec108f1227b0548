// Stand-in for ph.b.SafeCoreListen of the PuHua signing SDK (outside code, not in the tree, not
// served): the listener that SafeBridge tells about the secure core's messages (the shrunk name f).
package ph.b;

public interface SafeCoreListen {

    void f(String message);
}
