package com.geetest.onelogin.config;

import android.graphics.Typeface;

/** Plain stand-in of the OneLogin sign-in service SDK: the auth page theme (no page is shown here). */
public class OneLoginThemeConfig {

    /**
     * Every setter here ignores its arguments and build returns an empty config, while the SDK's
     * builder keeps each value and uses it to lay out its auth page.
     */
    public static class Builder {
        public Builder setAuthBGImgPath(String path) { return this; }
        public Builder setDialogTheme(boolean dialog, int width, int height, int x, int y, boolean bottom, boolean webDialog) { return this; }
        public Builder setStatusBar(int color, int navigationColor, boolean lightColor) { return this; }
        public Builder setAuthNavLayout(int color, int height, boolean translucent, boolean hidden) { return this; }
        public Builder setAuthNavTextView(String text, int color, int size, boolean hidden, String webText, int webColor, int webSize) { return this; }
        public Builder setAuthNavReturnImgView(String path, int width, int height, boolean hidden, int offsetX) { return this; }
        public Builder setLogoImgView(String path, int width, int height, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }
        public Builder setNumberView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }
        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetYB, int offsetX) { return this; }
        public Builder setLogBtnLayout(String path, int width, int height, int offsetY, int offsetYB, int offsetX) { return this; }
        public Builder setLogBtnTextView(String text, int color, int size) { return this; }
        public Builder setLogBtnLoadingView(String path, int width, int height, int offsetRight) { return this; }
        public Builder setSloganView(int color, int size, int offsetY, int offsetYB, int offsetX) { return this; }
        public Builder setPrivacyCheckBox(String uncheckedPath, String checkedPath, boolean checked, int width, int height) { return this; }
        public Builder setPrivacyClauseText(String name1, String url1, String name2, String url2, String name3, String url3) { return this; }
        public Builder setPrivacyLayout(int width, int offsetY, int offsetYB, int offsetX, boolean gravityCenter) { return this; }
        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) { return this; }
        public Builder setPrivacyTextView(String launch, String and1, String and2, String end) { return this; }
        public Builder setAuthNavTextViewTypeface(Typeface text, Typeface webText) { return this; }
        public Builder setNumberViewTypeface(Typeface typeface) { return this; }
        public Builder setSwitchViewTypeface(Typeface typeface) { return this; }
        public Builder setLogBtnTextViewTypeface(Typeface typeface) { return this; }
        public Builder setSloganViewTypeface(Typeface typeface) { return this; }
        public Builder setPrivacyClauseViewTypeface(Typeface base, Typeface clause) { return this; }
        public Builder setPrivacyUnCheckedToastText(String text) { return this; }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
