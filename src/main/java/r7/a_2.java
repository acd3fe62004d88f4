package r7;

/** Listener for events raised from MainActivity's menu. */
public interface a_2 {
    void a(d_2 event);
}
