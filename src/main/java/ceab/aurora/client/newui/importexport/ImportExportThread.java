/*
 * Runs a paged import or export on its own thread and reports progress through hooks that
 * subclasses implement. run calls doBeforeRun once. For each page it calls doImportExport,
 * followed by doOnRecord on success or doOnError on failure, and it calls doOnDone at the end.
 * Between pages, checkStatus blocks while the thread is paused and ends the loop once it is
 * destroyed. isActive holds from start until the loop ends.
 */
package ceab.aurora.client.newui.importexport;

import javax.swing.Action;

public abstract class ImportExportThread extends Thread {

	protected final int itemsPerStep;

	private boolean stop = false;
	private boolean destroy = false;
	private boolean isActive = false;

	private final int total;

	protected int done = 0;
	protected int errors = 0;

	protected Action onEachAction;
	protected Action onDoneAction;
	protected Action onErrorAction;

	/**
	 * The total is read from the datasource only here, so later changes to its item count are not
	 * seen.
	 */
	public ImportExportThread(ExportDatasource exportDatasource, int itemsPerStep) {

		total = exportDatasource.getItemsCount();
		this.itemsPerStep = itemsPerStep;

	}

	public ImportExportThread(int totalCount, int itemsPerStep) {
		total = totalCount;
		this.itemsPerStep = itemsPerStep;
	}

	/**
	 * Clearing the pause lets a paused run leave the wait loop in checkStatus and then see the
	 * destroy flag.
	 */
	public void destroyThread() {
		destroy = true; // as higher priority
		stop = false;
	}

	public void pauseWorking() {
		stop = true;
	}

	public void continueWorking() {
		stop = false;
	}

	public abstract void doBeforeRun(int total, int done, int errors);

	/**
	 * Imports or exports one page of <code>itemsPerPage</code> items.
	 */
	protected abstract void doImportExport(int page, int itemsPerPage) throws Exception;

	public abstract void doOnRecord(int total, int done, int errors);

	public abstract void doOnError(int total, int done, int errors, Exception e);

	public abstract void doOnDone(int total, int done, int errors);

	/**
	 * Blocks while paused; task will be cancelled after method returns true.
	 */
	private boolean checkStatus() {
		// Polls the pause flag once a second; an interrupt only ends the current sleep early.
		while (stop)
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return destroy;
	}

	@Override
	public void run() {
		// must be called before the first import iteration
		doBeforeRun(total, 0, 0);

		// With a total of 25 and 10 items per step, pages 0, 1 and 2 run, and done goes to 10,
		// then 20, then 30, which is clamped to 25.
		while (done < total && !checkStatus()) {
			int pageStart = done;
			try {
				doImportExport(done / itemsPerStep, itemsPerStep);
				done += itemsPerStep;
				if (done > total)
					done = total;
				doOnRecord(total, done, errors);

			} catch (ArithmeticException divisionByZero) {
				// A division by zero, for example from an items-per-step of 0, destroys the
				// thread, so checkStatus ends the loop on the next pass.
				this.destroyThread();
				divisionByZero.printStackTrace();
			} catch (Exception e) {
				// On failure the page is counted as an error and skipped, so the next pass moves on.
				errors++;
				// For example, a failure on the page that starts at 10, with step 10 and total 25,
				// sets done to 20.
				done = Math.min(pageStart + itemsPerStep, total);
				doOnError(total, done, errors, e);
				e.printStackTrace();
			}
		}
		// Cleared before doOnDone, so callbacks there already see the thread as inactive.
		isActive = false;
		doOnDone(total, done, errors);
	}

	@Override
	public synchronized void start() {
		// Set before the thread begins, so a caller that checks isActive right after start never
		// sees false.
		isActive = true;
		super.start();
	}

	public boolean isActive() {
		return isActive;
	}

	public int getDone() {
		return done;
	}

	public int getErrors() {
		return errors;
	}

	public int getTotal() {
		return total;
	}

	public void setOnEachAction(Action onEachAction) {
		this.onEachAction = onEachAction;
	}

	public void setOnDoneAction(Action onDoneAction) {
		this.onDoneAction = onDoneAction;
	}

	public void setOnErrorAction(Action onErrorAction) {
		this.onErrorAction = onErrorAction;
	}
}
