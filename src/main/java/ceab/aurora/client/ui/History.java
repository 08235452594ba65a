/*
 * Keeps a browser-like list of visited pane and form pairs, with a pointer to the current one.
 * addState drops every entry after the pointer before appending, so going back and then adding
 * discards the forward branch. back and forward move the pointer and throw when there is no
 * neighbour. While the history is locked, addState does nothing, so a caller can replay a stored
 * state without recording it again.
 */
package ceab.aurora.client.ui;

import core.aurora.service.log.LoggerContainer;

import java.util.ArrayList;
import java.util.List;

public class History {

	private List<State> states = new ArrayList<State> ();

	private int depth = 10;
	private int pointer = 0;
	private boolean isLocked = false;


	public History () {
	}


	public History (int depth) {
		this.depth = depth;
	}


	public class State {

		private String paneName = "";

		private String formName = "";


		public State (String paneName, String formName) {
			this.paneName = paneName;
			this.formName = formName;
		}


		public String getPaneName () {
			return paneName;
		}


		public String getFormName () {
			return formName;
		}


		/**
		 * Equality compares only formName, and the class-name check stands in for instanceof, so
		 * two states with the same form but different panes count as equal.
		 */
		public boolean equals (Object obj) {
			if (obj == this) {
				return true;
			} else if (obj == null) {
				return false;
			} else if (obj.getClass ().getName ().equals (this.getClass ().getName ())) {
				State state = (State) obj;
				return state.formName.equals (formName);
			}
			return false;
		}


		public int hashCode () {
			return formName.hashCode () & paneName.hashCode ();
		}
	}


	public void addState (State state) {
		if (!isLocked) {
			// Example: with states [A, B, C] and the pointer at 0 after two back calls, adding D
			// removes C and then B, leaving [A], then appends D and sets the pointer to 1.
			if (pointer < states.size () - 1) {
				for (int i = states.size () - 1; i >= pointer + 1; i--) {
					states.remove (i);
				}
			}
			// A state equal to the last one, meaning the same form, is not appended twice, but the
			// pointer still moves to the end of the list.
			if (!state.equals (getLastState ())) {
				states.add (state);
			}
			pointer = states.size () - 1;
		}
	}


	public History.State getLastState () {
		if (states.isEmpty ()) {
			return null;
		} else {
			return states.get (states.size () - 1);
		}
	}


	public void addState (String paneName, String formName) {
		addState (new State (paneName, formName));
	}


	/**
	 * If no states have been recorded, the list lookup throws.
	 */
	public History.State getState () {
		return states.get (pointer);
	}


	public History.State getPreviousState () {
		if (pointer > 0) {
			return states.get (pointer - 1);
		}
		throw new RuntimeException ("Предыдущее состояние неизвестно");
	}


	public void back () {
		if (pointer > 0) {
			pointer--;
		} else {
			throw new RuntimeException ("Предыдущее состояние неизвестно");
		}
	}


	public void forward () {
		if (pointer < states.size () - 1) {
			pointer++;
		} else {
			throw new RuntimeException ("Следующее состояние неизвестно");
		}
	}


	public void clear () {
		states.clear ();
	}


	public void printState () {
		LoggerContainer.debug ("history: ");
		LoggerContainer.debug (String.valueOf (states.size ()));
		for (int i = 0; i < states.size (); i++) {
			State state = states.get (i);
			LoggerContainer.debug (i + " : " + state.getPaneName () + " , " + state.getFormName ());
		}
		LoggerContainer.debug ("pointer=" + pointer);
	}


	public void lock () {
		isLocked = true;
	}


	public void unlock () {
		isLocked = false;
	}
}
