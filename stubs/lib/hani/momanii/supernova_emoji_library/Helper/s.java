// Stand-in for the emoji keyboard library: hears the soft keyboard; a() closed, a(height) opened.
package hani.momanii.supernova_emoji_library.Helper;

public interface s {
    void a();

    void a(int keyboardHeight);
}
