/*
 * Gives subclasses no-op handlers for item events, actions, positions and text, each taking an
 * untyped item, while marking them Refreshable and Loadable.
 */
package app.ui.base;

import app.ui.contract.Loadable;
import app.ui.contract.Refreshable;
import app.model.ActionType;

public abstract class BaseListener implements Refreshable, Loadable {

    public void onItemEvent(Object itemEntity) {

    }

    public void onItemAction(Object itemEntity, ActionType actionType) {

    }

    public void onItemPosition(Object itemEntity, int position) {

    }

    public void onItemText(Object itemEntity, String text) {

    }


}
