// Stand-in for the OPPO push SDK's callback (named as the app refers to it); f receives the registration id.
package b.l.b.a.b;

public interface a_2 {
    void f(int errorCode, String regId);

    void d(int i, int i2);

    void e(int i, int i2);

    void a(int i, String s);

    void b(int i);

    void c(int i, String s);
}
