package hani.momanii.supernova_emoji_library.a;

/**
 * Listener for a_2; c calls b() from a() and a() from a(int).
 */
public interface g {

    void a();

    void b();
}
