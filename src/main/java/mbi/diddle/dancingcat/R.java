package mbi.diddle.dancingcat;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cat_background=0x7f020000;
        public static final int cat_dance_icon=0x7f020001;
        public static final int cat_dance_sprite=0x7f020002;
        public static final int cat_dance_sprite2=0x7f020003;
        public static final int cat_dance_sprite3=0x7f020004;
        public static final int diddle_business_man_blue=0x7f020005;
        public static final int diddle_info=0x7f020006;
        public static final int diddle_star_none=0x7f020007;
        public static final int repeatoff=0x7f020008;
        public static final int repeaton=0x7f020009;
    }
    public static final class id {
        public static final int aboutUs=0x7f070002;
        public static final int rating=0x7f070001;
        public static final int setWall=0x7f070003;
        public static final int webView=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int webview=0x7f030001;
    }
    public static final class menu {
        public static final int cool_menu=0x7f060000;
        public static final int moremenu=0x7f060001;
    }
    public static final class raw {
        public static final int f=0x7f040000;
        public static final int kitty_song=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
