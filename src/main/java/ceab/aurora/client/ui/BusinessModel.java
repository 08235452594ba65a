package ceab.aurora.client.ui;

import core.aurora.service.Model;

import java.util.Observer;

/**
 * The model used by the business client.
 * It encapsulates
 *   - the model pre observable
 *   - the model observable
 *   - the model post observable
 * and is a facade for all of them.
 */
public class BusinessModel
{

  /* an observable before the observable */
  private Model preObservable;

  /* <b>the</b> observable  */
  private Model observable;

  /* an observable after (post) the observable  */
  private Model postObservable;

  /**
   * flag checking overall model consistency
   */
  private boolean consistent = false;

  /**
   * default constructor
   */
  public BusinessModel()
  {
    preObservable = new Model();
    observable = new Model();
    postObservable = new Model();
  }

  /**
   * (Facade) Notifies all observers of changes.
   */
  public void update()
  {
    preObservable.update();
    observable.update();
    postObservable.update();
  }

  public void addPreObserver(Observer o)
  {
    preObservable.addObserver(o);
  }

  public void addObserver(Observer o)
  {
    observable.addObserver(o);
  }

  public void addPostObserver(Observer o)
  {
    postObservable.addObserver(o);
  }

  /**
   * The flag is only stored here; this class never sets it on its own.
   */
  public boolean isConsistent()
  {
    return consistent;
  }

  public void setConsistent(boolean consistent)
  {
    this.consistent = consistent;
  }
}
