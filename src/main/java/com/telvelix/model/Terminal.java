/*
 * Immutable pair of a terminal's numeric id and whether it is the master terminal.
 */
package com.telvelix.model;

public class Terminal {
    private final int id;
    private final boolean masterTerminal;

    public Terminal(int id, boolean masterTerminal) {
        this.id = id;
        this.masterTerminal = masterTerminal;
    }

    public int getId() {
        return id;
    }

    public boolean isMasterTerminal() {
        return masterTerminal;
    }
}
