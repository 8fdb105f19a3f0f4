package net.cyviren.imessage.screens;

/**
 * Animation listener with all three callbacks left empty.
 */
class MainAnimListener implements com.a.a.b {
    final MainActivity mainActivity;

    MainAnimListener(MainActivity act) {
        mainActivity = act;
    }

    @Override
    public void a(com.a.a.a_2 animator) {
    }

    @Override
    public void b(com.a.a.a_2 animator) {

    }

    @Override
    public void c(com.a.a.a_2 animator) {
    }
}
