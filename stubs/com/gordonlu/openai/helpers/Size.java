// Stand-in for the AI extension's helper (not served by any registry): the size of a generated picture;
// its text is the size in an OpenAI-style request.
package com.gordonlu.openai.helpers;

public enum Size {
    Square256("256x256");

    private final String value;

    Size(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
