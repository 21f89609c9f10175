package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130837582;
        public static final int cardCornerRadius = 2130837583;
        public static final int cardElevation = 2130837584;
        public static final int cardMaxElevation = 2130837585;
        public static final int cardPreventCornerOverlap = 2130837586;
        public static final int cardUseCompatPadding = 2130837587;
        public static final int cardViewStyle = 2130837588;
        public static final int contentPadding = 2130837625;
        public static final int contentPaddingBottom = 2130837626;
        public static final int contentPaddingLeft = 2130837627;
        public static final int contentPaddingRight = 2130837628;
        public static final int contentPaddingTop = 2130837629;

        private attr() {
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2130968618;
        public static final int cardview_light_background = 2130968619;
        public static final int cardview_shadow_end_color = 2130968620;
        public static final int cardview_shadow_start_color = 2130968621;

        private color() {
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131034187;
        public static final int cardview_default_elevation = 2131034188;
        public static final int cardview_default_radius = 2131034189;

        private dimen() {
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131689487;
        public static final int CardView = 2131689638;
        public static final int CardView_Dark = 2131689639;
        public static final int CardView_Light = 2131689640;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {16843071, 16843072, 2130837582, 2130837583, 2130837584, 2130837585, 2130837586, 2130837587, 2130837625, 2130837626, 2130837627, 2130837628, 2130837629};
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardPreventCornerOverlap = 6;
        public static final int CardView_cardUseCompatPadding = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingBottom = 9;
        public static final int CardView_contentPaddingLeft = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop = 12;

        private styleable() {
        }
    }
}
