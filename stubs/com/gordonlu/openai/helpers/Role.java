// Stand-in for the AI extension's helper (not served by any registry): the role of a chat message; its
// text is the role's name in an OpenAI-style request.
package com.gordonlu.openai.helpers;

public enum Role {
    User("user");

    private final String value;

    Role(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
