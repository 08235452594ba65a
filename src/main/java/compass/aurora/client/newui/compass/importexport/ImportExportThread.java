/*
 * Base thread that processes total items in steps of itemsPerStep through subclass hooks. run
 * calls doBeforeRun, then loops while done is below total and no destroy was requested. Each pass
 * calls doImportExport with the page index done / itemsPerStep, advances done, and calls
 * doOnRecord. A failing page is counted, skipped and reported through doOnError. Pause, resume and
 * destroy only set flags, which checkStatus reads between pages. isActive is true from start until
 * the loop ends, just before doOnDone.
 */
package compass.aurora.client.newui.compass.importexport;

import javax.swing.Action;

public abstract class ImportExportThread extends Thread {
  protected final int itemsPerStep;

  private boolean stop = false;
  private boolean destroy = false;
  private boolean isActive = false;

  private final int total;
  /**
   * Protected so subclasses can add to errors, as ImportThread does for records rejected on save.
   */
  protected int done = 0, errors = 0;

  protected Action onEachAction, onDoneAction, onErrorAction;

  public ImportExportThread(ExportDatasource exportDatasource, int itemsPerStep) {
    total = exportDatasource.getItemsCount();
    this.itemsPerStep = itemsPerStep;
  }

  public ImportExportThread(int totalCount, int itemsPerStep) {
    total = totalCount;
    this.itemsPerStep = itemsPerStep;
  }

  public void destroyThread() {
    destroy = true;
    stop = false;
  }

  public void pauseWorking() {
    stop = true;
  }

  public void continueWorking() {
    stop = false;
  }

  public abstract void doBeforeRun(int total, int done, int errors);

  protected abstract void doImportExport(int page, int itemsPerPage) throws Exception;

  // executed on each processed step
  public abstract void doOnRecord(int total, int done, int errors);

  public abstract void doOnError(int total, int done, int errors, Exception e);

  public abstract void doOnDone(int total, int done, int errors);

  /**
   * Blocks in one-second sleeps while paused, then returns the destroy flag; destroyThread clears
   * the pause so a paused thread can exit, and an interrupt only ends the current sleep before
   * stop is checked again.
   */
  private boolean checkStatus() {
    while (stop) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }

    return destroy;
  }

  @Override
  public void run() {
    doBeforeRun(total, 0, 0);

    while ((done < total) && !checkStatus()) {
      // With total 25 and a step of 10, pages 0, 1 and 2 run, and done goes 10, 20, then 30
      // clamped to 25.
      int pageStart = done;
      try {
        // A step of zero makes this division throw ArithmeticException, which is caught below.
        doImportExport(done / itemsPerStep, itemsPerStep);

        done += itemsPerStep;
        if (done > total) {
          done = total;
        }

        doOnRecord(total, done, errors);
      } catch (java.lang.ArithmeticException divisionByZero) {
        // Ends the loop through the destroy flag instead of retrying forever.
        destroyThread();
        divisionByZero.printStackTrace();
      } catch (Exception e) {
        // A failed page is counted as an error and skipped, so the next pass moves on.
        errors++;
        done = Math.min(pageStart + itemsPerStep, total);
        doOnError(total, done, errors, e);
        e.printStackTrace();
      }
    }

    // Cleared before doOnDone so callbacks already see the thread as inactive, which makes
    // AuImageProgressBar draw its completion image.
    isActive = false;
    doOnDone(total, done, errors);
  }

  @Override
  public synchronized void start() {
    // Set before super.start so isActive is already true when start returns, even if run has not
    // begun.
    isActive = true;
    super.start();
  }

  public boolean isActive() {return isActive;}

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
