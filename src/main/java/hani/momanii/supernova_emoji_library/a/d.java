package hani.momanii.supernova_emoji_library.a;

import hani.momanii.supernova_emoji_library.emoji.Emojicon;

class d implements hani.momanii.supernova_emoji_library.Helper.f {
    final a_2 a;

    d(a_2 owner) {
        this.a = owner;
    }

    @Override
    public void a(Emojicon emojicon) {
        if (a.f == null || emojicon == null) {
            return;
        }

        int start = a.f.getSelectionStart();
        int end = a.f.getSelectionEnd();
        // A negative start means the edit text has no cursor, so the emoji goes at the end.
        if (start < 0) {
            a.f.append(emojicon.a());
        } else {
            // Start and end may come reversed; min and max order them so the whole selection is
            // replaced.
            a.f.getText().replace(Math.min(start, end),
                    Math.max(start, end), emojicon.a(), 0,
                    emojicon.a().length());
        }
    }
}
