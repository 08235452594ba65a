/*
 * update marks the model changed first, because Observable notifies observers only then.
 */
package core.aurora.service;

import java.util.Observable;

public class Model extends Observable {
    public void update() {
        this.setChanged();
        this.notifyObservers();
    }

}
