// Stand-in for Brigadier's Suggestion (Brigadier is not served here): only the members this project calls.
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final String text;

    public Suggestion(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
