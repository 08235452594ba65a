/*
 * Page-switch action: setPage stores the target page and doIt loads it through the subclass,
 * either directly or on a background worker through a private BackgroundAction wrapper.
 */
package compass.aurora.client.newui.widget.commands;

import compass.aurora.client.newui.widget.Director;
import compass.aurora.client.newui.widget.WidgetDirector;

public abstract class SwitchPageAction extends BaseAction {
	
	private Integer newPage;
	protected WidgetDirector director;

	public SwitchPageAction(String command, Director director) {
		super(command, director);
		this.director = (WidgetDirector)director;
		// Code 0 is the only action code, so checkRights passes only when the user's rights allow
		// code 0.
		setActionCode(0);
	}

	@Override
	protected void doIt() throws Exception{
		try {
			loadDataOfPage(newPage);
		} finally{
			// Cleared even on failure, so each run needs a fresh setPage; unboxing a null page
			// throws.
			newPage = null; 
		}
	}

    private static class BackgroundSwitchAction extends BackgroundAction{
        private final SwitchPageAction action;

        public BackgroundSwitchAction(String command,Director director,SwitchPageAction action){
            super(command,director);
            this.action=action;
        }

        @Override
        protected void doIt() throws Exception {
            action.doIt();
        }
    }

    public void invokeManuallyInBackground(){
        // A new wrapper is made on each call; invokeManually supplies an event, so the background
        // path runs.
        BackgroundSwitchAction lastCalledAction=new BackgroundSwitchAction(String.valueOf(getValue(ACTION_COMMAND_KEY))
        ,director,this);
        lastCalledAction.invokeManually();
    }

	protected abstract void loadDataOfPage(int page) throws Exception;

	public void setPage(int page) {
		newPage = page;		
	}

}
