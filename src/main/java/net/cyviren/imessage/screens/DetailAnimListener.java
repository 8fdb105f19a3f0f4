package net.cyviren.imessage.screens;

/**
 * Animation listener with all three callbacks left empty.
 */
class DetailAnimListener implements com.a.a.b {
    final ActivityDetailSms detailActivity;

    DetailAnimListener(ActivityDetailSms act) {
        detailActivity = act;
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
