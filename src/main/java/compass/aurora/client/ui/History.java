/*
 * Navigation history of pane and form states, kept as a list with a pointer to the current entry.
 * addState first drops every entry after the pointer, appends the state unless it repeats the last
 * one, and then moves the pointer to the end. back and forward only move the pointer and throw
 * when no entry lies that way. While locked, addState records nothing, so replaying a state during
 * navigation is not added again.
 */
package compass.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * История переходов между формами.
 */
public class History {
    private final List<State> states = new ArrayList();
    private int depth = 10;
    /**
     * Index of the current state; it is 0 both for an empty list and for a single entry, so
     * getState on an empty history throws IndexOutOfBoundsException.
     */
    private int pointer = 0;
    private boolean isLocked = false;
    
    public class State {
        private String paneName = "";
        private String formName = "";
        
        public State(final String paneName, final String formName) {
            this.paneName = paneName;
            this.formName = formName;
        }

        public String getPaneName() {
            return paneName;
        }

        public String getFormName() {
            return formName;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (obj == null) return false;
            // Compares class names and then only formName, so states with the same form in
            // different panes count as equal and addState treats them as repeats.
            if (obj.getClass().getName().equals(getClass().getName())) {
                State state = (State) obj;
                return state.formName.equals(formName);
            } else {
                return false;
            }        
        }
        
        @Override
        public int hashCode() {
            return formName.hashCode() & paneName.hashCode();
        }
    }
        
    public History() {}
    
    public History(final int depth) {
        this.depth = depth;
    }
    
    public void addState(final State state) {
        if (!isLocked) {
            // отбрасываем состояния, находящиеся после текущего указателя
            if (pointer < states.size() - 1) {
                for (int i = states.size() - 1; i >= pointer + 1; i--) {
                    states.remove(i);
                }
            }
            // повтор последнего состояния не добавляем
            if (!state.equals(getLastState())) {
                states.add(state);
            }
            // Set even when a repeat was skipped, so the pointer always ends on the last entry.
            pointer = states.size() - 1;
        }
    }

    public State getLastState() {
        // для пустого списка вернём null
        if (states.isEmpty()) {
            return null;
        } else {
            return states.get(states.size() - 1);
        }
    }
    
    public void addState(final String paneName, final String formName) {
        addState(new State(paneName, formName));
    }
    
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
        if (pointer < states.size() - 1) {
            pointer++;
        } else {
            throw new RuntimeException("Следующее состояние неизвестно");
        }
    }

    public void clear() {
        states.clear();
    }
    
    public void printState() {
        LoggerContainer.debug("history: ");
        LoggerContainer.debug(String.valueOf(states.size()));
        for (int i = 0; i < states.size(); i++) {
            State state = states.get(i);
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
