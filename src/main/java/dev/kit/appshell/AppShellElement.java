package dev.kit.appshell;

// Marker interface.
public interface AppShellElement {
}
