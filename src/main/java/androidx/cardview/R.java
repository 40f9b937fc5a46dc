package androidx.cardview;

public final class R {
    private R() {}

    /**
     * Attributes that can be used with a CardView.
     * <p>Includes the following attributes:</p>
     * <table>
     * <colgroup align="left" />
     * <colgroup align="left" />
     * <tr><th>Attribute</th><th>Description</th></tr>
     * <tr><td><code>{@link #CardView_android_minWidth androidx.cardview:android_minWidth}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_android_minHeight androidx.cardview:android_minHeight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td></td></tr>
     * <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td></td></tr>
     * </table>
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final class styleable {
        private styleable() {}

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name android:minWidth
         */
        public static final int CardView_android_minWidth = 0;
        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         * @attr name android:minHeight
         */
        public static final int CardView_android_minHeight = 1;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int CardView_cardBackgroundColor = 2;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int CardView_cardCornerRadius = 3;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardElevation
         */
        public static final int CardView_cardElevation = 4;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int CardView_cardMaxElevation = 5;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int CardView_cardPreventCornerOverlap = 6;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int CardView_cardUseCompatPadding = 7;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:contentPadding
         */
        public static final int CardView_contentPadding = 8;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int CardView_contentPaddingBottom = 9;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int CardView_contentPaddingLeft = 10;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int CardView_contentPaddingRight = 11;
        /**
         * <p>This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int CardView_contentPaddingTop = 12;

        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f03009a, 0x7f03009b, 0x7f03009c,
            0x7f03009e, 0x7f03009f, 0x7f0300a0, 0x7f030140, 0x7f030141,
            0x7f030143, 0x7f030144, 0x7f030146
        };
    }

    public static final class attr {
        private attr() {}

        /**
         * @attr name androidx.cardview:cardBackgroundColor
         */
        public static final int cardBackgroundColor = 0x7f03009a;
        /**
         * @attr name androidx.cardview:cardCornerRadius
         */
        public static final int cardCornerRadius = 0x7f03009b;
        /**
         * @attr name androidx.cardview:cardElevation
         */
        public static final int cardElevation = 0x7f03009c;
        /**
         * @attr name androidx.cardview:cardMaxElevation
         */
        public static final int cardMaxElevation = 0x7f03009e;
        /**
         * @attr name androidx.cardview:cardPreventCornerOverlap
         */
        public static final int cardPreventCornerOverlap = 0x7f03009f;
        /**
         * @attr name androidx.cardview:cardUseCompatPadding
         */
        public static final int cardUseCompatPadding = 0x7f0300a0;
        public static final int cardViewStyle = 0x7f0300a1;
        /**
         * @attr name androidx.cardview:contentPadding
         */
        public static final int contentPadding = 0x7f030140;
        /**
         * @attr name androidx.cardview:contentPaddingBottom
         */
        public static final int contentPaddingBottom = 0x7f030141;
        /**
         * @attr name androidx.cardview:contentPaddingLeft
         */
        public static final int contentPaddingLeft = 0x7f030143;
        /**
         * @attr name androidx.cardview:contentPaddingRight
         */
        public static final int contentPaddingRight = 0x7f030144;
        /**
         * @attr name androidx.cardview:contentPaddingTop
         */
        public static final int contentPaddingTop = 0x7f030146;
    }

    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f05002d;
        public static final int cardview_light_background = 0x7f05002e;
        public static final int cardview_shadow_end_color = 0x7f05002f;
        public static final int cardview_shadow_start_color = 0x7f050030;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f060052;
        public static final int cardview_default_elevation = 0x7f060053;
        public static final int cardview_default_radius = 0x7f060054;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f12000e;
        public static final int CardView = 0x7f120119;
        public static final int CardView_Dark = 0x7f12011a;
        public static final int CardView_Light = 0x7f12011b;
    }
}
