package russia.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.List;

/*
Contains History of the Forms, which have been displayed in the PaneContainer
Allows to browse through them
*/
public class History {
    /**
     * Chronological list of visited states; pointer marks the current one.
     */
    private List<State> states = new ArrayList<State>(); // история состояний
    /**
     * Stored but never checked, so the list is not trimmed to this size.
     */
    private int depth = 10; // количество хранимых состояний
    private int pointer = 0; // указатель на текущее состоние
    private boolean isLocked = false; // определяет возможность добавления новых элементов

    public History() {
        super();
    }

    public History(int newDepth) {
        this.depth = newDepth;
    }

    public class State{
        private String paneName = "";
        private String formName = "";

        public State(String paneName, String formName) {
            this.paneName = paneName;
            this.formName = formName;
        }

        public String getPaneName() {
            return paneName;
        }

        public String getFormName() {
            return formName;
        }

        /**
         * Equality compares the form name only, while hashCode also uses paneName, so two equal
         * states can have different hash codes.
         */
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (obj == this) {
                return true;
            } else if (obj.getClass().getName().equals(getClass().getName())) {
                State state = (State)obj;
                return state.formName.equals(formName);
            } else {
                return false;
            }
        }

        public int hashCode() {
            return formName.hashCode() & paneName.hashCode();
        }
    }

    public void addState(State state) {
        // While locked, calls are ignored entirely, e.g. during back/forward navigation.
        if (!isLocked) {
            // if we add new state when history pointer in the middle of the array
            // set the pointer to the end of the array
            // by doing so we change future forward-back movement direction
            if (pointer < states.size() - 1) {
                for (int i = states.size() - 1; i >= pointer + 1; i--) {
                    states.remove(i);
                }
            }
            // don't add existent state for the second time (if back, then front again)
            if (!state.equals(getLastState())) {
                states.add(state);
            }
            pointer = states.size() - 1;
        }
    }

    public State getLastState() {
        if (states.isEmpty()) {
            return null;
        } else {
            return states.get(states.size() - 1);
        }
    }

    public void addState(String paneName, String formName) {
        addState(new State(paneName, formName));
    }

    /**
     * Throws IndexOutOfBoundsException when the history is empty.
     */
    public State getState() {
        return states.get(pointer);
    }

    public State getPreviousState() {
        if (pointer > 0) {
            return states.get(pointer - 1);
        } else {
            throw new RuntimeException("Предыдущее состояние неизвестно");
        }
    }

    public void back() {
        if (pointer > 0) {
            pointer--;
        } else {
            throw new RuntimeException("Предыдущее состояние неизвестно");
        }
    }

    public void forward() {
        if (pointer < (states.size() - 1)) {
            pointer++;
        } else {
            throw new RuntimeException("Следующее состояние неизвестно");
        }
    }

    /**
     * The pointer is not reset; getState fails until a new state is added.
     */
    public void clear() {
        states.clear();
    }

    // for debugging
    public void printState() {
        LoggerContainer.debug("history: ");
        LoggerContainer.debug(String.valueOf(states.size()));
        for (int i = 0; i < states.size(); i++) {
            History.State state = states.get(i);
            LoggerContainer.debug(i + " : " + state.getPaneName() + " , " + state.getFormName());
        }
        LoggerContainer.debug("pointer=" + pointer);
    }

    public void lock() {
        isLocked = true;
    }

    public void unlock() {
        isLocked = false;
    }

}
