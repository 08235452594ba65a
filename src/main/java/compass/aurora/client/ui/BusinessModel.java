/*
 * Holds a consistency flag and three observer lists kept in separate Model instances. update
 * triggers the pre, main and post Model in that fixed order.
 */
package compass.aurora.client.ui;

import core.aurora.service.Model;

import java.util.Observer;

public class BusinessModel {
  /**
   * Starts false; only setConsistent changes it.
   */
  private boolean consistent = false;
  private final Model preObservable = new Model();
  private final Model observable = new Model();
  private final Model postObservable = new Model();

  public void update() {
    preObservable.update();
    observable.update();
    postObservable.update();
  }

  public void addPreObserver(Observer o) {
    preObservable.addObserver(o);
  }

  public void addObserver(Observer o) {
    observable.addObserver(o);
  }

  public void addPostObserver(Observer o) {
    postObservable.addObserver(o);
  }

  public boolean isConsistent() {
    return consistent;
  }

  public void setConsistent(boolean consistent) {
    this.consistent = consistent;
  }
}
