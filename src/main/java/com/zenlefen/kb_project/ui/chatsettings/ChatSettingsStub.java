/*
 * Declares an empty, final class with no fields, methods or behavior.
 */
package com.zenlefen.kb_project.ui.chatsettings;

public final class ChatSettingsStub {
}
