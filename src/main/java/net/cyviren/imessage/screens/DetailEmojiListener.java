package net.cyviren.imessage.screens;

/**
 * Emoji keyboard callbacks the detail screen ignores; both are no-ops.
 */
class DetailEmojiListener implements hani.momanii.supernova_emoji_library.a.g {
    final ActivityDetailSms detailActivity;

    DetailEmojiListener(ActivityDetailSms act) {
        detailActivity = act;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }
}
