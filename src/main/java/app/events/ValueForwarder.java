/*
 * Adapts IndexCallback for a GeneralRemoteFragment: each selected index is boxed and passed, with
 * the owner, to forwardLightCommand.
 */
package app.events;

import app.ui.IndexCallback;

public final class ValueForwarder implements IndexCallback {
    private final GeneralRemoteFragment owner;

    public ValueForwarder(GeneralRemoteFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onIndexSelected(int selection) {
        GeneralRemoteFragment.forwardLightCommand(owner, Integer.valueOf(selection));
    }
}
